/*
 * List entry shared by notifications and feedback, told apart by type ("1" or "2"), with readState
 * STATE_UNREAD "0" or STATE_READ "1". It is a Gson result and a Parcelable that writes its six
 * strings in declaration order, so entries can be put into Intents or Bundles.
 */
package com.briveria.mobilecockpit.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class NotificationListModel implements Parcelable {
    public static final String  STATE_UNREAD = "0";
    public static final String  STATE_READ = "1";
    @Expose
    public String title;//通知或者反馈标题
    @Expose
    public String time;//通知或者反馈公告时间
    @Expose
    public String content;//通知或者反馈简要内容
    @Expose
    public String notificationId;//通知或反馈id
    @Expose
    public String readState;//读取状态（0未读，1已读）
    @Expose
    public String type;//类型（1通知 2反馈）


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeString(this.notificationId);
        dest.writeString(this.readState);
        dest.writeString(this.type);
    }

    public NotificationListModel() {
    }

    /**
     * Must read title, time, content, notificationId, readState and type in exactly the order
     * writeToParcel writes them, because Parcel values are positional.
     */
    protected NotificationListModel(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
        this.content = in.readString();
        this.notificationId = in.readString();
        this.readState = in.readString();
        this.type = in.readString();
    }

    /**
     * Used by Android to rebuild entries, and typed arrays of them, from a Parcel.
     */
    public static final Creator<NotificationListModel> CREATOR = new Creator<NotificationListModel>() {
        @Override
        public NotificationListModel createFromParcel(Parcel source) {
            return new NotificationListModel(source);
        }

        @Override
        public NotificationListModel[] newArray(int size) {
            return new NotificationListModel[size];
        }
    };
}
