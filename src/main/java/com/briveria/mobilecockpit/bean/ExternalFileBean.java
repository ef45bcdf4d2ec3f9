/*
 * Wraps one file path so it can be passed between Android components as a Parcelable.
 */
package com.briveria.mobilecockpit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalFileBean implements Parcelable {

    public String filePath;

    public ExternalFileBean(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only filePath goes into the parcel, and the Parcel constructor reads back that same
        // single string.
        dest.writeString(this.filePath);
    }

    /**
     * The no-argument constructor leaves filePath null.
     */
    public ExternalFileBean() {
    }

    protected ExternalFileBean(Parcel in) {
        this.filePath = in.readString();
    }

    /**
     * CREATOR rebuilds instances from a Parcel, and newArray makes empty arrays.
     */
    public static final Parcelable.Creator<ExternalFileBean> CREATOR = new Parcelable.Creator<ExternalFileBean>() {
        @Override
        public ExternalFileBean createFromParcel(Parcel source) {
            return new ExternalFileBean(source);
        }

        @Override
        public ExternalFileBean[] newArray(int size) {
            return new ExternalFileBean[size];
        }
    };
}
