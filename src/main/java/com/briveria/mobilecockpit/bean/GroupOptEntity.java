/*
 * Holds one group operation as strings: a type, a group id and a member id. It travels as a
 * Parcelable, and the nested Builder can fill any subset of the fields.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupOptEntity implements Parcelable {

    public String groupId;
    public String type;
    public String memberId;

    /**
     * The public empty constructor lets Builder.build create the object and then set its fields.
     */
    public GroupOptEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.memberId);
        dest.writeString(this.groupId);
    }

    protected GroupOptEntity(Parcel in) {
        this.type = in.readString();
        this.memberId = in.readString();
        this.groupId = in.readString();
    }

    /**
     * CREATOR is the hook Android uses to rebuild a GroupOptEntity from a Parcel.
     */
    public static final Creator<GroupOptEntity> CREATOR = new Creator<GroupOptEntity>() {
        @Override
        public GroupOptEntity createFromParcel(Parcel source) {
            return new GroupOptEntity(source);
        }

        @Override
        public GroupOptEntity[] newArray(int size) {
            return new GroupOptEntity[size];
        }
    };

    /**
     * Fluent setters that each return this. A field that is never set stays null in the built
     * entity.
     */
    public static class Builder {
        private String type;
        private String groupId;
        private String memberId;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder memberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        /**
         * Copies the three values into a new entity on each call.
         */
        public GroupOptEntity build() {
            GroupOptEntity entity = new GroupOptEntity();
            entity.groupId = this.groupId;
            entity.memberId = this.memberId;
            entity.type = this.type;
            return entity;
        }
    }

}
