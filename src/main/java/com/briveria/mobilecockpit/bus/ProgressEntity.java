package com.briveria.mobilecockpit.bus;

/**
 * Transfer progress of one chat file, posted on "10011" (upload) and "10012" + mid (download).
 * tag is the message's mid; progress runs 0 to 100, and 100 means finished.
 */
public class ProgressEntity {
    public String tag;
    public int progress;

    public ProgressEntity(String tag, int progress) {
        this.tag = tag;
        this.progress = progress;
    }
}
