/*
 * Lets the user pick recent chats, contacts and groups as recipients for a ShareRequest taken from
 * the launch intent, then sends it through the presenter. The recent list comes from the message
 * database, and the search list merges the contact list cached in preferences with the recent
 * beans and groups. Check changes arrive as LiveEventBus events on two keys, and both go through
 * handleCheck, which keeps selectedList, the header count and the summary bar in step.
 * loadContacts flattens the department tree into the cached "members" string that later searches
 * read. setState only acts after a share has been started.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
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

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ShareSelectAdapter;
import com.briveria.mobilecockpit.bean.ShareSelectBean;
import com.briveria.mobilecockpit.bean.request.ShareRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.SharePresenter;
import com.briveria.mobilecockpit.presenter.impl.SharePresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.ShareSelectFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends LoadingBaseActivity<SharePresenterImpl> implements SharePresenter.View {
    /**
     * Intent extra key under which intoActivity stores the ShareRequest and initViews reads it
     * back.
     */
    public static final String SHARE_REQUEST = "share_request";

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
    @BindView(R.id.recycler_view)
    RecyclerView recentRecyclerView;
    @BindView(R.id.search_recycler_view)
    RecyclerView searchRecyclerView;
    @BindView(R.id.select_view)
    TextView selectView;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.container_view)
    LinearLayout containerView;

    /**
     * Beans for every recent chat, in the order getRecentChatWith returns them; assigned only when
     * there are recent messages.
     */
    List<ShareSelectBean> recents;
    /**
     * The recent beans that are not p2p or self chats; getSearchBeans appends them after a header
     * row.
     */
    List<ShareSelectBean> groups;
    ShareSelectAdapter recentAdapter;

    /**
     * Beans the user has checked, in check order; their ids become shareRequest.to, and the list
     * is handed to ShareSelectFragment for review.
     */
    private ArrayList<ShareSelectBean> selectedList = new ArrayList<>();
    /**
     * Accumulates members from every department that getMembers visits, before being saved as
     * JSON.
     */
    List<MemberModel> models = new ArrayList<>();
    /**
     * Result list for the current search text, cleared and refilled on every text change.
     */
    List<ShareSelectBean> filterDatas = new ArrayList<>();
    /**
     * Recent one-to-one chat beans keyed by chat id, so search results reuse the same bean
     * instance, and with it its checked state, instead of building a fresh one.
     */
    Map<String,ShareSelectBean> recentMembers = new HashMap<>();
    /**
     * Filled from getSearchBeans the first time the text changes while it is null or empty.
     */
    List<ShareSelectBean> searchDatas;
    ShareSelectAdapter searchAdapter;
    /**
     * Request from the intent; its recipients and mid are filled in when the right header button
     * is tapped.
     */
    ShareRequest shareRequest;

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        shareRequest = getIntent().getParcelableExtra(SHARE_REQUEST);
        if (shareRequest == null) {
            finish();
        }
        // The right button starts disabled; handleCheck enables it once at least one bean is
        // selected.
        headView.setOnLeftListener(v -> finish())
                .setTitle("选择联系人")
                .setLeft("取消").setLeftVisibility(View.VISIBLE)
                .setRight("完成").setRightVisibility(View.VISIBLE)
                .setRightEnable(false)
                .setOnRightListener(v -> {
                    List<String> list = new ArrayList<>();
                    for (ShareSelectBean bean : selectedList) {
                        list.add(bean.id);
                    }
                    shareRequest.to = list;
                    // mid is the current epoch milliseconds as text, and it also keys the cached
                    // file path saved just below, before the request is sent.
                    shareRequest.mid = System.currentTimeMillis() + "";
                    // Setting share here lets setState show errors from this point on.
                    share = true;
                    DialogUtils.getInstance().showLoading(ShareActivity.this);
                    SharePreferenceUtil.getCache(this).saveString(shareRequest.mid,shareRequest.filePath);
                    mPresenter.share(shareRequest);
                });
        recentRecyclerView.setHasFixedSize(true);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run before the adapter is created, since it is what fills recents.
        initRecentChat();
        recentAdapter = new ShareSelectAdapter(recents);
        recentRecyclerView.setAdapter(recentAdapter);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Entering search hides the display bar and the header buttons and shows the input and
        // result list; searchConfirmView reverses each of these steps.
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
                // Matching is a case-sensitive substring test on the trimmed text, and an empty
                // string matches every named bean, so a cleared box lists everyone.
                String name = s.toString().trim();
                // Built once and then reused; if it comes back empty, it is rebuilt on the next
                // change.
                if (Utils.isListEmpty(searchDatas)){
                    searchDatas = getSearchBeans();
                }
                filterDatas.clear();
                for (ShareSelectBean bean : searchDatas) {
                    if (!TextUtils.isEmpty(bean.name)) {
                        if (bean.name.contains(name)) {
                            filterDatas.add(bean);
                        }
                    }
                }
                // A new adapter is set on every change rather than notifying the old one.
                searchAdapter = new ShareSelectAdapter(filterDatas);
                searchRecyclerView.setAdapter(searchAdapter);
                searchConfirmView.setVisibility(View.VISIBLE);
            }
        });
        searchConfirmView.setOnClickListener(view -> {
            // Refreshes the recent list so checks made in search results show there too, which
            // works because search results share their bean instances with recents.
            recentAdapter.notifyDataSetChanged();
            searchEditView.setText("");
            searchEditView.clearFocus();
            searchRecyclerView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            searchDisplayLayout.setVisibility(View.VISIBLE);
            headView.setLeftVisibility(View.VISIBLE);
            headView.setRightVisibility(View.VISIBLE);
        });
        selectLayout.setOnClickListener(view -> {
            ShareSelectFragment.startFragment(getSupportFragmentManager(), selectedList);
        });
        // Both subscriptions observe with this activity as owner, so they follow its lifecycle.
        registCheckEvent();
        registSelectDelEvent();
    }

    /**
     * Builds the search list: cached contacts first, without the current user, then a header bean
     * and all group chats. Returns an empty list when the cache and groups are both empty.
     */
    private List<ShareSelectBean> getSearchBeans() {
        List<ShareSelectBean> list = new ArrayList<>();
        String memberStr = SharePreferenceUtil.getInstance(this).getString("members");
        if (!TextUtils.isEmpty(memberStr)) {
            List<MemberModel> models = GsonParseUtil.getInstance().gson
                    .fromJson(memberStr, new TypeToken<List<MemberModel>>() {
                    }.getType());
            if (!Utils.isListEmpty(models)){
                for (MemberModel model : models) {
                    // Leaves the signed-in user out of the results.
                    if (model.id.equals(DBManager.getInstance().getUserHandler().getCurrentUser().getUserId())){
                        continue;
                    }
                    // A contact who is also a recent chat reuses the recent bean, so a check made
                    // in either list shows in both.
                    ShareSelectBean bean = recentMembers.get(model.id);
                    if (bean == null) {
                        list.add(transformMember(model));
                    } else {
                        list.add(bean);
                    }
                }
            }
        }
        if (!Utils.isListEmpty(groups)) {
            // Section header row placed before the group entries.
            list.add(new ShareSelectBean("群组",true));
            list.addAll(groups);
        }
        return list;
    }

    private ShareSelectBean transformMember(MemberModel model) {
        return new ShareSelectBean(model.name,model.id,model.headImg,false);
    }

    /**
     * Sorts recent messages into two groups: p2p and self chats go into recentMembers keyed by
     * chat id, and everything else goes into groups. Every bean is also added to recents. When
     * there are no messages, recents and groups stay unassigned.
     */
    private void initRecentChat() {
        List<Message> messages = DBManager.getInstance().getMessageHandler().getRecentChatWith();
        if (!Utils.isListEmpty(messages)) {
            recents = new ArrayList<>();
            groups = new ArrayList<>();
            for (Message message : messages) {
                ShareSelectBean bean = transformMessage(message);
                recents.add(bean);
                if ("p2p".equals(message.type) || "self".equals(message.type)) {
                    recentMembers.put(bean.id,bean);
                } else {
                    groups.add(bean);
                }
            }
        }
    }

    /**
     * Personal chats use the user name and head image, while other chats put the group name and
     * member string in the same slots and set the group flag.
     */
    private ShareSelectBean transformMessage(Message message) {
        if ("p2p".equals(message.type) || "self".equals(message.type)) {
            return new ShareSelectBean(message.userName,message.chatWithId,message.headImg,false);
        } else {
            return new ShareSelectBean(message.groupName,message.chatWithId,message.memberStrs,true);
        }
    }

    /**
     * Handles "10014" events by refreshing whichever list is visible and then applying the check
     * change.
     */
    private void registSelectDelEvent() {
        LiveEventBus.get().with("10014", ShareSelectBean.class).observe(this, bean -> {
            if (searchRecyclerView.getVisibility() == View.VISIBLE){
                searchAdapter.notifyDataSetChanged();
            } else {
                recentAdapter.notifyDataSetChanged();
            }
            handleCheck(bean);
        });
    }

    /**
     * Handles "10013" events by updating the selection only.
     */
    private void registCheckEvent() {
        LiveEventBus.get().with("10013", ShareSelectBean.class).observe(this, bean -> {
            handleCheck(bean);
        });
    }

    /**
     * Adds or removes the bean according to its checked flag, then redraws the header and summary.
     * Example: two persons and one group give size 3, groupCount 1 and personCount 2, so the
     * header shows "完成(3)" and the summary "已选择：2人  1群组". A bean checked twice without an uncheck
     * is added twice and counted twice.
     */
    private void handleCheck(ShareSelectBean bean) {
        if (bean.checked) {
            selectedList.add(bean);
        } else {
            selectedList.remove(bean);
        }
        int size = selectedList.size();
        if (size <= 0) {
            headView.setRight("完成").setRightEnable(false);
            selectLayout.setVisibility(View.GONE);
        } else {
            headView.setRight("完成(" + size + ")").setRightEnable(true);
            selectLayout.setVisibility(View.VISIBLE);
            int groupCount = 0;
            for (ShareSelectBean b : selectedList) {
                if (b.group){
                    groupCount++;
                }
            }
            // A part stays empty when its count is zero, so one group alone gives "已选择：  1群组",
            // with the two leading spaces.
            String groupStr = "";
            String personStr = "";
            int personCount = size - groupCount;
            if (personCount > 0){
                personStr = personCount + "人";
            }
            if (groupCount > 0){
                groupStr = "  "+ groupCount + "群组";
            }
            selectView.setText("已选择：" + personStr + groupStr);
        }
    }

    @Override
    public void fetchData() {
        mPresenter.fetchContacts();
    }

    /**
     * False until the user taps the right header button; setState does nothing while it is false.
     */
    boolean share;

    @Override
    public void loadShareResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        if (response.getCode() == 0){
            ToastFactory.showShortToast(this, response.getMsg());
            finish();
        } else {
            setState(response.getCode(),response.getMsg());
        }
    }

    @Override
    public void loadContacts(BaseResponse<List<DeptModel>> response) {
        if(response.getCode() == 0 && !Utils.isListEmpty(response.getData())) {
            for (DeptModel model : response.getData()) {
                getMembers(model);
            }
            SharePreferenceUtil.getInstance(this).saveString("members", GsonParseUtil.getInstance().toJson(models));
        }
    }

    /**
     * Depth-first: adds this department's members and then recurses into subDepts, so a null
     * department or empty lists add nothing.
     */
    private void getMembers(DeptModel model) {
        if (model != null && !Utils.isListEmpty(model.members)) {
            models.addAll(model.members);
        }
        if (model != null && !Utils.isListEmpty(model.subDepts)) {
            for (DeptModel d : model.subDepts) {
                getMembers(d);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectShareActivity(this);
    }

    @Override
    public void setState(int eventCode, String msg) {
        if (share) {
            DialogUtils.getInstance().dismissDialog();
            handleState(eventCode, msg);
        }
    }

    public static void intoActivity(Context context, ShareRequest request) {
        Intent intent = new Intent(context, ShareActivity.class);
        // CLEAR_TOP reuses an instance already in the task, clearing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(SHARE_REQUEST, request);
        context.startActivity(intent);
    }

    @Override
    public View getReloadContainer() {
        return null;
    }
}
