/*
 * Shows a group's details and lets the user open the member list, add or remove members, rename
 * the group, transfer it, or leave it. initViews reads the group id from the launching intent,
 * wires the click handlers and subscribes to a refresh event. fetchData then asks the presenter
 * for the group info, which comes back through loadGroupInfos to fill the member grid and show the
 * owner-only rows. The haveInit flag is set on the first successful load and cleared by the
 * refresh event, and it changes how setState reports later states. Leaving the group goes through
 * removeGroup and loadGroupOutResult, which clears local messages and broadcasts the group id
 * before closing.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.GroupManageAdapter;
import com.briveria.mobilecockpit.bean.GroupMemberModifyModel;
import com.briveria.mobilecockpit.bean.GroupOptEntity;
import com.briveria.mobilecockpit.bean.request.GroupIdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.GroupInfoPresenter;
import com.briveria.mobilecockpit.presenter.impl.GroupInfoPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.GroupNameModifyFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.GroupManageItemView;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class GroupInfoActivity extends LoadingBaseActivity<GroupInfoPresenterImpl> implements GroupInfoPresenter.View {

    @BindView(R.id.group_members_view)
    GroupManageItemView groupMembersView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.group_name_view)
    GroupManageItemView groupNameView;
    @BindView(R.id.group_transfer_view)
    GroupManageItemView groupTransferView;
    @BindView(R.id.del_view)
    TextView delView;
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.container_view)
    NestedScrollView containerView;
    private String groupId;
    /**
     * Current user, read from the local database in initViews and compared with the first member's
     * id to decide whether the owner-only rows are shown.
     */
    private User user;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manage;
    }

    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void fetchData() {
         // Without a group id from the intent there is nothing to request, so the fetch does
         // nothing.
         if(TextUtils.isEmpty(groupId)){
             return;
         }
         GroupIdRequest request =new GroupIdRequest();
         request.groupId = groupId;
         mPresenter.fetchGroupInfos(request);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectGroupInfoActivity(this);
    }

    @Override
    public void setState(int status, String message) {
        // Any pending progress dialog is closed first, whether the state reports success or
        // failure.
        DialogUtils.getInstance().dismissDialog();
        // After a load has succeeded, every state is passed on with the fixed code 10003 in place
        // of status, so handleState gets the caller's own code only before the first success.
        if(haveInit){
            handleState(10003,message);
        }else {
            handleState(status,message);
        }

    }

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    /**
     * True after the first successful group info load; the refresh event resets it before
     * refetching, so setState forwards the real status again.
     */
    boolean  haveInit;
    @Override
    void initViews() {
        ButterKnife.bind(this);
        // Subscribing here, before any fetch, lets a refresh posted while this screen is alive
        // trigger a reload.
        registRefresh();
        headView.setOnLeftListener(view ->finish());
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        // The key must match the extra written by intoActivity.
        groupId = getIntent().getStringExtra("groupid");
        // Seven columns, and the lists built in loadGroupInfos hold at most seven entries, so the
        // members fit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setHasFixedSize(true);
        groupMembersView.setOnClickListener(view -> GroupOptActivity.startActivity(this,new GroupOptEntity.Builder().type("members_fetch").groupId(groupId).build()));
        // Leaving happens only after the user confirms the popup, whose confirm callback calls
        // removeGroup.
        delView.setOnClickListener(view -> new XPopup.Builder(this).asConfirm("是否确认退出及删除该群聊？","",()->removeGroup()).bindLayout(R.layout.dialog_confirm).show());
        groupTransferView.setOnClickListener(view -> GroupOptActivity.startActivity(this,new GroupOptEntity.Builder().type("owner_transfer").groupId(groupId).build()));
    }

    private void removeGroup(){
        if(TextUtils.isEmpty(groupId)){
            return;
        }
        GroupIdRequest request = new GroupIdRequest();
        request.groupId = groupId;
        mPresenter.outGroup(request);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen in
     * the task instead of stacking another copy on top.
     */
    public static void intoActivity(Context activity,String groupid){
        Intent intent = new Intent(activity,GroupInfoActivity.class);
        intent.putExtra("groupid",groupid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void loadGroupInfos(BaseResponse<GroupInfoModel> result) {
        // Code 0 is success; any other code goes to setState along with the server message.
        if(result.getCode() == 0){
            setState(0,"");
            // This is set before the data is checked, so a success with null data still counts as
            // initialized.
            haveInit = true;
            GroupInfoModel data = result.getData();
            if(data !=null){
                groupMembersView.setContent(data.memberCount+"人");
                List<MemberModel> list = data.members;
                if(Utils.isListEmpty(list)){
                    recyclerView.setVisibility(View.GONE);
                }else {
                    MemberModel one = list.get(0);
                    // The current user is treated as the owner when they are the first entry in
                    // the member list.
                    if(one !=null && user.getUserId().equals(one.id)){
                        // Worked owner case: 8 members are cut to the first 4, then PLUS makes 5
                        // and REDUCE makes 6. Exactly 5 members are kept whole and become 7 with
                        // both buttons.
                        if(list.size() > 5){
                            list = list.subList(0,4);
                        }
                        list.add(new GroupMemberModifyModel(GroupMemberModifyModel.PLUS));
                        // REDUCE is added only when the list, counting PLUS, has more than two
                        // entries, which means at least two real members.
                        if(list.size() >2){
                            list.add(new GroupMemberModifyModel(GroupMemberModifyModel.REDUCE));
                        }
                        groupTransferView.setVisibility(View.VISIBLE);
                        groupNameView.setVisibility(View.VISIBLE);
                        groupNameView.setContent(data.groupName);
                        // The listener captures this load's data, so the rename fragment opens
                        // with the group name from this response.
                        groupNameView.setOnClickListener(view -> {
                            if(TextUtils.isEmpty(groupId)){
                                return;
                            }
                            GroupNameModifyFragment.startFragment(getSupportFragmentManager(),data.groupName,groupId);
                        });

                    }else {
                        // Worked non-owner case: 8 members are cut to 5 and PLUS makes 6, while 6
                        // members stay whole and become 7.
                        if(list.size() > 6){
                            list= list.subList(0,5);
                        }
                        list.add(new GroupMemberModifyModel(GroupMemberModifyModel.PLUS));
                        // A reload after a transfer takes back the manager's rows.
                        groupTransferView.setVisibility(View.GONE);
                        groupNameView.setVisibility(View.GONE);
                    }
                    GroupManageAdapter adapter = new GroupManageAdapter(list);
                    // The lambda needs an effectively final reference, because list may have been
                    // reassigned to a sub-list above.
                    List<MemberModel> finalList = list;
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // The position indexes the same list the adapter was given, so the
                        // PLUS/REDUCE buttons are told apart from real members by their type.
                        MemberModel memberModel = finalList.get(position);
                        if(memberModel instanceof GroupMemberModifyModel){
                            if(((GroupMemberModifyModel) memberModel).type == GroupMemberModifyModel.PLUS){
                                GroupOptActivity.startActivity(this,new GroupOptEntity.Builder().groupId(groupId).type("member_add").build());
                            }else {
                                GroupOptActivity.startActivity(this,new GroupOptEntity.Builder().groupId(groupId).type("member_del").build());
                            }
                        }else {
                            PersonInfoActivity.intoActivity(this,memberModel.id);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }
        }else{
            setState(result.getCode(),result.getMsg());
        }
    }

    @Override
    public void loadGroupOutResult(BaseResponse result) {
        // The dialog is closed on both outcomes, before the result code is checked.
        DialogUtils.getInstance().dismissDialog();
        if(result.getCode() == 0){
            // On success, the locally stored messages for this group are deleted and the id is
            // posted on the "10010" channel before the screen closes.
            DBManager.getInstance().getMessageHandler().delMessages(groupId);
            LiveEventBus.get().with("10010").post(groupId);
            finish();
        }else {
            setState(result.getCode(),result.getMsg());
        }
    }

    private void registRefresh(){
        // With this activity as the lifecycle owner, the observer lives only as long as this
        // screen.
        LiveEventBus.get().with("10009", Boolean.class).observe(this,aBoolean -> {
            haveInit = false;
            fetchData();
        });
    }
}
