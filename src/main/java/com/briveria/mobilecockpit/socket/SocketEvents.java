/*
 * Names of the Socket.IO events the client uses: authentication and chat-message are emitted, and
 * the other three are received.
 */
package com.briveria.mobilecockpit.socket;

public class SocketEvents {

    public static final String CHAT_MESSAGE_RECEIVED = "chat-message-received";
    public static final String CHAT_MESSAGE_DELIVERED = "chat-message-delivered";
    public static final String CHAT_MESSAGE = "chat-message";
    public static final String USER_AUTHENTICATION = "user-authentication";
    public static final String USER_AUTHENTICATION_RESULT = "user-authentication-result";

}
