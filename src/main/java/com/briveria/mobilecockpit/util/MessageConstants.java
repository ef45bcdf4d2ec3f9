/*
 * Groups the string and integer codes used for messages: conversation and content types, left and
 * right item kinds, send states and read states.
 */
package com.briveria.mobilecockpit.util;

public class MessageConstants {
    public static final String TYPE_P2P="p2p";
    public static final String CONTENTTYPE_TEXT="text";
    public static final String CONTENTTYPE_PICTURE="picture";

    /**
     * ITEM_LEFT and ITEM_RIGHT reuse 1001 and 1002, the same values as SEND_SUCCESS and SENDING,
     * so a number alone cannot tell which group it came from.
     */
    public static final int ITEM_LEFT = 1001;
    public static final int ITEM_RIGHT= 1002;

    public static final int SEND_SUCCESS = 1001;
    public static final int SENDING= 1002;
    public static final int SEND_FAILED = 1003;

    public static final int STATE_READ= 0;
    public static final int STATE_UNREAD= 1;


}
