/*
 * Share request that is both a Gson body and a Parcelable, so it can be sent to the server and
 * carried in Intents or Bundles. Only to, content, contentType and mid are exposed to Gson, while
 * filePath and type travel only through the Parcel. All six fields are written and read in one
 * fixed order.
 */
package com.briveria.mobilecockpit.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShareRequest extends BaseRequest implements Parcelable {
    public static final int TYPE_SHARE = 1;//分享协同模式
    public static final int TYPE_UPLOAD_SHARE = 2;//分享上传协同模式
    @Expose
    public List<String> to;//分享给谁
    @Expose
    public String content;//分享内容
    @Expose
    public String contentType;//分享类型（1文本 2图片 3文件 4链接）
    @Expose
    public String mid;//资料请求唯一标识id
    public String filePath;//文件路径
    /**
     * Mode flag, TYPE_SHARE (1) or TYPE_UPLOAD_SHARE (2), which stays 0 when unset.
     */
    public int type;

    public ShareRequest() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.to);
        dest.writeString(this.content);
        dest.writeString(this.contentType);
        dest.writeString(this.mid);
        dest.writeString(this.filePath);
        dest.writeInt(this.type);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because Parcel values are
     * positional and reordering either side misaligns every later value.
     */
    protected ShareRequest(Parcel in) {
        this.to = in.createStringArrayList();
        this.content = in.readString();
        this.contentType = in.readString();
        this.mid = in.readString();
        this.filePath = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<ShareRequest> CREATOR = new Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel source) {
            return new ShareRequest(source);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };
}
