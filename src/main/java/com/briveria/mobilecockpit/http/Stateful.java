/*
 * Receives an integer state code together with an accompanying message text.
 */
package com.briveria.mobilecockpit.http;

public interface Stateful {
    void setState(int state, String msg);
}
