/*
 * Runs the chat connection for the service's lifetime: onCreate injects NetService, routes
 * received file messages to download and connects the SocketClient singleton, and onDestroy drops
 * pending uploads and tears the client down. Bound components reach the instance through MyBinder.
 * Text goes straight to the socket; images and files are uploaded as multipart first, their
 * content JSON rewritten with the returned url, stored, then sent the same way. Progress and
 * failures reach the UI only through LiveEventBus channels keyed by fixed strings and the message
 * mid.
 */
package com.briveria.mobilecockpit.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.UpdateModel;
import com.briveria.mobilecockpit.bus.ProgressEntity;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.socket.SocketClient;
import com.briveria.mobilecockpit.socket.SocketEvents;
import com.briveria.mobilecockpit.util.CacheManager;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 聊天服务：持有SocketClient（连接、鉴权、收发消息），图片和文件先上传再作为消息发送，收到的文件在此下载
 */
public class ChatService extends Service {

    /**
     * Null until onCreate injects it; upload must not run before that.
     */
    @Inject
    NetService netService;
    private final MyBinder binder = new MyBinder();
    /**
     * Holds every upload subscription so onDestroy can drop them and no result callback touches
     * the database or the socket afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public class MyBinder extends Binder {
        public ChatService getService() {
            return ChatService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes first because upload reads netService.
        DaggerNetServiceComponent.builder().build().injectChatService(this);
        // From here on, file messages arriving on the socket are downloaded by this service
        // without any caller asking.
        SocketClient.getInstance().setFileMsgListener(this::download);
        SocketClient.getInstance().connect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Clears in-flight uploads before closing the socket, so none of them can finish by
        // sending on it.
        SocketClient.getInstance().destory();
    }

    /**
     * 文字等无需上传的消息直接发送
     */
    public void sendCommonMsg(Message message) {
        SocketClient.getInstance().sendMessage(SocketEvents.CHAT_MESSAGE, message);
    }

    /**
     * 图片：上传(file/upload)后把地址写入消息内容再发送
     */
    public void sendImgMsg(Message message) {
        upload(message, false);
    }

    /**
     * 文件：上传(chat-file/upload)时以"10011"通知进度，完成后把地址写入消息内容再发送
     */
    public void sendFileMsg(Message message) {
        upload(message, true);
    }

    /**
     * 下载收到的文件（以mid为标记），进度以"10012"+mid发出，完成后记录本地路径并发出100
     */
    public void download(Message message) {
        // content holds a MessageContentBean JSON whose content field is the download url; without
        // a url there is nothing to fetch, so the method returns silently.
        MessageContentBean contentBean = GsonParseUtil.getInstance().gson.fromJson(message.content, MessageContentBean.class);
        if (contentBean == null || TextUtils.isEmpty(contentBean.content)) {
            return;
        }
        String mid = message.mid;
        // One folder per mid keeps two files with the same name from different messages apart.
        File folder = new File(CacheManager.getFileCachePath(), mid);
        DownloadRequest request = new DownloadRequest.Builder()
                .setUri(contentBean.content)
                .setFolder(folder)
                .setName(contentBean.name)
                .build();
        // mid is the download's tag, so each message has at most one download under its own key.
        DownloadManager.getInstance().download(request, mid, new CallBack() {
            @Override
            public void onProgress(long finished, long total, int progress) {
                // 100 is only sent once the path is stored
                LiveEventBus.get().with("10012" + mid).post(new ProgressEntity(mid, Math.min(progress, 99)));
            }

            @Override
            public void onCompleted() {
                // The local path is set on the in-memory message and then stored, before 100 is
                // posted.
                message.filePath = new File(folder, contentBean.name).getPath();
                DBManager.getInstance().getMessageHandler().addFilePath(message);
                LiveEventBus.get().with("10012" + mid).post(new ProgressEntity(mid, 100));
            }

            @Override
            public void onDownloadPaused() {
            }

            @Override
            public void onFailed(DownloadException e) {
                // A failure is only logged: no progress event is posted and the message is not
                // changed, so listeners keep the last percentage.
                Logger.e("download failed: " + e.getMessage());
            }
        });
    }

    private void upload(Message message, boolean isFile) {
        // filePath must be set; a null path makes the File constructor throw before any request
        // starts.
        File file = new File(message.filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        if (isFile) {
            // Only files report progress; images are uploaded with the plain body.
            fileBody = new ProgressRequestBody(fileBody, file.length(), message.mid);
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());
        // isFile picks uploadFile, otherwise uploadChatImg; both return the same response type.
        Observable<BaseResponse<UpdateModel>> observable = isFile
                ? netService.uploadFile(description, part) : netService.uploadChatImg(description, part);
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A nonzero code or missing data counts as failure just like a network error.
                    if (response.getCode() != 0 || response.getData() == null) {
                        uploadFailed(message);
                        return;
                    }
                    // The content JSON is parsed again and only its content field is swapped for
                    // the uploaded url, so name and other fields survive.
                    MessageContentBean contentBean = GsonParseUtil.getInstance().gson.fromJson(message.content, MessageContentBean.class);
                    contentBean.content = response.getData().url;
                    message.content = GsonParseUtil.getInstance().toJson(contentBean);
                    // The stored copy gets the url before sending, so a resend reads the uploaded
                    // address rather than the local file.
                    DBManager.getInstance().getMessageHandler().updateMessage(message);
                    sendCommonMsg(message);
                }, error -> uploadFailed(message)));
    }

    private void uploadFailed(Message message) {
        // Marks the message with state "1003", stores it, and posts the message itself on "20004"
        // so observers can redraw it.
        message.state = "1003";
        DBManager.getInstance().getMessageHandler().updateMessage(message);
        LiveEventBus.get().with("20004").post(message);
    }

    /**
     * 上传进度：写入缓存（列表重新绑定时读取）并以"10011"发出
     */
    private static class ProgressRequestBody extends RequestBody {
        /**
         * The wrapped body, the file length used as the 100% mark, and the mid that keys both the
         * cache entry and the events.
         */
        private final RequestBody body;
        private final long length;
        private final String mid;

        ProgressRequestBody(RequestBody body, long length, String mid) {
            this.body = body;
            this.length = length;
            this.mid = mid;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // Wrapping the sink counts bytes as they pass through, without reading the file a
            // second time.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int last = -1;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Integer percent of bytes written: 1,000,000 of 2,000,000 gives 50, and 8,192
                    // of it gives 0; a zero length reports 100 to avoid dividing by zero.
                    int progress = length == 0 ? 100 : (int) (written * 100 / length);
                    // Posts only when the percent changes, so many small chunks yield one event
                    // per step, not one per write.
                    if (progress != last) {
                        last = progress;
                        // The percent is kept under the mid key so a list row bound later can read
                        // the latest value.
                        SharePreferenceUtil.getCache(App.getInstance()).saveInterger(mid, progress);
                        LiveEventBus.get().with("10011").post(new ProgressEntity(mid, progress));
                    }
                }
            });
            // Flushing is needed because the Okio buffer keeps the tail bytes; without it they
            // never reach the sink and the final percentage would not be posted.
            body.writeTo(counting);
            counting.flush();
        }
    }
}
