/*
 * Lets contact list entries pick their row type from their runtime class. A DeptModel instance
 * reports CONTACT_DEPT, and every other instance reports CONTACT_MEMBER.
 */
package com.briveria.mobilecockpit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briveria.mobilecockpit.bean.result.DeptModel;

public class ContactModel implements MultiItemEntity {
    public static final int CONTACT_DEPT = 1;
    public static final int CONTACT_MEMBER = 2;
    @Override
    public int getItemType() {
        return this instanceof DeptModel ? CONTACT_DEPT : CONTACT_MEMBER;
    }
}
