/*
 * Binds one contact list that mixes department rows and member rows. The layout is chosen by view
 * type, and each item is cast to the model that type implies.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ContactModel;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

import java.util.List;

public class ContactAdapter extends BaseMultiItemQuickAdapter<ContactModel, BaseViewHolder> {

    boolean ifSearch;

    public ContactAdapter(List<ContactModel> data, boolean ifSearch) {
        super(data);
        addItemType(ContactModel.CONTACT_DEPT, R.layout.item_dept);
        addItemType(ContactModel.CONTACT_MEMBER, R.layout.item_contact);

        this.ifSearch = ifSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactModel item) {
        switch (helper.getItemViewType()) {
            case ContactModel.CONTACT_DEPT:
                // The cast relies on CONTACT_DEPT items being DeptModel instances; the row reads
                // e.g. "Sales(12)" from the department name and member count.
                DeptModel deptModel = (DeptModel) item;
                helper.setText(R.id.dept_view, deptModel.deptName
                        + "(" + deptModel.memberCount + ")");
                break;
            case ContactModel.CONTACT_MEMBER:
                SingleHeaderView headImgView = helper.getView(R.id.head_img_view);
                // Likewise, CONTACT_MEMBER items must be MemberModel instances; the avatar is
                // drawn from the member's name and head image.
                MemberModel memberModel = (MemberModel) item;
                headImgView.setImage(memberModel.name, memberModel.headImg);
                helper.setText(R.id.name_view, memberModel.name);
                if (ifSearch) {
                    helper.setText(R.id.dept_view, memberModel.position);
                } else {
                    helper.setText(R.id.dept_view, memberModel.position);
                }
                // The position line is removed from layout when the member has no position and
                // shown when it has one.
                helper.setGone(R.id.dept_view, !TextUtils.isEmpty(memberModel.position));
                break;
        }
    }
}
