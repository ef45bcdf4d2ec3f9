/*
 * Shows a chat file message for the current user, identified by the message id and chat partner
 * passed in the Intent. initViews binds to ChatService and reads the extras. init then loads the
 * message from the database and picks a layout: an inline reader, a fallback with an external-open
 * button, a not-found notice, or a download panel when no local path is stored. The download panel
 * starts or pauses downloads through the bound service and DownloadManager. Progress events for
 * the message id drive the ring bar until they reach 100, when init runs again on the reloaded
 * message.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.multithreaddownload.DownloadInfo;
import com.aspsine.multithreaddownload.DownloadManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.FileDialogBean;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.bus.ProgressEntity;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.FileMapTable;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.FileBottomPopup;
import com.briveria.mobilecockpit.widget.FileReaderView;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;

public class FilePreviewActivity extends BaseActivity {
    public static final String CHAT_WITH = "chat_with";
    public static final String MID = "mid";
    @BindView(R.id.document_view)
    FileReaderView fileReaderView;
    @BindView(R.id.option_view)
    LinearLayout optionView;
    @BindView(R.id.float_layout)
    LinearLayout floatLayout;
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.file_img_view)
    ImageView fileImgView;
    @BindView(R.id.file_name_view)
    TextView fileNameView;
    @BindView(R.id.file_not_exist_view)
    TextView fileNotExistView;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.open_view)
    TextView openView;
    @BindView(R.id.state_view)
    View stateView;
    @BindView(R.id.progress_bt)
    RelativeLayout progressBt;
    @BindView(R.id.progress_bar)
    RingProgressBar progressBar;
    /**
     * Tracks whether the panel shows the playing icon. It is seeded from DownloadManager.isRunning
     * and flipped by each accepted progress-button click.
     */
    boolean downloading;
    ChatService.MyBinder binder;
    ServiceConnection chatConnection;
    /**
     * Stays null until onServiceConnected runs, so download clicks made before then only change
     * the icon.
     */
    ChatService chatService;
    /**
     * Time of the last accepted progress-button click, in milliseconds. The value 0 means no click
     * yet, which lets the first click through.
     */
    long time = 0L;
    User user;
    String mid, path, chatWith;
    Message message;
    MessageContentBean contentBean;
    File file;
    /**
     * 1 本地有文件路径
     * 2 本地无文件路径 未下载
     * 3 本地有文件路径 但内容为空
     */
    int state;

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        // The current user's id keys every message lookup in init and in the progress observer.
        user = DBManager.getInstance().getUserHandler().getCurrentUser();

        chatConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                binder = (ChatService.MyBinder) iBinder;
                if (binder != null) {
                    chatService = binder.getService();

                }
                Logger.d("获取chat binder--------");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.e("chat------disconnected-----");
            }
        };
        // The service is bound before the extras are checked, so even an early finish leaves a
        // connection for onDestroy to unbind.
        bindService(new Intent(this, ChatService.class), chatConnection, BIND_AUTO_CREATE);

        headView.setOnLeftListener(v -> finish());

        mid = getIntent().getStringExtra(MID);
        chatWith = getIntent().getStringExtra(CHAT_WITH);

        // Both extras are needed because the message lookup keys on mid, user id and chatWith
        // together.
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(chatWith)) {
            finish();
            return;
        }
        init();

        optionView.setOnClickListener(v -> {
            // The dialog receives the state computed by the last init run. "Send" forwards the
            // message content and local path to ShareActivity as a file share. "Open" hands the
            // local file to FileMapTable.
            DialogUtils.getInstance().showFileDialog(this, type -> {
                switch (type) {
                    case FileDialogBean.type_send:
                        ShareRequest request = new ShareRequest();
                        request.content = message.content;
                        request.contentType = "file";
                        request.filePath = path;
                        ShareActivity.intoActivity(this, request);
                        break;
                    case FileDialogBean.type_open:
                        FileMapTable.openFile(this, new File(path));
                        break;
                }
            }, state);
        });

    }

    /**
     * Reads the message row, titles the screen from its JSON content, chooses the visible layout
     * and sets state. The progress observer calls it again after a download finishes, so each run
     * reapplies visibility and listeners.
     */
    public void init() {
        message = DBManager.getInstance().getMessageHandler()
                .getMessage(mid, user.getUserId(), chatWith);
        if (message == null) {
            finish();
            return;
        }
        path = message.filePath;
        contentBean =
                GsonParseUtil.getInstance().gson.fromJson(message.content, MessageContentBean.class);
        headView.setTitle(contentBean.name);

        // This is the default state. It is overridden below to STATE_UPDATING when a path exists
        // but the JSON content field is empty, or to STATE_DOWNING when no path is stored.
        state = FileBottomPopup.State.STATE_OK;
        if (!TextUtils.isEmpty(path)) {
            // A stored path whose file no longer exists shows the name, a path-based icon and a
            // not-found notice, and hides the option button.
            if (!new File(path).exists()) {
                floatLayout.setVisibility(View.VISIBLE);
                fileReaderView.setVisibility(View.GONE);
                optionView.setVisibility(View.GONE);
                fileNotExistView.setVisibility(View.VISIBLE);
                fileNameView.setText(contentBean.name);
                fileImgView.setImageResource(Utils.getPreviewIcon(path));
            } else {
                // The file is shown inline only when QbSdk reports it can open the file and
                // Utils.isAllowType accepts the path. Otherwise the panel offers an external open
                // through FileMapTable.
                QbSdk.canOpenFile(this, path, value -> {
                    if (value && Utils.isAllowType(path)) {
                        fileReaderView.setVisibility(View.VISIBLE);
                        floatLayout.setVisibility(View.GONE);
                        fileReaderView.show(path);
                    } else {
                        floatLayout.setVisibility(View.VISIBLE);
                        fileReaderView.setVisibility(View.GONE);
                        openView.setVisibility(View.VISIBLE);
                        fileNameView.setText(contentBean.name);
                        fileImgView.setImageResource(Utils.getPreviewIcon(path));
                        openView.setOnClickListener(v -> FileMapTable.openFile(this, new File(path)));
                    }
                });
            }
            // This check runs whichever branch above was taken, so a missing file with empty
            // content still gets STATE_UPDATING.
            if (TextUtils.isEmpty(contentBean.content)) {
                state = FileBottomPopup.State.STATE_UPDATING;
            }
        } else {
            state = FileBottomPopup.State.STATE_DOWNING;
            floatLayout.setVisibility(View.VISIBLE);
            fileReaderView.setVisibility(View.GONE);
            fileNameView.setText(contentBean.name);
            // With no local path yet, the icon is chosen from the file name in the content JSON.
            fileImgView.setImageResource(Utils.getPreviewIcon(contentBean.name));
            progressBt.setVisibility(View.VISIBLE);

            // This local mid comes from the loaded message and shadows the field. The pause call
            // and the event registration below use it.
            String mid = message.mid;
            if (TextUtils.isEmpty(mid)) {
                downloading = false;
            } else {
                // A download that is not running but has saved info shows its last progress, so a
                // paused download reopens at its old position.
                downloading = DownloadManager.getInstance().isRunning(mid);
                if (!downloading) {
                    DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(mid);
                    if (info != null) {
                        progressBar.setProgress(info.getProgress());
                    }
                }
            }

            stateView.setBackgroundResource(downloading ? R.drawable.icon_playing : R.drawable.icon_pausing);

            progressBt.setOnClickListener(v -> {
                // A click less than 1000 ms after the last accepted one is ignored. Example: a
                // click accepted at 5000 means a click at 5600 returns early, and one at 6100 is
                // accepted.
                if (time != 0 && System.currentTimeMillis() - time < 1000L) return;
                time = System.currentTimeMillis();
                downloading = !downloading;
                stateView.setBackgroundResource(downloading ? R.drawable.icon_playing : R.drawable.icon_pausing);
                if (downloading) {
                    // If the service has not connected yet, the icon still switches to playing but
                    // no download starts.
                    if (chatService != null) {
                        chatService.download(message);
                    }

                } else {
                    //停止
                    if (!TextUtils.isEmpty(mid)) {
                        DownloadManager.getInstance().pause(mid);
                    }
                }
            });
            registDownloadEvent(mid);
        }
    }

    /**
     * Observes ProgressEntity events on the key formed by "10012" followed by the mid. The
     * observer is tied to this activity as lifecycle owner.
     */
    private void registDownloadEvent(String mid) {
        LiveEventBus
                .get()
                .with("10012" + mid, ProgressEntity.class)
                .observe(this, progressEntity -> {

                    if (progressEntity == null) return;
                    int progress = progressEntity.progress;
                    // At 100 the button is hidden and the row is read again, so init works on the
                    // refreshed message rather than the copy loaded before the download.
                    if (100 == progress) {
                        progressBt.setVisibility(View.GONE);
                        //重新查询数据库实体
                        message = DBManager.getInstance().getMessageHandler()
                                .getMessage(message.mid, user.getUserId(), chatWith);
                        init();
                    } else {
                        progressBt.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_preview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fileReaderView != null) {
            // Stops the reader, then unbinds the connection created in initViews.
            fileReaderView.stop();
        }
        if (chatConnection != null) {
            unbindService(chatConnection);
        }
    }

    /**
     * Empty mid returns without starting anything; an empty chatWith still starts, then the
     * activity closes itself.
     */
    public static void show(Context context, String mid, String chatWith) {
        if (TextUtils.isEmpty(mid)) return;
        Intent intent = new Intent(context, FilePreviewActivity.class);
        intent.putExtra(MID, mid);
        intent.putExtra(CHAT_WITH, chatWith);
        context.startActivity(intent);
    }
}
