/*
 * A Parcelable that carries one url. ShareEntity extends it and reuses its parcel logic. url is
 * package-visible so ShareEntity and its builder can set it directly.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebEntity implements Parcelable {
    String url;

    public WebEntity() {

    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string. Subclasses call this first and then add their own fields
        // after it.
        dest.writeString(this.url);
    }

    /**
     * Reads the url that writeToParcel wrote, and subclasses' Parcel constructors call it before
     * reading their own fields.
     */
    protected WebEntity(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<WebEntity> CREATOR = new Parcelable.Creator<WebEntity>() {
        @Override
        public WebEntity createFromParcel(Parcel source) {
            return new WebEntity(source);
        }

        @Override
        public WebEntity[] newArray(int size) {
            return new WebEntity[size];
        }
    };


    /**
     * A builder for a plain WebEntity with only a url. It is not Parcelable.
     */
    public static class Builder {

        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebEntity build() {
            WebEntity webEntity = new WebEntity();
            webEntity.url = this.url;
            return webEntity;
        }

    }
}
