/*
 * Runs one chat screen. It loads this conversation's stored messages from the database a page at a
 * time and shows them newest-first in a reversed RecyclerView. It sends text, picture and file
 * messages through a bound ChatService: handleSend stamps each message and lists it, and sendMsg
 * saves it and passes it to the service, or holds it in unsent until the binding connects. Results
 * arrive as LiveEventBus events keyed by strings, and the handlers find rows by mid to mark them
 * sent or failed, append incoming messages, update upload progress or close the screen. The
 * messages list, uploads, messageMap and lastShowTime are shared state, and index 0 of messages is
 * always the newest entry.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.App;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ChatAdapter;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.GroupOptEntity;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.bus.ProgressEntity;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.ChatPresenter;
import com.briveria.mobilecockpit.presenter.impl.ChatPresenterImpl;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.util.DensityUtils;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.LocalDataUtils;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.util.TimeUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.briveria.mobilecockpit.widget.GroupPopWindow;
import com.briveria.mobilecockpit.widget.PhotoShowFragment;
import com.briveria.mobilecockpit.widget.keyboard.InputFragment;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view (group info results, state reports), as the adapter's load-more
 * listener and as the input fragment's send listener.
 */
public class ChatActivity extends LoadingBaseActivity<ChatPresenterImpl>
        implements ChatPresenter.View, BaseQuickAdapter.RequestLoadMoreListener, InputFragment.Listener {

    @BindView(R.id.head_view)
    CommonTitleView headView;

    @BindView(R.id.chat_view)
    RecyclerView chatView;


    ChatAdapter chatAdapter;

    /**
     * Id of the peer or group. It is used as message.to, as the database key for pages and read
     * marks, and to filter bus events.
     */
    String chatWithId;
    String name;
    String headUrl;
    InputFragment inputFragment;

    User user;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.input_board_view)
    FrameLayout emotionView;

    LinearLayoutManager layoutManager;
    /**
     * Backing list shared with chatAdapter, so adapter positions index it directly. New messages
     * go to index 0, and older pages are appended at the end.
     */
    List<Message> messages = new ArrayList<>();

    /**
     * Picture and file messages keyed by mid that have had no send or failure report yet.
     */
    Map<String, Message> uploads = new HashMap<>();

    @BindView(R.id.header_right_view)
    View headerRightView;

    @BindView(R.id.opt_view)
    RelativeLayout optView;

    /**
     * type_group  群
     * type_person 点对点
     * type_self   自己
     */
    String type;

    /**
     * Only group chats fetch anything here, and the result comes back through loadGroupInfos.
     */
    @Override
    public void fetchData() {
        if ("type_group".equals(type)) {
            GroupIdRequest groupIdRequest = new GroupIdRequest();
            groupIdRequest.groupId = chatWithId;
            mPresenter.fetchGroupInfos(groupIdRequest);
        }
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectChatActivity(this);
    }

    @Override
    public void setState(int code, String reason) {
        // Any state report marks every picture or file message still in uploads as failed. Text
        // sends are never put into uploads, and a send report takes its message out.
        for (Message message : uploads.values()) {
            handleFailed(message);
        }
    }

    @Override
    void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F8F8F8)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public View getReloadContainer() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * The service binding starts first so it can connect while the list is built. The chat fields
     * are read from the intent's ChatBean before registerEvent runs, because its handlers compare
     * against chatWithId.
     */
    @Override
    void initViews() {
        ButterKnife.bind(this);
        chatConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                binder = (ChatService.MyBinder) iBinder;
                if (binder != null) {
                    chatService = binder.getService();
                    // Messages sent before the connection go out now.
                    for (Message message : unsent) {
                        sendMsg(message);
                    }
                    unsent.clear();
                }
                Logger.d("获取chat binder--------");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.e("chat------disconnected-----");
            }
        };
        // BIND_AUTO_CREATE creates the service if needed. The connection is reported later through
        // chatConnection, so sends made before then wait in unsent.
        bindService(new Intent(this, ChatService.class), chatConnection, Context.BIND_AUTO_CREATE);
        clearGroupOptActivities();
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        ChatBean chatBean = getIntent().getParcelableExtra("chat_bean");
        if (chatBean == null || TextUtils.isEmpty(chatBean.getId())) {
            finish();
        }
        name = chatBean.getName();
        headUrl = chatBean.getHeaderUrl();
        chatWithId = chatBean.getId();
        type = chatBean.getType();
        registerEvent();
        autoInputHide = false;
        layoutManager = new LinearLayoutManager(this);
        // A reverse layout draws position 0 at the bottom, which puts the newest message at the
        // bottom and lets scrollToPosition(0) reveal it.
        layoutManager.setReverseLayout(true);
        chatView.setLayoutManager(layoutManager);
        chatView.setHasFixedSize(true);
        chatView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Utils.hideSoftInputFromWindow(ChatActivity.this);
                inputFragment.isInterceptBackPress();
            }
        });
        chatAdapter = new ChatAdapter(messages, type);
        // Load-more triggers when 10 items remain before the end of the data. In this reversed
        // layout that end is at the top, among the oldest messages.
        chatAdapter.setPreLoadNumber(10);
        chatAdapter.setOnLoadMoreListener(this, chatView);
        chatAdapter.disableLoadMoreIfNotFullPage();
        chatAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Handles child clicks by view id. position indexes messages because the adapter and the
        // activity share the list.
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.url_layout) {//消息体是htm也就是分享
                MessageContentBean messageContentBean;
                // If the content fails to parse as a MessageContentBean, the click is ignored.
                try {
                    messageContentBean = GsonParseUtil.getInstance().gson.fromJson(messages.get(position).content, MessageContentBean.class);
                } catch (Exception e) {
                    return;
                }
                WebShareActivity.intoActivity(this, new ShareEntity.Builder()
                        .setUrl(messageContentBean.content)
                        .setTitle(messageContentBean.title)
                        .setDesc(messageContentBean.desc)
                        .setPicUrl(messageContentBean.thumUrl)
                        .setId(messageContentBean.id).build());
            } else if (view.getId() == R.id.file_layout) {//处理消息体是文件的情况
                FilePreviewActivity.show(this, messages.get(position).mid, chatWithId);
            } else if (view.getId() == R.id.state_view) {//点击发送失败重发按钮
                Message message = messages.get(position);
                // Only messages in state "1003", the state this class sets on a failed send, can
                // be resent.
                if ("1003".equals(message.state)) {
                    if ("picture".equals(message.contentType) || "file".equals(message.contentType)) {
                        if (!FileUtils.isFileExists(message.filePath)) {
                            ToastFactory.showShortToast(this, "文件已被删除");
                            return;
                        }
                    }
                    // The failed row is deleted from the database and from the list, then sent
                    // again under a fresh mid. handleSend gives it a new timestamp and puts it
                    // back at index 0.
                    DBManager.getInstance().getMessageHandler().delMessage(message.id);
                    chatAdapter.remove(position);
                    message.mid = Utils.getMid(System.currentTimeMillis() + "");
                    handleSend(message);
                }
            } else if (view.getId() == R.id.chat_img_view) {//点击图片
                Utils.hideSoftInputFromWindow(this);
                if ("picture".equals(messages.get(position).contentType)) {
                    // The viewer gets both the local filePath and a URL.
                    Bundle bundle = new Bundle();
                    bundle.putString("file_path", messages.get(position).filePath);
                    String url;
                    // If the content is not parseable JSON, the raw content string is used as the
                    // URL.
                    try {
                        MessageContentBean messageContentBean = GsonParseUtil.getInstance().gson.fromJson(messages.get(position).content, MessageContentBean.class);
                        url = messageContentBean.content;
                    } catch (Exception e) {
                        url = messages.get(position).content;
                    }
                    bundle.putString("img_url", url);
                    PhotoShowFragment photoShowFragment = new PhotoShowFragment();
                    photoShowFragment.setArguments(bundle);
                    photoShowFragment.show(getSupportFragmentManager(), "photo");
                }
            } else if (view.getId() == R.id.head_img_view) {//点击头像
                Utils.hideSoftInputFromWindow(this);
                PersonInfoActivity.intoActivity(this, chatAdapter.getItem(position).from);
            }
        });
        chatView.setAdapter(chatAdapter);
        headView.setOnLeftListener(v -> finish());
        headView.setTitle(name);
        handleRightImg();
        // Passing null loads the first page from the database instead of appending a message.
        initOrAddMsg(null);
        initInputFragment();
    }

    /**
     * inputFragment is assigned before the transaction commits, so the listener and content view
     * are set up before the fragment is attached in input_board_view.
     */
    public void initInputFragment() {
        inputFragment = InputFragment.newInstance(InputFragment.class, new Bundle());
        inputFragment.bindToContentView(mainLayout);
        inputFragment.setListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.input_board_view, inputFragment);
        transaction.commit();
    }

    /**
     * A null message selects the initial page load. Any other message is appended through
     * handleAddMsg.
     */
    private synchronized void initOrAddMsg(Message message) {
        if (null == message) {
            initMsgList();
        } else {
            handleAddMsg(message);
        }
    }

    /**
     * Offset 0 fetches the newest page. An empty result leaves the list and adapter untouched.
     */
    private void initMsgList() {
        List<Message> msgs = DBManager.getInstance().getMessageHandler().getMessageAsPage(chatWithId, 0);
        if (!Utils.isListEmpty(msgs)) {
            handleMsgTime(msgs, true);
            messages.clear();
            messages.addAll(msgs);
            chatAdapter.notifyDataSetChanged();
            refreshScrollToBottom();
        }
    }

    /**
     * Walks a newest-first page from its last index, which holds the oldest message, toward index
     * 0. It labels the oldest message, then each message more than five minutes after the last
     * labelled one. For example, minutes [12,6,3,0] label 0, skip 3, label 6 (6 after 0) and label
     * 12 (6 after 6). Only refreshLastTime true moves lastShowTime, so pages loaded later by
     * load-more don't shift the anchor used for new messages.
     */
    private void handleMsgTime(List<Message> msgs, boolean refreshLastTime) {
        int lastHandleTimePosition = msgs.size() - 1;
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Message message = msgs.get(i);
            if (i == msgs.size() - 1) {
                message.timeShow = TimeUtils.transformMsgTime(message.timestamp);
                if (refreshLastTime) {
                    lastShowTime = message.timestamp;
                }
            } else if (message.getTimestamp() - msgs.get(lastHandleTimePosition).getTimestamp() > 5 * 60 * 1000) {
                message.timeShow = TimeUtils.transformMsgTime(message.timestamp);
                if (refreshLastTime) {
                    lastShowTime = message.timestamp;
                }
                lastHandleTimePosition = i;
            }
            // Every message in the page is indexed by mid, whether or not it got a label.
            messageMap.put(msgs.get(i).mid, msgs.get(i));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * First clears any label. Then it labels the message if no time has been shown yet (-1), or if
     * more than 300000 ms have passed since lastShowTime, and moves lastShowTime forward. With
     * lastShowTime 1,000,000, a message at 1,200,000 gets no label, and one at 1,400,001 does.
     */
    private void addMsgTime(Message message) {
        message.timeShow = "";
        //是否显示时间
        if (-1 == lastShowTime || (message.timestamp - lastShowTime) > 5 * 60 * 1000) {
            lastShowTime = message.timestamp;
            message.timeShow = TimeUtils.transformMsgTime(message.timestamp);
        }
    }

    /**
     * Returns null when no current user was loaded. Otherwise the message is addressed from the
     * user to chatWithId, and its type is "group", "self" or "p2p" depending on the chat type.
     */
    private Message initMsgBody() {
        Message message = new Message();
        if (user == null) {
            return null;
        }
        message.from = user.getUserId();
        message.to = chatWithId;
        message.mid = Utils.getMid(String.valueOf(System.currentTimeMillis()));
        if ("type_group".equals(type)) {
            message.type = "group";
        } else if ("type_self".equals(type)) {
            message.type = "self";
        } else {
            message.type = "p2p";
        }
        return message;
    }

    /**
     * Only ACTION_DOWN hides the keyboard. Returning false lets the touch continue to the views as
     * usual.
     */
    @OnTouch({R.id.main_layout, R.id.head_view, R.id.chat_view})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Utils.hideSoftInputFromWindow(this);
            inputFragment.isInterceptBackPress();
        }
        return false;
    }

    /**
     * -1 means no time label has been shown yet.
     */
    private long lastShowTime = -1;
    /**
     * Index from mid to message, kept in insertion order, filled by page loads, appends and sends.
     */
    LinkedHashMap<String, Message> messageMap = new LinkedHashMap<>();
    /**
     * Created with the activity and used only to delay the scroll to the newest message.
     */
    Handler handler = new Handler();

    /**
     * The insert runs in chatView.post on the UI thread, after work already queued there, not when
     * this method is called.
     */
    private synchronized void handleAddMsg(Message message) {
        chatView.post(() -> {
            // Drops the message when its timestamp equals that of the newest entry, at index 0.
            if (!Utils.isListEmpty(messages) && message.timestamp == messages.get(0).timestamp) {
                return;
            }
            addMsgTime(message);
            messageMap.put(message.mid, message);
            messages.add(0, message);
            chatAdapter.notifyItemInserted(0);
            refreshScrollToBottom();
        });
    }

    /**
     * Each observer uses this activity as its lifecycle owner.
     */
    public void registerEvent() {
        // Closes the screen when the event's string equals this chat's id.
        LiveEventBus.get().with("10010", String.class).observe(this, s -> {
            if (chatWithId.equals(s)) {
                finish();
            }
        });
        // Handles an incoming message for this chat. It marks the chat read, appends the message,
        // and updates the title when the message carries a different group name.
        LiveEventBus.get().with("20001", Message.class).observe(this, message -> {
            if (message == null || !message.chatWithId.equals(chatWithId)) {
                return;
            }
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(chatWithId)) {
                    DBManager.getInstance().getMessageHandler().changeToRead(chatWithId);
                }
                initOrAddMsg(message);
                if (message.groupName != null && !message.groupName.equals(name)) {
                    headView.setTitle(message.groupName);
                }
                // For system messages, error code 402 hides the header's right button, and any
                // other code shows it.
                if ("system".equals(message.type)) {
                    if (402 == message.errorCode) {
                        headerRightView.setVisibility(View.GONE);
                    } else {
                        headerRightView.setVisibility(View.VISIBLE);
                    }
                }
            });
        });
        // Handles a send report. Error code 0 marks the listed row "1001", and anything else marks
        // it "1003". Codes other than 400, 401 and 402 also show the error text and close the
        // screen. A mid that is not in the list is appended as a new message.
        LiveEventBus.get().with("20003", Message.class).observe(this, message -> {
            if (message == null || !message.chatWithId.equals(chatWithId)) {
                return;
            }
            uploads.remove(message.mid);
            int position = getIndex(message);
            if (-1 != position) {
                // The listed instance is updated, not the event's copy, because the adapter
                // renders the instance in messages.
                Message finalMsg = messages.get(position);
                finalMsg.errorCode = message.errorCode;
                finalMsg.errorMsg = message.errorMsg;
                runOnUiThread(() -> {
                    if (finalMsg.errorCode == 0) {
                        finalMsg.state = "1001";
                        chatAdapter.notifyItemChanged(position);
                    } else {
                        finalMsg.state = "1003";
                        chatAdapter.notifyItemChanged(position);
                        if (finalMsg.errorCode != 402 && finalMsg.errorCode != 400 && finalMsg.errorCode != 401) {
                            ToastFactory.showShortToast(this, finalMsg.errorMsg);
                            finish();
                        }
                    }
                });
            } else {
                handleAddMsg(message);
            }
        });
        LiveEventBus.get().with("20004", Message.class).observe(this, message -> {
            if (message == null) return;
            uploads.remove(message.mid);
            // Posted: a send made while disconnected is reported from within handleSend, before
            // the message is in the list.
            chatView.post(() -> handleFailed(message));
        });
        // Updates upload progress for the row whose mid equals the event's tag.
        LiveEventBus.get().with("10011", ProgressEntity.class).observe(this, progressEntity -> {
            int position = getIndex(progressEntity.tag);
            // Only rows inside the visible range are updated, and only when a progress_bar view is
            // found for them.
            if (!isVisible(position)) return;
            ProgressBar progressBar = (ProgressBar) chatAdapter.getViewByPosition(position, R.id.progress_bar);
            if (null == progressBar) return;
            progressBar.setProgress(progressEntity.progress);
        });
    }

    /**
     * Checks the inclusive range of adapter positions the layout manager reports as visible.
     */
    private boolean isVisible(int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return first <= position && last >= position;
    }

    /**
     * Marks the listed instance with this mid as "1003". A mid that is not listed is ignored.
     */
    private void handleFailed(Message message) {
        int position = getIndex(message);
        if (-1 != position) {
            Message finalMsg = messages.get(position);
            finalMsg.state = "1003";
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Linear search by mid. A null or empty mid returns -1 without scanning.
     */
    private int getIndex(Message message) {
        if (TextUtils.isEmpty(message.mid)) return -1;
        for (int i = 0; i < messages.size(); i++) {
            if (message.mid.equals(messages.get(i).mid)) return i;
        }
        return -1;
    }

    private int getIndex(String mid) {
        if (TextUtils.isEmpty(mid)) return -1;
        for (int i = 0; i < messages.size(); i++) {
            if (mid.equals(messages.get(i).mid)) return i;
        }
        return -1;
    }

    /**
     * Marks the chat read once more and releases the service binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(chatWithId)) {
            DBManager.getInstance().getMessageHandler().changeToRead(chatWithId);
        }
        if (chatConnection != null) {
            unbindService(chatConnection);
        }
    }

    ServiceConnection chatConnection;
    /**
     * Null until onServiceConnected sets it.
     */
    ChatService chatService;
    ChatService.MyBinder binder;
    /**
     * Messages waiting for the service connection, sent and cleared in onServiceConnected.
     */
    List<Message> unsent = new ArrayList<>();

    /**
     * Only RESULT_OK is handled. CHOOSE_REQUEST sends each selected image as its own message, and
     * 10001 sends the first returned file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String mid;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {//图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        // The compressed copy's path is sent, not the original.
                        String path = selectList.get(i).getCompressPath();
                        mid = Utils.getMid(System.currentTimeMillis() + path);
                        Message message = initMsgBody();
                        message.itemType = MessageConstants.ITEM_RIGHT;
                        message.contentType = "picture";
                        message.filePath = path;
                        message.mid = mid;

                        // A picture's content starts as an empty MessageContentBean serialized to
                        // JSON.
                        MessageContentBean messageContentBean = new MessageContentBean();
                        message.content = GsonParseUtil.getInstance().toJson(messageContentBean);
                        // Put into uploads before sending, so a later setState can still mark it
                        // failed.
                        uploads.put(mid, message);
                        handleSend(message);
                    }
                    break;
                }
                case 10001: {//文件
                    ArrayList<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                    if (Utils.isListEmpty(list)) return;
                    // Only the first path is sent, even when the picker returns several.
                    String path = list.get(0);
                    mid = Utils.getMid(System.currentTimeMillis() + path);
                    Message message = initMsgBody();
                    // A file's content records its name and length, read from the path.
                    MessageContentBean messageContentBean = new MessageContentBean();
                    messageContentBean.name = FileUtils.getFileName(path);
                    messageContentBean.size = FileUtils.getFileLength(path);
                    message.content = GsonParseUtil.getInstance().toJson(messageContentBean);
                    message.itemType = 1004;
                    message.contentType = "file";
                    message.filePath = path;
                    message.mid = mid;
                    uploads.put(mid, message);
                    handleSend(message);
                }
                break;
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it scrolls to position 0, the newest message,
     * after 350 ms.
     */
    void refreshScrollToBottom() {
        if (Utils.isListEmpty(messages)) return;
        //延迟滚动到最新一条消息
        handler.postDelayed(() -> chatView.scrollToPosition(0), 350);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening or returning to the screen marks the chat read.
        if (!TextUtils.isEmpty(chatWithId)) {
            DBManager.getInstance().getMessageHandler().changeToRead(chatWithId);
        }
    }

    /**
     * A nonzero response code hides the header options. Success leaves them as they are.
     */
    @Override
    public void loadGroupInfos(BaseResponse<GroupInfoModel> response) {
        if (response.getCode() != 0) {
            optView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the current list size as the database offset, so each page starts after the messages
     * already shown. An empty page turns load-more off, and a non-empty one is labelled without
     * moving lastShowTime and then appended at the end (top).
     */
    @Override
    public void onLoadMoreRequested() {
        List<Message> msgs = DBManager.getInstance().getMessageHandler()
                .getMessageAsPage(chatWithId, messages.size());
        chatAdapter.loadMoreComplete();
        if (Utils.isListEmpty(msgs)) {
            chatAdapter.setEnableLoadMore(false);
        } else {
            chatView.post(() -> {
                handleMsgTime(msgs, false);
                chatAdapter.addData(msgs);
            });

        }
    }

    private void handleRightImg() {
        // One-to-one chats offer group creation with this peer, self chats hide the button, and
        // every other type opens group management.
        if ("type_person".equals(type)) {
            headerRightView.setBackgroundResource(R.drawable.icon_group_create);
            optView.setOnClickListener(v -> {
                GroupPopWindow window = new GroupPopWindow(this);
                window.setClickListener(view1 -> {
                    window.dismiss();
                    GroupOptActivity.startActivity(this, new GroupOptEntity.Builder()
                            .memberId(chatWithId).type("group_create").build());
                });
                // The popup drops below optView, aligned to its end edge and raised by 5 dp.
                PopupWindowCompat.showAsDropDown(window, optView, 0,
                        -DensityUtils.dp2px(App.getInstance(), 5.0F), Gravity.END);
            });
        } else if ("type_self".equals(type)) {
            headerRightView.setVisibility(View.GONE);
        } else {
            headerRightView.setBackgroundResource(R.drawable.icon_group_info);
            optView.setOnClickListener(v -> {
                GroupPopWindow window = new GroupPopWindow(this);
                window.setContent("群管理");
                window.setClickListener(view1 -> {
                    window.dismiss();
                    GroupInfoActivity.intoActivity(this, chatWithId);
                });
                PopupWindowCompat.showAsDropDown(window, optView, 0,
                        -DensityUtils.dp2px(App.getInstance(), 5.0F), Gravity.END);
            });
        }
    }

    /**
     * The input fragment gets the back press first, and returning true consumes it.
     */
    @Override
    public void onBackPressed() {
        if (!inputFragment.isInterceptBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Marks the message "1002" at the current time, gives it a time label and sends it. Only then
     * does it put the message at index 0, so sendMsg runs before the message is in the list.
     */
    private void handleSend(Message message) {
        message.timestamp = System.currentTimeMillis();
        message.state = "1002";
        message.ownerId = user.getUserId();
        message.chatWithId = chatWithId;
        addMsgTime(message);
        sendMsg(message);
        messages.add(0, message);
        messageMap.put(message.mid, message);
        chatAdapter.notifyDataSetChanged();
        refreshScrollToBottom();
    }

    @Override
    public void onSend(String content) {
        Message message = initMsgBody();
        MessageContentBean messageContentBean = new MessageContentBean();
        messageContentBean.content = content;
        message.content = GsonParseUtil.getInstance().toJson(messageContentBean);
        message.contentType = "text";
        message.itemType = MessageConstants.ITEM_RIGHT;
        handleSend(message);
    }

    public void sendMsg(Message message) {
        // Until onServiceConnected has set chatService (bindService connects asynchronously), the
        // message waits in unsent and onServiceConnected sends it.
        if (chatService == null) {
            unsent.add(message);
            return;
        }
        // Group messages carry headUrl and name from the intent. When headUrl is empty they copy
        // these from the newest listed message. Other chats carry the peer's name and head image.
        if ("type_group".equals(type)) {
            if (!TextUtils.isEmpty(headUrl)) {
                message.memberStrs = headUrl;
                message.groupName = name;
            } else if (!Utils.isListEmpty(messages)) {
                message.memberStrs = messages.get(0).memberStrs;
                message.groupName = messages.get(0).groupName;
            }
        } else {
            message.userName = name;
            message.headImg = headUrl;
        }
        // The message is saved to the database before the service sends it, and the service method
        // is chosen by contentType: file, picture, or common for anything else.
        DBManager.getInstance().getMessageHandler().insertMessage(message);
        LocalDataUtils.removeIgnore(chatWithId);
        if ("file".equals(message.contentType)) {
            chatService.sendFileMsg(message);
        } else if ("picture".equals(message.contentType)) {
            chatService.sendImgMsg(message);
        } else {
            chatService.sendCommonMsg(message);
        }
    }

    /**
     * A null bean returns without starting anything. FLAG_ACTIVITY_CLEAR_TOP makes an existing
     * ChatActivity on the stack receive the intent instead of stacking a new one.
     */
    public static void intoActivity(Context context, ChatBean bean) {
        Intent intent = new Intent(context, ChatActivity.class);
        if (bean == null) return;
        intent.putExtra("chat_bean", bean);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
