/*
 * Runs one screen whose behaviour depends on the type string of a GroupOptEntity passed in the
 * launching Intent: create a group, add or remove members, list members, or hand group ownership
 * to another member. handleInit reads that entity and sets up the title bar. It then picks a tree
 * adapter and a search adapter, subscribes to selection events and asks the injected presenter for
 * data. The presenter answers through the load* callbacks, which pass department lists to
 * handleDepts to build a two-level tree of GroupRootItem and GroupNodeItem entries with
 * GroupPersonItem leaves. Selections arrive over LiveEventBus and collect in selectedList, or in
 * transferId for ownership, and the title bar's right button sends them to the presenter. A
 * successful write finishes this screen and opens the chat or group info screen.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.GroupCreateAddDelAdapter;
import com.briveria.mobilecockpit.adapter.GroupOptBaseAdapter;
import com.briveria.mobilecockpit.adapter.GroupTransferAdapter;
import com.briveria.mobilecockpit.adapter.GroupViewAdapter;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.GroupCombineModel;
import com.briveria.mobilecockpit.bean.GroupNodeItem;
import com.briveria.mobilecockpit.bean.GroupOptEntity;
import com.briveria.mobilecockpit.bean.GroupPersonItem;
import com.briveria.mobilecockpit.bean.GroupRootItem;
import com.briveria.mobilecockpit.bean.request.GroupCreateRequest;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.request.GroupListRequest;
import com.briveria.mobilecockpit.bean.request.GroupModifyRequest;
import com.briveria.mobilecockpit.bean.request.GroupTransferRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.GroupCreateModel;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.GroupOptPresenter;
import com.briveria.mobilecockpit.presenter.impl.GroupOptPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.PersonSelectFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;
import com.briveria.mobilecockpit.widget.EmptyView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组创建、查看群成员、添加群成员、移除群成员、转让群组
 */
public class GroupOptActivity extends LoadingBaseActivity<GroupOptPresenterImpl> implements GroupOptPresenter.View {

    /**
     * Intent extra key under which startActivity stores the GroupOptEntity and handleInit reads it
     * back.
     */
    public static final String OPT_ENTITY = "opt_entity";
    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    @BindView(R.id.container_view)
    LinearLayout containerView;
    @BindView(R.id.search_display_layout)
    LinearLayout searchDisplayLayout;
    @BindView(R.id.search_edit_view)
    EditText searchEditView;
    @BindView(R.id.search_confirm_view)
    View searchConfirmView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_recycler_view)
    RecyclerView searchRecyclerView;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.select_view)
    TextView selectView;
    /**
     * Backing list of the main tree adapter; handleDepts only appends department groups to it and
     * never clears it.
     */
    List<MultiItemEntity> contactsList = new ArrayList<>();
    /**
     * Flat list of every person item put into the tree. It holds the same instances as the tree
     * leaves, so search results and single-choice marking change the very objects the tree shows.
     */
    private List<GroupPersonItem> persons = new ArrayList<>();
    /**
     * Checked items, kept in the order their check events arrive. Create, add and delete build
     * their id lists from it, and it is passed to PersonSelectFragment from the selection bar.
     */
    private ArrayList<GroupPersonItem> selectedList = new ArrayList<>();
    /**
     * Tree adapter and search adapter; handleInit assigns both per mode, and GROUP_DEFAULT leaves
     * them unset.
     */
    GroupOptBaseAdapter adapter;
    GroupOptBaseAdapter searchAdapter;
    private User user;
    /**
     * Id picked through the "10007" channel in transfer mode; transferOwner sends whatever it
     * holds.
     */
    private String transferId;
    /**
     * Backing list of searchAdapter, rebuilt from persons on every text change.
     */
    private List<MultiItemEntity> filterDatas = new ArrayList<>();
    private GroupOptEntity optEntity;
    /**
     * Ids left out of the tree entirely; every mode except member listing adds the current user
     * here before its fetch is sent.
     */
    List<String> ignoreUsers = new ArrayList<>();
    /**
     * Ids that still appear but are marked unSelectable in create and add modes; createGroup also
     * puts them at the front of the request.
     */
    List<String> unCancelUsers = new ArrayList<>();
    private boolean initedInterface;//是否成功初始化界面

    /**
     * Internal form of optEntity.type as produced by getType; any unrecognised string becomes
     * GROUP_DEFAULT.
     */
    private enum Type {
        GROUP_DEFAULT,
        GROUP_CREATE,
        GROUP_MEMBER_ADD,
        GROUP_MEMBER_DEL,
        GROUP_FETCH_MEMBERS,
        OWNER_TRANSFER
    }

    /**
     * Answer to fetchContacts in create mode. On success handleState first gets code 0, because
     * initedInterface is only set after the tree is built.
     */
    @Override
    public void loadContacts(BaseResponse<List<DeptModel>> response) {
        if (response.getCode() == 0) {
            setState(0, "");
            handleDepts(response.getData());
            initedInterface = true;
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void fetchData() {
        handleInit();
    }

    /**
     * Closes the loading dialog shown by createGroup. On success it finishes this screen and opens
     * a group chat named and identified by the returned model.
     */
    @Override
    public void loadGroupCreate(BaseResponse<GroupCreateModel> response) {
        DialogUtils.getInstance().dismissDialog();
        if (response.getCode() == 0) {
            finish();
            GroupCreateModel model = response.getData();
            ChatActivity.intoActivity(GroupOptActivity.this, new ChatBean.Build()
                    .name(model.groupName).id(model.groupId).type("type_group").build());
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    /**
     * Result of addToGroup; on success this screen closes and group info for optEntity.groupId is
     * opened, the same flow the delete and transfer results use.
     */
    @Override
    public void loadAddResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        if (response.getCode() == 0) {
            finish();
            GroupInfoActivity.intoActivity(GroupOptActivity.this, optEntity.groupId);
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void loadDelResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        if (response.getCode() == 0) {
            finish();
            GroupInfoActivity.intoActivity(GroupOptActivity.this, optEntity.groupId);
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void loadTransferResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        if (response.getCode() == 0) {
            finish();
            GroupInfoActivity.intoActivity(GroupOptActivity.this, optEntity.groupId);
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    /**
     * Answer to fetchMembers, shared by the delete, listing and transfer modes.
     */
    @Override
    public void loadGroupMembers(BaseResponse<List<DeptModel>> response) {
        if (response.getCode() == 0) {
            setState(0, "");
            handleDepts(response.getData());
            initedInterface = true;
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    /**
     * Answer for add mode. Current members go into unCancelUsers before handleDepts runs, so
     * handleMemberItem can already mark them unSelectable; reversing the two steps would leave
     * existing members selectable.
     */
    @Override
    public void loadGroupInfoAndContacts(BaseResponse<GroupCombineModel> response) {
        if (response.code == 0) {
            setState(0, "");
            GroupInfoModel groupInfoModel = response.getData().groupInfoModel;
            if (groupInfoModel != null) {
                List<MemberModel> members = groupInfoModel.members;
                if (members != null) {
                    for (MemberModel model : members) {
                        unCancelUsers.add(model.id);
                    }
                }
            }
            handleDepts(response.getData().deptModels);
            initedInterface = true;
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    /**
     * Builds two levels only. Each top department becomes a GroupRootItem holding its direct
     * members, then one GroupNodeItem per sub-department with that sub-department's members;
     * subDepts of a sub-department are not read. Example: a department with 2 members and 1
     * sub-department with 3 members gives a root with 2 person leaves and 1 node with 3 leaves.
     */
    private void handleDepts(List<DeptModel> depts) {
        if (!Utils.isListEmpty(depts)) {
            for (DeptModel deptModel : depts) {
                GroupRootItem group = new GroupRootItem(deptModel.deptName, deptModel.memberCount);
                List<MemberModel> rootMembers = deptModel.members;
                if (!Utils.isListEmpty(rootMembers)) {
                    for (MemberModel rootmemberModel : rootMembers) {
                        handleMemberItem(group, rootmemberModel);
                    }
                }

                List<DeptModel> childDeps = deptModel.subDepts;
                if (!Utils.isListEmpty(childDeps)) {
                    for (DeptModel childModel : childDeps) {
                        GroupNodeItem groupNodeItem = new GroupNodeItem(childModel.deptName, childModel.memberCount);
                        group.addSubItem(groupNodeItem);
                        List<MemberModel> members = childModel.members;
                        if (!Utils.isListEmpty(members)) {
                            for (MemberModel mdel : members) {
                                handleMemberItem(groupNodeItem, mdel);
                            }
                        }
                    }
                }
                contactsList.add(group);
            }
        }
        // Refresh first and then expand, so every department shows opened; an empty list still
        // refreshes the adapter.
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * Adds one person leaf under item according to the current mode and records it in persons for
     * search. A person met under two departments gets two separate items.
     */
    private void handleMemberItem(AbstractExpandableItem item, MemberModel model) {
        Type type = getType(optEntity.type);
        switch (type) {
            case GROUP_CREATE:
            case GROUP_MEMBER_ADD:
                if (!ignoreUsers.contains(model.id)) {
                    GroupPersonItem groupPersonItem = new GroupPersonItem(model.name, model.id, model.headImg);
                    // Members already in the group, or the entity's memberId, stay visible but
                    // cannot be toggled.
                    if (unCancelUsers.size() != 0) {
                        if (unCancelUsers.contains(model.id)) {
                            groupPersonItem.unSelectable = true;
                        }
                    }
                    item.addSubItem(groupPersonItem);
                    persons.add(groupPersonItem);
                }
                break;
            // Listing mode does not consult ignoreUsers, so every returned member, the current
            // user included, appears.
            case GROUP_FETCH_MEMBERS:
                GroupPersonItem groupPersonItem = new GroupPersonItem(model.name, model.id, model.headImg);
                //群主单独处理
                if ("1".equals(model.isGroupOwner)) {
                    // The owner also gets a separate header row above the tree with the owner
                    // badge shown; tapping it opens that person's profile, and the owner still
                    // appears as a normal leaf.
                    groupPersonItem.owner = true;
                    View headView = LayoutInflater.from(GroupOptActivity.this).inflate(R.layout.item_group_members, null);
                    headView.findViewById(R.id.group_owner_view).setVisibility(View.VISIBLE);
                    SingleHeaderView groupHeadView = headView.findViewById(R.id.head_view);
                    TextView nameView = headView.findViewById(R.id.name_view);
                    headView.findViewById(R.id.line_view).setVisibility(View.GONE);
                    groupHeadView.setImage(model.name, model.headImg);
                    nameView.setText(model.name);
                    adapter.addHeaderView(headView);
                    headView.setOnClickListener(v -> PersonInfoActivity.intoActivity(GroupOptActivity.this, model.id));
                }
                item.addSubItem(groupPersonItem);
                persons.add(groupPersonItem);
                break;
            // Transfer and delete share the same filtering: everyone except ignored ids, with no
            // unSelectable marking.
            case OWNER_TRANSFER:
            case GROUP_MEMBER_DEL:
                if (!ignoreUsers.contains(model.id)) {
                    GroupPersonItem delGroupPersonItem = new GroupPersonItem(model.name, model.id, model.headImg);
                    item.addSubItem(delGroupPersonItem);
                    persons.add(delGroupPersonItem);
                }
                break;
        }
    }

    /**
     * type must not be null, since a switch on a null String throws NullPointerException.
     */
    private Type getType(String type){
        Type t = Type.GROUP_DEFAULT;
        switch (type) {
            case "group_create":
                t = Type.GROUP_CREATE;
                break;
            case "member_add":
                t = Type.GROUP_MEMBER_ADD;
                break;
            case "member_del":
                t = Type.GROUP_MEMBER_DEL;
                break;
            case "members_fetch":
                t = Type.GROUP_FETCH_MEMBERS;
                break;
            case "owner_transfer":
                t = Type.OWNER_TRANSFER;
                break;
        }
        return t;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this activity, which is what makes mPresenter
        // available to every fetch and write below.
        DaggerNetServiceComponent.builder().build().injectGroupOptActivity(this);
    }

    @Override
    public void setState(int code, String message) {
        // Any loading dialog is closed first, whatever the outcome.
        DialogUtils.getInstance().dismissDialog();
        // Until the first successful load the server code reaches handleState unchanged; after
        // that, failures such as a rejected create are always reported as the fixed code 10003.
        if (initedInterface) {
            handleState(10003, message);
        } else {
            handleState(code, message);
        }
    }

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }


    @Override
    void initViews() {
        ButterKnife.bind(this);
        // Registers this screen in the inherited groupOptActivities collection. user is then
        // loaded here because handleInit needs its id for ignoreUsers, so initViews must run
        // before handleInit.
        groupOptActivities.add(this);
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //搜索人
        searchDisplayLayout.setOnClickListener(view -> {
            searchDisplayLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchEditView.setText("");
            searchEditView.requestFocus();
            Utils.showInputPan(searchEditView);
            searchRecyclerView.setVisibility(View.VISIBLE);
            headView.setLeftVisibility(View.GONE)
                    .setRightVisibility(View.GONE);
        });
        searchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Case-sensitive substring match on the trimmed text, so "Li" finds "Li Wei" but
                // not "li"; an empty query matches every person, because contains("") is true.
                String targetName = editable.toString().trim();
                filterDatas.clear();
                for (GroupPersonItem item : persons) {
                    if (item.name.contains(targetName)) {
                        filterDatas.add(item);
                    }
                }
                searchAdapter.notifyDataSetChanged();
                // The confirm control only appears once the text has changed.
                searchConfirmView.setVisibility(View.VISIBLE);
            }
        });
        // Leaving search refreshes the tree so that checks made in the results show there. Listing
        // mode keeps the right button hidden because it never had one.
        searchConfirmView.setOnClickListener(view -> {
            notifyTreeView();
            searchEditView.setText("");
            searchEditView.clearFocus();
            searchRecyclerView.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            searchDisplayLayout.setVisibility(View.VISIBLE);
            headView.setLeftVisibility(View.VISIBLE);
            if (!"members_fetch".equals(optEntity.type)) {
                headView.setRightVisibility(View.VISIBLE);
            }
        });
        // Opens PersonSelectFragment with the current selection.
        selectLayout.setOnClickListener(view -> {
            PersonSelectFragment.startFragment(getSupportFragmentManager(), selectedList);
        });
    }

    /**
     * Listing mode has nothing to check, so the tree is not refreshed there.
     */
    private void notifyTreeView() {
        if (!"members_fetch".equals(optEntity.type)) {
            adapter.notifyDataSetChanged();
        }
    }

    //注册选中删除事件
    private void registSelectDelEvent() {
        // On the "10008" channel, whichever list is visible is refreshed first, and the item's
        // checked flag is then applied to the selection.
        LiveEventBus
                .get()
                .with("10008", GroupPersonItem.class)
                .observe(this, item -> {
                    if (searchRecyclerView.getVisibility() == View.VISIBLE) {
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    handleCheck(item);
                });
    }

    //注册选中事件
    private void registCheckEvent() {
        // On the "10006" channel, each item is applied directly to the selection, using its
        // checked flag.
        LiveEventBus
                .get()
                .with("10006", GroupPersonItem.class)
                .observe(this, item -> handleCheck(item));
    }

    /**
     * Adds or removes by item.checked and then redraws the title and selection bar. Example: 3
     * selected in delete mode gives an enabled "删除(3)" and "已选择：3人"; dropping to 0 disables the
     * button and hides the bar.
     */
    private void handleCheck(GroupPersonItem item) {
        if (item.checked) {
            selectedList.add(item);
        } else {
            selectedList.remove(item);
        }
        int count = selectedList.size();
        if (count <= 0) {
            headView.setRight("member_del".equals(optEntity.type) ? "删除" : "完成")
                    .setRightEnable(false);
            selectLayout.setVisibility(View.GONE);
        } else {
            headView.setRight(("member_del".equals(optEntity.type) ?
                    "删除(" : "完成(") + count + ")")
                    .setRightEnable(true);
            selectLayout.setVisibility(View.VISIBLE);
            selectView.setText("已选择：" + count + "人");
        }
    }

    //注册选择事件
    private void registRadioEvent() {
        // Single choice for transfer: every person whose id equals the posted id is checked and
        // all others are unchecked, then transferId is set and "完成" is enabled. While search
        // results are visible, this handler refreshes the main tree, not the search list.
        LiveEventBus
                .get()
                .with("10007", String.class)
                .observe(this, target -> {
                    for (GroupPersonItem item : persons) {
                        if (item.id.equals(target)) {
                            item.checked = true;
                        } else {
                            item.checked = false;
                        }
                    }
                    transferId = target;
                    headView.setRight("完成").setRightEnable(true);
                    if (searchRecyclerView.getVisibility() == View.VISIBLE) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void handleInit() {
        // With no entity in the Intent nothing is set up, and the adapters and fetches stay unset.
        optEntity = getIntent().getParcelableExtra(OPT_ENTITY);
        if (optEntity == null) {
            return;
        }
        //添加不可取消成员主要是为了保证已在群里的群成员不可被取消
        if (!TextUtils.isEmpty(optEntity.memberId)) {
            // The memberId goes into unCancelUsers before any fetch, so it is already in place
            // when the tree is built.
            unCancelUsers.add(optEntity.memberId);
        }
        Type type = getType(optEntity.type);
        switch (type) {
            case GROUP_DEFAULT:

                break;
            case GROUP_CREATE:
                headView.setTitle("选择联系人")
                        .setLeft("取消").setLeftVisibility(View.VISIBLE)
                        .setRight("完成").setRightVisibility(View.VISIBLE)
                        .setOnLeftListener(view -> {
                            finish();
                        })
                        .setOnRightListener(view -> createGroup());
                registCheckEvent();
                registSelectDelEvent();
                // Each mode creates its adapter and sets ignoreUsers before the fetch, because
                // handleDepts and handleMemberItem read both when the answer arrives. The second
                // constructor argument is false for the tree adapter and true for the search
                // adapter.
                adapter = new GroupCreateAddDelAdapter(contactsList, false);
                recyclerView.setAdapter(adapter);
                ignoreUsers.add(user.getUserId());//忽略自己
                searchAdapter = new GroupCreateAddDelAdapter(filterDatas, true);
                fetchContacts();
                break;
            case GROUP_MEMBER_ADD:
                headView.setTitle("选择联系人")
                        .setLeft("取消").setLeftVisibility(View.VISIBLE)
                        .setRight("完成").setRightVisibility(View.VISIBLE)
                        .setOnLeftListener(view -> {
                            finish();
                        })
                        .setOnRightListener(view -> addToGroup());
                ignoreUsers.add(user.getUserId());//忽略自己
                registCheckEvent();
                registSelectDelEvent();
                adapter = new GroupCreateAddDelAdapter(contactsList, false);
                recyclerView.setAdapter(adapter);
                searchAdapter = new GroupCreateAddDelAdapter(filterDatas, true);
                fetchGroupInfoAndContacts();
                break;
            case GROUP_MEMBER_DEL:
                headView.setTitle("删除成员")
                        .setLeft("取消").setLeftVisibility(View.VISIBLE)
                        .setRight("删除").setRightVisibility(View.VISIBLE)
                        .setOnLeftListener(view -> {
                            finish();
                        })
                        .setOnRightListener(view -> new XPopup.Builder(this)
                                .asConfirm("是否确认删除已选成员？", "", () -> {
                                    delFromGroup();
                                }).bindLayout(R.layout.dialog_confirm)
                                .show());
                registCheckEvent();
                registSelectDelEvent();
                adapter = new GroupCreateAddDelAdapter(contactsList, false);
                recyclerView.setAdapter(adapter);
                ignoreUsers.add(user.getUserId());//忽略自己
                searchAdapter = new GroupCreateAddDelAdapter(filterDatas, true);
                // Delete and transfer both request members with action "delete", while listing
                // uses "list".
                fetchMembers(optEntity.groupId, "delete");
                break;
            // Listing mode has no right button and subscribes to no selection events; it only
            // shows members.
            case GROUP_FETCH_MEMBERS:
                headView.setTitle("群成员")
                        .setLeft("取消").setLeftVisibility(View.VISIBLE)
                        .setOnLeftListener(view -> {
                            finish();
                        });
                adapter = new GroupViewAdapter(contactsList, false);
                searchAdapter = new GroupViewAdapter(filterDatas, true);
                recyclerView.setAdapter(adapter);
                fetchMembers(optEntity.groupId, "list");
                break;
            case OWNER_TRANSFER:
                headView.setTitle("选择新群主")
                        .setLeft("取消").setLeftVisibility(View.VISIBLE)
                        .setRight("完成").setRightVisibility(View.VISIBLE)
                        .setOnLeftListener(view -> {
                            finish();
                        })
                        .setOnRightListener(view -> new XPopup.Builder(this)
                                .asConfirm("是否确认转让群主权限？", "", () -> {
                                    transferOwner();
                                }).bindLayout(R.layout.dialog_confirm)
                                .show());
                registRadioEvent();
                adapter = new GroupTransferAdapter(contactsList, false);
                recyclerView.setAdapter(adapter);
                searchAdapter = new GroupTransferAdapter(filterDatas, true);
                ignoreUsers.add(user.getUserId());//忽略自己
                fetchMembers(optEntity.groupId, "delete");
                break;
        }
        // GROUP_DEFAULT leaves searchAdapter null, so this step is skipped there; otherwise
        // searches with no match show the "no result" empty view.
        if (searchAdapter != null) {
            searchRecyclerView.setAdapter(searchAdapter);
            searchAdapter.setEmptyView(new EmptyView(this, getString(R.string.no_search_result)));
        }
    }

    private void fetchContacts() {
        mPresenter.fetchContacts();
    }

    private void createGroup() {
        // Request ids are the selected ids with unCancelUsers inserted at index 0. Example:
        // memberId "a" plus selected "b" gives ["a", "b"]; with no ids at all, nothing happens.
        List<String> ids = new ArrayList<>();
        for (GroupPersonItem item : selectedList) {
            ids.add(item.id);
        }
        if (!Utils.isListEmpty(unCancelUsers)) {
            ids.addAll(0, unCancelUsers);
        }
        if (ids.size() == 0) {
            return;
        }
        //只选择了一人时直接进入单聊
        if (selectedList.size() == 1 && ids.size() == 1) {
            GroupPersonItem item = selectedList.get(0);
            ChatActivity.intoActivity(GroupOptActivity.this, new ChatBean.Build()
                    .id(item.id).name(item.name).type("type_person")
                    .headerUrl(item.headUrl).build());
            return;
        }
        DialogUtils.getInstance().showLoading(GroupOptActivity.this);
        GroupCreateRequest groupCreateRequest = new GroupCreateRequest();
        groupCreateRequest.userIds = ids;
        mPresenter.createGroup(groupCreateRequest);
    }

    /**
     * Sends only the newly selected ids for optEntity.groupId and does nothing when none are
     * selected. The loading dialog is closed by loadAddResult or setState.
     */
    private void addToGroup() {
        GroupModifyRequest addRequest = new GroupModifyRequest();
        List<String> ids = new ArrayList<>();
        for (GroupPersonItem item : selectedList) {
            ids.add(item.id);
        }
        if (ids.size() == 0) {
            return;
        }
        addRequest.groupId = optEntity.groupId;
        addRequest.userIds = ids;
        DialogUtils.getInstance().showLoading(this);
        mPresenter.addToGroup(addRequest);
    }

    private void fetchGroupInfoAndContacts() {
        GroupIdRequest groupIdRequest = new GroupIdRequest();
        groupIdRequest.groupId = optEntity.groupId;
        mPresenter.fetchGroupInfoAndContacts(groupIdRequest);
    }

    /**
     * Same shape as addToGroup, but for removal; it is reached only through the confirmation
     * dialog.
     */
    private void delFromGroup() {
        List<String> ids = new ArrayList<>();
        for (GroupPersonItem item : selectedList) {
            ids.add(item.id);
        }
        if (ids.size() == 0) {
            return;
        }
        GroupModifyRequest delRequest = new GroupModifyRequest();
        DialogUtils.getInstance().showLoading(this);
        delRequest.groupId = optEntity.groupId;
        delRequest.userIds = ids;
        mPresenter.delFromGroup(delRequest);
    }

    /**
     * Shared member request; listType becomes the request's action and tells the server which list
     * is wanted.
     */
    private void fetchMembers(String groupId, String listType) {
        GroupListRequest listRequest = new GroupListRequest();
        listRequest.groupId = groupId;
        listRequest.action = listType;
        mPresenter.fetchGroupMembers(listRequest);
    }

    /**
     * Sends the id held in transferId, as last set by the single-choice handler.
     */
    private void transferOwner() {
        DialogUtils.getInstance().showLoading(this);
        GroupTransferRequest transferRequest = new GroupTransferRequest();
        transferRequest.groupId = optEntity.groupId;
        transferRequest.toUserId = transferId;
        mPresenter.transferGroup(transferRequest);
    }


    /**
     * Entry point for all modes; the entity travels as a Parcelable extra under OPT_ENTITY.
     */
    public static void startActivity(Context c, GroupOptEntity optEntity) {
        Intent intent = new Intent(c, GroupOptActivity.class);
        intent.putExtra(OPT_ENTITY, optEntity);
        c.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_opt;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while search results are visible acts like the search confirm, closing search
        // instead of leaving the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (searchRecyclerView.getVisibility() == View.VISIBLE) {
                searchConfirmView.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open so that it does not outlive this screen.
        DialogUtils.getInstance().dismissDialog();
    }
}
