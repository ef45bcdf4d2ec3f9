package com.briveria.mobilecockpit.bean.result;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GroupInfoModel {
    @Expose
    public String groupName;//群组名称
    /**
     * memberCount is reported separately from the members list.
     */
    @Expose
    public int memberCount;//群组成员总数量
    @Expose
    public List<MemberModel> members;//群组成员集合
}
