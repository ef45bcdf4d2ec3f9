/*
 * A share payload that extends WebEntity, reusing its url and parceling, and adds title,
 * description, picture URL, id and name. The nested Builder fills everything except name. The
 * Builder is itself Parcelable with its own field order, so a builder can be handed between
 * components before build() is called.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareEntity extends WebEntity implements Parcelable {

    /**
     * These fields are private with getters only, so they are set through the Builder or the
     * Parcel constructor.
     */
    private String title, desc, picUrl;
    private String id, name;

    public ShareEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the url field inherited from WebEntity, the same value WebEntity.getUrl gives.
     */
    @Override
    public String getUrl() {
        return url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super goes first because WebEntity's Parcel constructor reads url first. After that,
        // title, desc, picUrl, name and id follow in the order the constructor below reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.picUrl);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected ShareEntity(Parcel in) {
        // Reads url through WebEntity, then the five strings in the order they were written. A
        // change to either order would shift every later field.
        super(in);
        this.title = in.readString();
        this.desc = in.readString();
        this.picUrl = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    /**
     * Overrides the CREATOR field hidden from WebEntity, so ShareEntity parcels come back as
     * ShareEntity rather than WebEntity.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    /**
     * Fluent setters, each returning this. The builder holds url itself because it has no
     * WebEntity parent.
     */
    public static class Builder implements Parcelable {
        private String title, desc, url, picUrl;
        private String id;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        /**
         * Makes a new entity on each call. The nested class can assign the private fields
         * directly, and url can be assigned because it is package-visible in WebEntity.
         */
        public ShareEntity build() {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.title = this.title;
            shareEntity.desc = this.desc;
            shareEntity.url = this.url;
            shareEntity.picUrl = this.picUrl;
            shareEntity.id = this.id;
            return shareEntity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.url);
            dest.writeString(this.picUrl);
            dest.writeString(this.id);
        }

        /**
         * Reads back the five strings in the order writeToParcel used.
         */
        protected Builder(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.url = in.readString();
            this.picUrl = in.readString();
            this.id = in.readString();
        }

        /**
         * This CREATOR rebuilds a Builder, not a ShareEntity, from a parcel written by
         * Builder.writeToParcel.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
