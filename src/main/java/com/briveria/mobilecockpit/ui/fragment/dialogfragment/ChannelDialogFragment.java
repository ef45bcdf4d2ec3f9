/*
 * Shows a bottom-sliding dialog where the user rearranges channel subscriptions in a three-column
 * grid and then submits the chosen set. Once the view is created it asks the injected presenter
 * for channels. loadChannels splits them into a subscribed section and a recommended section under
 * two title rows. ChannelAdapter reports moves between the sections through the OnChannelListener
 * callbacks, which reorder mDatas in place and notify the adapter. Submit sends the ids from the
 * subscribed section through the presenter, and loadSubmitResult either posts three LiveEventBus
 * events and closes or hands the error to setState.
 */
package com.briveria.mobilecockpit.ui.fragment.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ChannelAdapter;
import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.interfaces.OnChannelListener;
import com.briveria.mobilecockpit.presenter.ChannelSubmitPresenter;
import com.briveria.mobilecockpit.presenter.impl.ChannelSubmitPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingDialogFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChannelDialogFragment extends LoadingDialogFragment<ChannelSubmitPresenterImpl>
        implements OnChannelListener, ChannelSubmitPresenter.View {

    /**
     * Set to true once a non-empty channel list has arrived; from then on setState passes 10003 to
     * handleState, whatever state it is given.
     */
    boolean hasChannels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a no-title light theme keeps the dialog frame but drops the title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    protected int getLayout() {
        // getDialog can return null before the dialog exists, so the bottom-slide animation is
        // applied only when there is one.
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomSlideAnim);
        }
        return R.layout.dialog_channel;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this fragment, supplying the mPresenter that
        // loadData and the submit button use.
        DaggerNetServiceComponent.builder().build().injectChannelDialogFragment(this);
    }

    @Override
    protected void loadData() {
        mPresenter.fetchChannels();
    }

    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before initPages so that getReloadContainer returns this view rather than null
        // from here on.
        containerView = view.findViewById(R.id.container_view);
        initPages();
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        immersionBar = ImmersionBar.with(this);
        // Light status bar with dark icons; fitsSystemWindows keeps the layout clear of the status
        // bar.
        immersionBar
                .statusBarColor(R.color.color_F8F8F8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true);
        immersionBar.init();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        cancelView = view.findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(v -> dismiss());
        submitView = view.findViewById(R.id.submit_view);
        submitView.setOnClickListener(v -> {
            DialogUtils.getInstance().showLoading(getContext());
            SubscriptSubmitRequest request = new SubscriptSubmitRequest();
            // ids is a reused field, so it is cleared on each press to keep ids from an earlier
            // submission out of this one.
            ids.clear();
            for (Channel channel : mDatas) {
                // Only items in the subscribed section count, and locked default channels are left
                // out. For example, subscribed a and b plus default d give ids [a.id, b.id].
                if (channel.itemtype == Channel.TYPE_MY_CHANNEL && channel.channelType != Channel.CHANNEL_REMOVE_NOT) {
                    ids.add(channel.id);
                }
            }
            request.ids = ids;
            mPresenter.submitChannels(request);
        });
        // Runs after the listeners are wired; the result comes back through loadChannels.
        loadData();
    }

    private ChannelAdapter mAdapter;
    /**
     * Channel cells take one of the three columns, and title rows take all three.
     */
    public static final int SPAN_COUNT = 3;
    /**
     * Flat list the adapter draws: my-title row, subscribed channels, other-title row, then
     * recommended channels. Positions passed to onMove index into it.
     */
    private List<Channel> mDatas = new ArrayList<>();
    List<Channel> mSelectedDatas = new ArrayList<>();
    List<Channel> channels;
    /**
     * Ids the user has subscribed to, from the server response; never null after loadChannels has
     * succeeded.
     */
    List<Integer> selectIds;
    List<Channel> mUnSelectedDatas = new ArrayList<>();
    /**
     * Reused buffer for the ids of the submit request.
     */
    List<Integer> ids = new ArrayList<>();
    //第一次增加频道的名字
    private String firstAddChannelName = "";
    /**
     * Must run only after loadChannels has filled channels, selectIds and defaultIds with non-null
     * lists. A channel is subscribed if its id is selected, or if it is a default, in which case
     * it is also locked as CHANNEL_REMOVE_NOT. Every other channel is recommended.
     */
    private void initRecyclerView() {
        Channel myTitle = new Channel();
        myTitle.itemtype = Channel.TYPE_MY_TITLE;
        myTitle.name = "我的订阅";
        mDatas.add(myTitle);
        Channel otherTitle = new Channel();
        otherTitle.itemtype = Channel.TYPE_OTHER_TITLE;
        otherTitle.name = "推荐订阅";
        mDatas.add(otherTitle);

        for (Channel channel : channels) {
            if (selectIds.contains(channel.id)) {
                channel.itemtype = Channel.TYPE_MY_CHANNEL;
                mSelectedDatas.add(channel);
            } else {
                if (defaultIds.contains(channel.id)) {
                    channel.itemtype = Channel.TYPE_MY_CHANNEL;
                    channel.channelType = Channel.CHANNEL_REMOVE_NOT;
                    mSelectedDatas.add(channel);
                } else {
                    channel.itemtype = Channel.TYPE_OTHER_CHANNEL;
                    mUnSelectedDatas.add(channel);
                }
            }
        }
        // Inserting at index 1 places the subscribed channels between the two titles: titles [M,
        // O] with selected [a, b] become [M, a, b, O], and the recommended channels are appended
        // after O.
        mDatas.addAll(1, mSelectedDatas);
        mDatas.addAll(mUnSelectedDatas);

        mAdapter = new ChannelAdapter(mDatas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The span lookup must read the adapter's view types, since titles and channels share one
        // grid.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // type为3或者4的时候占一个空格，其他的情况下占满一行
                return (type == Channel.TYPE_MY_CHANNEL || type == Channel.TYPE_OTHER_CHANNEL) ? 1 : SPAN_COUNT;
            }
        });
        mAdapter.setOnChannelListener(this);
    }

    /**
     * Removes the item first, so endPos indexes the shortened list. For example, moving 1 to 3 in
     * [M, a, b, O] gives [M, b, O] and then [M, b, O, a]. notifyItemMoved then lets the adapter
     * animate the same move.
     */
    private void onMove(int startPos, int endPos, boolean isAdd) {
        Channel channel = mDatas.get(startPos);
        //先删除之前的位置
        mDatas.remove(startPos);
        //插入移动后的位置
        mDatas.add(endPos, channel);
        mAdapter.notifyItemMoved(startPos, endPos);
        // Records only the first channel added while the name is empty. Moving a channel out
        // clears it only when the names match, so the match is by name, not by id.
        if (isAdd) {
            if (TextUtils.isEmpty(firstAddChannelName)) {
                firstAddChannelName = channel.name;
            }
        } else {
            if (channel.name.equals(firstAddChannelName)) {
                firstAddChannelName = "";
            }
        }

    }


    @Override
    public void onMoveToMyChannel(int startPos, int endPos) {

        onMove(startPos, endPos, true);

    }


    @Override
    public void onMoveToOtherChannel(int startPos, int endPos) {

        onMove(startPos, endPos, false);
    }

    @Override
    public void onFinish(String msg) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar state tied to the activity and dialog is released only while an activity is
        // still attached.
        if (getActivity() != null)
            ImmersionBar.destroy(getActivity(), getDialog());
        // Closes any loading dialog left open by submit, so it does not outlive this fragment.
        DialogUtils.getInstance().dismissDialog();
    }

    @Override
    public void loadSubmitResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        // Code 0 means success. Three event keys are posted true for any listeners, then the
        // dialog closes.
        if (response.getCode() == 0) {
            LiveEventBus.get().with("10003").post(true);
            LiveEventBus.get().with("10002").post(true);
            LiveEventBus.get().with("10004").post(true);
            dismiss();
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void loadChannels(BaseResponse<ChannelModel> response) {
        // Clears the loading state first; the branches below then either build the grid or set
        // another state, 101 when there is no data or the channel list is empty.
        setState(0, "");
        if (response.getCode() == 0) {
            ChannelModel data = response.getData();
            if(data == null){
                setState(101,"");
            }else {
                channels = data.channel;
                selectIds = data.selectIds;
                defaultIds = data.defaultId;
                if (Utils.isListEmpty(channels)) {
                    setState(101,"");
                    return;
                }
                // Set before the grid is built, so later setState calls, such as a failed submit,
                // use 10003.
                hasChannels = true;
                // Missing id lists become empty lists, so initRecyclerView can call contains
                // without null checks.
                if (Utils.isListEmpty(selectIds)) {
                    selectIds = new ArrayList<>();
                }
                if (Utils.isListEmpty(defaultIds)) {
                    defaultIds = new ArrayList<>();
                }
                initRecyclerView();
            }
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

   @Override
    public void setState(int state, String msg) {
        DialogUtils.getInstance().dismissDialog();
        // Before any channels load, the caller's state passes through unchanged.
        if(hasChannels){
            handleState(10003,msg);
        }else {
            handleState(state,msg);
        }
    }

    User user;

    ImmersionBar immersionBar;

    RecyclerView mRecyclerView;

    TextView cancelView;

    TextView submitView;

    LinearLayout containerView;

    /**
     * Ids of channels that are always subscribed and cannot be removed.
     */
    List<Integer> defaultIds;
}
