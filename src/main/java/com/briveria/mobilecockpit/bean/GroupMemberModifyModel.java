/*
 * Extends MemberModel with a type, PLUS (1) or REDUCE (2), that is fixed when the object is
 * created.
 */
package com.briveria.mobilecockpit.bean;

import com.briveria.mobilecockpit.bean.result.MemberModel;

public class GroupMemberModifyModel extends MemberModel {

    public static final int PLUS = 1;
    public static final int REDUCE = 2;
    public int type;

    public GroupMemberModifyModel(int type) {
        this.type = type;
    }
}
