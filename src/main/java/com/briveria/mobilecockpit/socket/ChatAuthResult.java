/*
 * The server's authentication reply, parsed from JSON: whether the user is authed, plus an error
 * text.
 */
package com.briveria.mobilecockpit.socket;

import com.google.gson.annotations.Expose;

public class ChatAuthResult {

    @Expose
    public boolean authed;
    @Expose
    public String error;
}
