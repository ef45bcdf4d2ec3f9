/*
 * Person or file entry in contact and group lists, extending ContactModel, where type is
 * TYPE_PERSON "1" or TYPE_FILE "2" and isGroupOwner is "0" or "1". It is both a Gson result and a
 * Parcelable that writes its eight string fields in declaration order. DeptModel writes its
 * members with writeTypedList and rebuilds them through this CREATOR.
 */
package com.briveria.mobilecockpit.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.briveria.mobilecockpit.bean.ContactModel;

public class MemberModel extends ContactModel implements Parcelable {
    public static final String TYPE_PERSON = "1";//人员
    public static final String TYPE_FILE = "2";//文件
    @Expose
    public String id;//用户id
    @Expose
    public String headImg;//用户头像地址
    @Expose
    public String name;//用户姓名
    @Expose
    public String dept;//用户所属部门名称
    @Expose
    public String phone;//用户手机号码
    @Expose
    public String position;//用户职位
    @Expose
    public String type;//类型（1人员,2文件）
    @Expose
    public String isGroupOwner;//群主标识（0不是群主、1是群主）

    public MemberModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.headImg);
        dest.writeString(this.name);
        dest.writeString(this.dept);
        dest.writeString(this.phone);
        dest.writeString(this.position);
        dest.writeString(this.type);
        dest.writeString(this.isGroupOwner);
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them, so any change to one
     * side must be mirrored in the other, since the Parcel carries no field names.
     */
    protected MemberModel(Parcel in) {
        this.id = in.readString();
        this.headImg = in.readString();
        this.name = in.readString();
        this.dept = in.readString();
        this.phone = in.readString();
        this.position = in.readString();
        this.type = in.readString();
        this.isGroupOwner = in.readString();
    }

    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel source) {
            return new MemberModel(source);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };
}
