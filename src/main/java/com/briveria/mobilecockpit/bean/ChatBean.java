/*
 * Describes a chat partner by type, name, id and header image URL, and can be carried between
 * components as a Parcelable. The constructor is private and there are no setters, so instances
 * come only from the nested Build or from a Parcel through CREATOR.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatBean implements Parcelable {
    /**
     * These three strings are meant for the type field. build() does not check type, so any string
     * or null can be stored.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_GROUP = "type_group";
    public static final String TYPE_SELF = "type_self";
    private String type;
    private String name;
    private String id;
    private String headerUrl;

    /**
     * Private, so code outside the class has to go through Build.
     */
    private ChatBean() {
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.headerUrl);
    }

    protected ChatBean(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.headerUrl = in.readString();
    }

    /**
     * Android finds this public static CREATOR field when it rebuilds a ChatBean from a Parcel.
     */
    public static final Parcelable.Creator<ChatBean> CREATOR = new Parcelable.Creator<ChatBean>() {
        @Override
        public ChatBean createFromParcel(Parcel source) {
            return new ChatBean(source);
        }

        @Override
        public ChatBean[] newArray(int size) {
            return new ChatBean[size];
        }
    };

    /**
     * A fluent builder: each setter stores its value and returns this. Any field left unset is
     * null in the result.
     */
    public static class Build {
        String type;
        String name;
        String id;
        String headerUrl;

        public Build id(String id) {
            this.id = id;
            return this;
        }
        public Build name(String name) {
            this.name = name;
            return this;
        }
        public Build type(String type) {
            this.type = type;
            return this;
        }
        public Build headerUrl(String headerUrl) {
            this.headerUrl = headerUrl;
            return this;
        }

        /**
         * Each call makes a new ChatBean with the current values, so changes made to the builder
         * afterwards don't reach beans already built.
         */
        public ChatBean build() {
            ChatBean bean = new ChatBean();
            bean.id = id;
            bean.type = type;
            bean.name = name;
            bean.headerUrl = headerUrl;
            return bean;
        }
    }

}
