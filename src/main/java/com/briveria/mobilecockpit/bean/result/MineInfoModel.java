/*
 * Profile of the signed-in user, returned inside LoginModel and extended by PersonInfoModel. It is
 * both a Gson result and a Parcelable whose seven string fields are written and read in the same
 * order, so it can be carried in Intents or Bundles.
 */
package com.briveria.mobilecockpit.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class MineInfoModel implements Parcelable {
    @Expose
    public String headImg;//头像地址
    @Expose
    public String name;//姓名
    @Expose
    public String dept;
    @Expose
    public String position;//职位
    @Expose
    public String phone;//手机号
    @Expose
    public String email;
    @Expose
    public String id;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headImg);
        dest.writeString(this.name);
        dest.writeString(this.dept);
        dest.writeString(this.position);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.id);
    }

    public MineInfoModel() {
    }

    /**
     * Restores fields in the order headImg, name, dept, position, phone, email, id, so a field
     * added to writeToParcel must be read at the same position here.
     */
    protected MineInfoModel(Parcel in) {
        this.headImg = in.readString();
        this.name = in.readString();
        this.dept = in.readString();
        this.position = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.id = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<MineInfoModel> CREATOR = new Creator<MineInfoModel>() {
        @Override
        public MineInfoModel createFromParcel(Parcel source) {
            return new MineInfoModel(source);
        }

        @Override
        public MineInfoModel[] newArray(int size) {
            return new MineInfoModel[size];
        }
    };
}
