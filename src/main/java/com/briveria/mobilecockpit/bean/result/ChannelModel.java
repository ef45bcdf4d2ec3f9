/*
 * Channel response holding all channels plus the selected and default channel ids as integer
 * lists.
 */
package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ChannelModel {
    @Expose
    public List<Channel> channel;
    @Expose
    public List<Integer> selectIds;
    @Expose
    public List<Integer> defaultId;
}
