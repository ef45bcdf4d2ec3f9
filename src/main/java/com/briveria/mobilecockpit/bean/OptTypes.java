/*
 * Five string constants for operation kinds. Because they are Strings, any comparison should use
 * equals rather than ==.
 */
package com.briveria.mobilecockpit.bean;

public class OptTypes {

    public final static String GROUP_CREATE = "group_create";
    public final static String MEMBERS_FETCH = "members_fetch";
    public final static String MEMBER_ADD = "member_add";
    public final static String MEMBER_DEL = "member_del";
    public final static String OWNER_TRANSFER = "owner_transfer";


}
