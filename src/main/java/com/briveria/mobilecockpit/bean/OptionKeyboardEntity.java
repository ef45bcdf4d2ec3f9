/*
 * A label paired with a drawable resource id, with no behaviour of its own.
 */
package com.briveria.mobilecockpit.bean;

public class OptionKeyboardEntity {
    public String title;
    public int drawableId;

    public OptionKeyboardEntity(String title, int drawableId) {
        this.title = title;
        this.drawableId = drawableId;
    }
}
