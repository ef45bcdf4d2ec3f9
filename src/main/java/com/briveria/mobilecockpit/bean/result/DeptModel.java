/*
 * Department node of a contact tree, extending ContactModel, that holds its child departments and
 * members, so the tree nests through subDepts. It is both a Gson result and a Parcelable. Only the
 * four fields declared here go into the Parcel, in the order deptName, memberCount, subDepts,
 * members.
 */
package com.briveria.mobilecockpit.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.briveria.mobilecockpit.bean.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class DeptModel extends ContactModel implements Parcelable {
    @Expose
    public String deptName;//部门名称
    @Expose
    public int memberCount;//当前部门下人员数量
    @Expose
    public List<DeptModel> subDepts;//当前部门下自部门
    @Expose
    public List<MemberModel> members;//当前部门下自人员

    public DeptModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptName);
        dest.writeInt(this.memberCount);
        // subDepts goes through the generic writeList, so each child is written with its class
        // name and read back with the class loader given in the Parcel constructor; members use
        // the typed form and MemberModel.CREATOR.
        dest.writeList(this.subDepts);
        dest.writeTypedList(this.members);
    }

    protected DeptModel(Parcel in) {
        this.deptName = in.readString();
        this.memberCount = in.readInt();
        this.subDepts = new ArrayList<DeptModel>();
        in.readList(this.subDepts, DeptModel.class.getClassLoader());
        this.members = in.createTypedArrayList(MemberModel.CREATOR);
    }

    public static final Creator<DeptModel> CREATOR = new Creator<DeptModel>() {
        @Override
        public DeptModel createFromParcel(Parcel source) {
            return new DeptModel(source);
        }

        @Override
        public DeptModel[] newArray(int size) {
            return new DeptModel[size];
        }
    };
}
