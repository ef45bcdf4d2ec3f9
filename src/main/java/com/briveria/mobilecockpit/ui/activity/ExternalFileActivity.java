/*
 * Lets the user pick a person or group and send them a file handed in from outside, as a chat
 * message. On setup it binds to ChatService, reads the file request from the launch intent and
 * builds a recent-chat list from the message database, splitting it into person entries keyed by
 * id and group entries. A contact fetch through the presenter flattens the department tree into
 * members and caches them as JSON in shared preferences. The search box later reads that cache,
 * reuses recent-chat entries where ids match and appends groups. Picking an entry asks for
 * confirmation, then stores the message, hands it to the service and closes.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.reflect.TypeToken;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.SingleShareSelectAdapter;
import com.briveria.mobilecockpit.bean.ExternalFileBean;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bean.ShareSelectBean;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.SharePresenter;
import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl;
import com.briveria.mobilecockpit.ui.service.ChatService;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.LocalDataUtils;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initInject fills mPresenter, fetchData asks it for contacts, and the answer comes back through
 * loadContacts.
 */
public class ExternalFileActivity extends LoadingBaseActivity<SharePresenterImpl> implements SharePresenter.View {


    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    @BindView(R.id.search_display_layout)
    LinearLayout searchDisplayLayout;
    @BindView(R.id.search_edit_view)
    EditText searchEditView;
    @BindView(R.id.search_confirm_view)
    TextView searchConfirmView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recycler_view) RecyclerView recentRecyclerView;
    @BindView(R.id.search_recycler_view) RecyclerView searchRecyclerView;
    @BindView(R.id.container_view) LinearLayout containerView;

    User user;
    /**
     * Intent extra key: intoActivity stores the ExternalFileBean under it and initViews reads it
     * back.
     */
    public static final String SHARE_REQUEST = "share_request";
    SingleShareSelectAdapter recentAdapter;
    SingleShareSelectAdapter searchAdapter;
    ServiceConnection chatConnection;
    ChatService.MyBinder binder;
    ChatService chatService;
    ExternalFileBean externalFileBean;

    /**
     * Stays null unless initRecentChat finds at least one recent message; the recent adapter and
     * its click handler both use this same list.
     */
    List<ShareSelectBean> recents;



    /**
     * Gathers members from every department and sub-department that loadContacts receives; the
     * whole list is written to preferences under "members".
     */
    List<MemberModel> models = new ArrayList<>();

    /**
     * Only a response with code 0 and a non-empty department list is handled; any other response
     * leaves the cached "members" value as it was. Members are appended to models, which is not
     * cleared here, before the list is serialized.
     */
    @Override
    public void loadContacts(BaseResponse<List<DeptModel>> deptListBaseResponse) {
        if (deptListBaseResponse.getCode() == 0) {
            // 处理结果
            if (!Utils.isListEmpty(deptListBaseResponse.getData())) {
                for (DeptModel deptModel : deptListBaseResponse.getData()) {
                    getMembers(deptModel);
                }
                SharePreferenceUtil.getInstance(this).saveString("members", GsonParseUtil.getInstance().toJson(models));
            }
        }
    }

    /**
     * Depth-first walk that adds a department's own members, then recurses into each
     * sub-department. For example, department A with 2 members and sub-department B with 3 adds 5
     * members, A's first. A null department adds nothing.
     */
    private void getMembers(DeptModel deptModel) {
        if (deptModel != null && !Utils.isListEmpty(deptModel.members)) {
            models.addAll(deptModel.members);
        }

        if (deptModel != null && !Utils.isListEmpty(deptModel.subDepts)) {
            for (DeptModel tempModel : deptModel.subDepts) {
                getMembers(tempModel);

            }
        }
    }



    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        // The binder arrives asynchronously, so chatService stays null until onServiceConnected
        // runs; handleSendMsg checks for that.
        chatConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (ChatService.MyBinder) service;
                if (binder != null) {
                    chatService = binder.getService();
                }
                Logger.d("获取chat binder--------");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.e("chat------disconnected-----");
            }
        };
        Intent bindIntent = new Intent(this, ChatService.class);
        bindService(bindIntent, chatConnection, BIND_AUTO_CREATE);

        user = DBManager.getInstance().getUserHandler().getCurrentUser();

        // Without a file request there is nothing to send, so the activity finishes.
        externalFileBean = getIntent().getParcelableExtra(SHARE_REQUEST);
        if (externalFileBean == null) {
            finish();
        }

        headView.setOnLeftListener(v -> finish()).setTitle("选择联系人").setLeft("取消").setLeftVisibility(View.VISIBLE).setRightVisibility(View.GONE).setRightEnable(false);

        recentRecyclerView.setHasFixedSize(true);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRecentChat();
        recentAdapter = new SingleShareSelectAdapter(recents);
        recentRecyclerView.setAdapter(recentAdapter);

        // Positions index straight into recents; title rows are ignored in handleShare.
        recentAdapter.setOnItemClickListener((adapter, view, position) -> handleShare(recents.get(position)));
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the search placeholder swaps in the edit box, shows the keyboard, opens the
        // result list and hides both header buttons.
        searchDisplayLayout.setOnClickListener(v -> {
            searchDisplayLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchEditView.setText("");
            searchEditView.requestFocus();
            Utils.showInputPan(searchEditView);
            searchRecyclerView.setVisibility(View.VISIBLE);
            headView.setLeftVisibility(View.GONE).setRightVisibility(View.GONE);
        });
        searchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The candidate list is built on the first edit and rebuilt only while it is
                // empty. Matching is a plain substring test on the name, so empty text keeps every
                // named entry, including the group title row, and typing "an" keeps "Dana" but
                // drops "Bob".
                String searchText = s.toString().trim();
                if (Utils.isListEmpty(searchDatas)) {
                    searchDatas = getSearchBeans();
                }
                filterDatas.clear();
                for (ShareSelectBean selectBean : searchDatas) {
                    if (!TextUtils.isEmpty(selectBean.name) && selectBean.name.contains(searchText)) {
                        filterDatas.add(selectBean);
                    }
                }
                // A fresh adapter is set on every edit; its click handler reads filterDatas, the
                // same list instance the adapter shows.
                searchAdapter = new SingleShareSelectAdapter(filterDatas);
                searchRecyclerView.setAdapter(searchAdapter);

                searchAdapter.setOnItemClickListener((adapter, view, position) -> handleShare(filterDatas.get(position)));
                searchConfirmView.setVisibility(View.VISIBLE);
            }
        });

        // Closing search clears the text, hides the results and brings back the placeholder and
        // the left header button.
        searchConfirmView.setOnClickListener(v -> {
            searchEditView.setText("");
            searchEditView.clearFocus();
            searchRecyclerView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            searchDisplayLayout.setVisibility(View.VISIBLE);
            headView.setLeftVisibility(View.VISIBLE);

        });

    }

    /**
     * Title rows return without a dialog; any other entry gets a confirm popup showing its name,
     * and only the send button calls handleSendMsg.
     */
    private void handleShare(ShareSelectBean selectBean) {
        if (ShareSelectBean.TYPE_TITLE == selectBean.getItemType()) {
            return;

        }
        // 弹窗确认一下
        new XPopup.Builder(ExternalFileActivity.this).asConfirm("发送给: " + selectBean.name, "", "取消", "发送", () -> handleSendMsg(selectBean), null, false).bindLayout(R.layout.dialog_confirm).show();
    }

    /**
     * Builds an outgoing message from the chosen entry and the external file, stores it, passes it
     * to ChatService and closes the activity.
     */
    private void handleSendMsg(ShareSelectBean selectBean) {
        String filePath = externalFileBean.filePath;
        // The id from the current time plus the file path is the one the message keeps: it is
        // assigned after the type checks and replaces the time-only id set just below.
        String mid = Utils.getMid(System.currentTimeMillis() + filePath);
        Message message = new Message();
        message.from = user.getUserId();
        message.to = selectBean.id;
        message.mid = Utils.getMid(String.valueOf(System.currentTimeMillis()));
        // Type is "group" for a group entry, "self" when the target is the current user, otherwise
        // "p2p"; initRecentChat and transformMessage test these same strings.
        if (selectBean.group) {
            message.type = "group";
        } else if (user.getUserId().equals(selectBean.id)) {
            message.type = "self";

        } else {
            message.type = "p2p";
        }
        // The content JSON carries only the file name and its length, both read from the path.
        MessageContentBean contentBean = new MessageContentBean();
        contentBean.name = FileUtils.getFileName(filePath);
        contentBean.size = FileUtils.getFileLength(filePath);
        message.content = GsonParseUtil.getInstance().toJson(contentBean);
        // The image check sets contentType, which later decides between sendImgMsg and
        // sendFileMsg.
        if (ImageUtils.isImage(externalFileBean.filePath)) {
            message.itemType = MessageConstants.ITEM_RIGHT;
            message.contentType = "picture";

        } else {
            message.itemType = 1004;
            message.contentType = "file";
        }
        message.filePath = filePath;
        message.mid = mid;
        message.timestamp = System.currentTimeMillis();
        message.state = "1002";
        message.ownerId = user.getUserId();
        message.chatWithId = message.to;

        // If the service is not connected yet, nothing is stored or sent, and the activity stays
        // open with no toast.
        if (chatService == null) {
            return;
        }
        // For groups, headUrl holds the member string that transformMessage copied out of
        // memberStrs, so it goes back into the same field.
        if (selectBean.group) {
            message.memberStrs = selectBean.headUrl;
            message.groupName = selectBean.name;
        } else {
            message.userName = selectBean.name;
            message.headImg = selectBean.headUrl;
        }

        // The message is stored and the chat id is passed to removeIgnore before the service is
        // asked to send.
        DBManager.getInstance().getMessageHandler().insertMessage(message);
        LocalDataUtils.removeIgnore(message.chatWithId);
        if ("file".equals(message.contentType)) {
            chatService.sendFileMsg(message);
        } else if ("picture".equals(message.contentType)) {
            chatService.sendImgMsg(message);
        }
        ToastFactory.showShortToast(ExternalFileActivity.this, "已发送");
        finish();
    }

    /**
     * Null until the first search edit fills it from getSearchBeans.
     */
    List<ShareSelectBean> searchDatas;
    List<ShareSelectBean> filterDatas = new ArrayList<>();

    /**
     * Builds search candidates: cached members other than the current user, each replaced by its
     * recent-chat entry when the ids match, then a "群组" title row and every recent group. For
     * example, cached u1, u2 and self, with a recent chat with u2, give [new u1 entry, recent u2
     * entry, title, groups...]. An empty cache yields only the group part.
     */
    private List<ShareSelectBean> getSearchBeans() {
        List<ShareSelectBean> datas = new ArrayList<>();
        String memberStr = SharePreferenceUtil.getInstance(this).getString("members");
        if (!TextUtils.isEmpty(memberStr)) {
            List<MemberModel> memberModels = GsonParseUtil.getInstance().gson.fromJson(memberStr, new TypeToken<List<MemberModel>>() {
            }.getType());
            if (!Utils.isListEmpty(memberModels)) {
                for (MemberModel memberModel : memberModels) {
                    if (memberModel.id.equals(DBManager.getInstance().getUserHandler().getCurrentUser().getUserId())) {
                        continue;
                    }
                    ShareSelectBean ssb = recentMembers.get(memberModel.id);
                    if (ssb == null) {
                        datas.add(transformMember(memberModel));
                    } else {
                        datas.add(ssb);
                    }
                }
            }
        }
        if (!Utils.isListEmpty(groups)) {
            datas.add(new ShareSelectBean("群组", true));
            datas.addAll(groups);
        }
        return datas;
    }


    /**
     * A member becomes a person entry carrying its name, id and head image.
     */
    private ShareSelectBean transformMember(MemberModel model) {
        return new ShareSelectBean(model.name, model.id, model.headImg, false);
    }

    /**
     * Person and self recent chats keyed by chat id; a later message with the same id replaces the
     * earlier entry.
     */
    Map<String, ShareSelectBean> recentMembers = new HashMap<>();
    /**
     * Null when there are no recent messages; getSearchBeans checks for that before adding the
     * group section.
     */
    List<ShareSelectBean> groups;

    /**
     * Converts each recent-chat message into an entry for the recent list. "p2p" and "self" chats
     * also go into recentMembers, and every other type goes into groups. When the database returns
     * no messages, recents and groups stay null.
     */
    private void initRecentChat() {
        List<Message> messageList = DBManager.getInstance().getMessageHandler().getRecentChatWith();
        if (!Utils.isListEmpty(messageList)) {
            recents = new ArrayList<>();
            groups = new ArrayList<>();
            for (Message message : messageList) {
                ShareSelectBean bean = transformMessage(message);
                recents.add(bean);
                if ("p2p".equals(message.type) || "self".equals(message.type)) {
                    recentMembers.put(bean.id, bean);
                } else {
                    groups.add(bean);
                }

            }
        }

    }


    /**
     * Person chats use userName and headImg. Any other type is treated as a group, with memberStrs
     * placed in the image slot.
     */
    private ShareSelectBean transformMessage(Message message) {
        if ("p2p".equals(message.type) || "self".equals(message.type)) {
            return new ShareSelectBean(message.userName, message.chatWithId, message.headImg, false);
        } else {
            return new ShareSelectBean(message.groupName, message.chatWithId, message.memberStrs, true);
        }
    }

    @Override
    public void setState(int state, String msg) {

    }

    @Override
    public View getReloadContainer() {
        return null;
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an instance already in the task come to the top, with the
     * activities above it cleared.
     */
    public static void intoActivity(Context context, ExternalFileBean externalFileBean) {
        Intent intent = new Intent(context, ExternalFileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SHARE_REQUEST, externalFileBean);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectExternalFileActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    /**
     * Starts the contact fetch, whose result is cached by loadContacts for later searches.
     */
    @Override
    public void fetchData() {
        mPresenter.fetchContacts();


    }

    @Override
    public void loadShareResult(BaseResponse response) {

    }

    /**
     * Undoes the bindService call from initViews; the connection is non-null once initViews has
     * run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatConnection != null) {
            unbindService(chatConnection);
        }
    }


}
