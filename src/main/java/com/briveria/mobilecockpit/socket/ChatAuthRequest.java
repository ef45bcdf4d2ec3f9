/*
 * A request payload that carries the user id the socket client sends to authenticate.
 */
package com.briveria.mobilecockpit.socket;

import com.google.gson.annotations.Expose;

public class ChatAuthRequest implements SocketInterface {

    @Expose
    public String userId;

    public ChatAuthRequest(String userId) {
        this.userId = userId;

    }
}
