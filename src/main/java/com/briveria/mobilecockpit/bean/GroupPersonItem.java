/*
 * A person node in the group tree, a child of GroupNodeItem and level 2. It carries name, id and
 * avatar URL plus flags for checked, not selectable and owner. The whole node travels as a
 * Parcelable.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupPersonItem extends GroupNodeParent implements Parcelable {
    public String name, id, headUrl;
    /**
     * The three flags start false. The constructor takes only name, id and headUrl.
     */
    public boolean checked;
    public boolean unSelectable;
    public boolean owner;

    public GroupPersonItem(String name, String id, String headUrl) {
        this.name = name;
        this.id = id;
        this.headUrl = headUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.headUrl);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.owner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unSelectable ? (byte) 1 : (byte) 0);
    }

    protected GroupPersonItem(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.headUrl = in.readString();
        // Any non-zero byte reads as true. writeToParcel writes only 1 or 0.
        this.checked = in.readByte() != 0;
        this.owner = in.readByte() != 0;
        this.unSelectable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupPersonItem> CREATOR = new Parcelable.Creator<GroupPersonItem>() {
        @Override
        public GroupPersonItem createFromParcel(Parcel source) {
            return new GroupPersonItem(source);
        }

        @Override
        public GroupPersonItem[] newArray(int size) {
            return new GroupPersonItem[size];
        }
    };
}
