/*
 * Callbacks for moving channels between two lists by start and end position, and for finishing
 * with the selected ids.
 */
package com.briveria.mobilecockpit.interfaces;

/**
 * <pre>
 *     desc:   OnChannelListener
 * </pre>
 */
public interface OnChannelListener {
    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);

    void onFinish(String selectedChannelIds);
}
