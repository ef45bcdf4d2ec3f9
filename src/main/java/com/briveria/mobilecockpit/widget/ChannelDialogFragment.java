/*
 * Lets the user rearrange channel subscriptions in a bottom dialog and submit them. onViewCreated
 * wires the cancel and submit views and asks the presenter to load. onChannelsLoaded sorts the
 * channels into allChannels, which is also the adapter's backing list, so moves reported through
 * onChannelMoved and onChannelPinned edit it in place. Submit sends the ids of the movable
 * channels in the subscribed section, and onSubmitResult posts to three event keys and closes the
 * dialog on success.
 */
package com.briveria.mobilecockpit.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.adapter.ChannelAdapter;
import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.di.component.DependencyComponent;
import com.briveria.mobilecockpit.mvp.SubscriptView;
import com.briveria.mobilecockpit.mvp.presenter.SubscriptPresenter;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.renminzhengwu.zwt.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelDialogFragment extends LoadingDialogFragment<SubscriptPresenter> implements SubscriptView, OnChannelMoveListener {

    /**
     * A flat grid model in this order: subscribed title, subscribed channels, recommended title,
     * then recommended channels. Adapter positions index straight into it.
     */
    private List<Channel> allChannels = new ArrayList<>();
    List<Channel> subscribedChannels = new ArrayList<>();
    List<Channel> recommendedChannels = new ArrayList<>();
    List<Integer> selectedIds = new ArrayList<>();
    /**
     * Holds the name of one pinned channel and is empty when none is pinned; moveChannel maintains
     * it.
     */
    private String pinnedName = "";
    ChannelAdapter channelAdapter;

    RecyclerView recyclerView;
    TextView cancelView;
    TextView submitView;

    ImmersionBar immersionBar;
    User currentUser;

    /**
     * The raw load result: all channels, the ids the user picked, and the ids that are marked
     * non-removable.
     */
    List<Channel> channels;
    List<Integer> selectIds;
    List<Integer> defaultIds;
    /**
     * Set only after a load returns a non-empty channel list; from then on, onError forwards a
     * fixed code.
     */
    boolean loaded;

    @Override
    protected int getLayoutId() {
        // getDialog is null until the dialog has been created, so the slide animation is set only
        // when the dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomSlideAnim);
        }
        return R.layout.dialog_channel;
    }

    @Override
    public View getLoadingView() {
        return containerView;
    }

    @Override
    protected void initViews() {
        DependencyComponent.builder().build().inject(this);
    }

    @Override
    protected void onRetry() {
        presenter.loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why it goes in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ImmersionBar.destroy(getActivity(), getDialog());
        }
        // Closes the shared loading dialog that the submit step shows, so it does not stay up
        // after this fragment is gone.
        DialogUtils.getInstance().dismissDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    LinearLayout containerView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view.findViewById(R.id.container_view);
        initLoadService();

        currentUser = DBManager.getInstance().getUserHandler().getCurrentUser();

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_F8F8F8);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        recyclerView = view.findViewById(R.id.recyclerView);
        cancelView = view.findViewById(R.id.cancel_view);
        cancelView.setOnClickListener(v -> {
            dismiss();
        });
        submitView = view.findViewById(R.id.submit_view);
        submitView.setOnClickListener(v -> {
            DialogUtils.getInstance().showLoading(getContext());
            SubscriptSubmitRequest request = new SubscriptSubmitRequest();
            // The list is reused across taps, so it is cleared to drop ids from an earlier submit.
            selectedIds.clear();
            for (Channel channel : allChannels) {
                // Only channels in the subscribed section are sent, and those marked
                // CHANNEL_REMOVE_NOT are left out. For example, subscribed A (picked) and B
                // (default) send [A].
                if (channel.itemtype != Channel.TYPE_MY_CHANNEL) {
                    continue;
                }
                if (channel.channelType == Channel.CHANNEL_REMOVE_NOT) {
                    continue;
                }
                selectedIds.add(channel.id);
            }
            request.ids = selectedIds;
            presenter.submitSubscript(request);
        });
        // Starts the first load; onRetry is also the retry hook, so both paths go through
        // presenter.loadData.
        onRetry();
    }

    /**
     * A channel in selectIds stays movable even if it is also in defaultIds. A channel found only
     * in defaultIds is subscribed and marked CHANNEL_REMOVE_NOT, and every other channel goes to
     * the recommended section.
     */
    private void buildChannelList() {
        Channel channel = new Channel();
        channel.itemtype = Channel.TYPE_MY_TITLE;
        channel.name = "我的订阅";
        allChannels.add(channel);
        channel = new Channel();
        channel.itemtype = Channel.TYPE_OTHER_TITLE;
        channel.name = "推荐订阅";
        allChannels.add(channel);

        for (Channel c : channels) {
            if (selectIds.contains(c.id)) {
                c.itemtype = Channel.TYPE_MY_CHANNEL;
                subscribedChannels.add(c);
            } else if (defaultIds.contains(c.id)) {
                c.itemtype = Channel.TYPE_MY_CHANNEL;
                c.channelType = Channel.CHANNEL_REMOVE_NOT;
                subscribedChannels.add(c);
            } else {
                c.itemtype = Channel.TYPE_OTHER_CHANNEL;
                recommendedChannels.add(c);
            }
        }

        // Inserting at index 1 puts the subscribed channels between the two titles. For example,
        // channels A, B, C with selectIds [A] and defaultIds [B] give [my title, A, B, other
        // title, C].
        allChannels.addAll(1, subscribedChannels);
        allChannels.addAll(recommendedChannels);
        channelAdapter = new ChannelAdapter(allChannels);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(channelAdapter);
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        // Registering this fragment routes the adapter's move events to onChannelMoved and
        // onChannelPinned.
        channelAdapter.setOnChannelListener(this);
    }


    /**
     * The item is removed first and then inserted, so toPosition indexes the shortened list, which
     * matches what notifyItemMoved expects. Only the first pinned name is kept while one is set,
     * and it clears when that same channel is moved unpinned: pin X, pin Y, then move X leaves
     * pinnedName empty.
     */
    private void moveChannel(int fromPosition, int toPosition, boolean isPinned) {
        Channel channel = allChannels.get(fromPosition);
        allChannels.remove(fromPosition);
        allChannels.add(toPosition, channel);
        channelAdapter.notifyItemMoved(fromPosition, toPosition);
        if (isPinned) {
            if (TextUtils.isEmpty(pinnedName)) {
                pinnedName = channel.name;
            }
        } else {
            if (channel.name.equals(pinnedName)) {
                pinnedName = "";
            }
        }
    }

    @Override
    public void onChannelMoved(int fromPosition, int toPosition) {
        moveChannel(fromPosition, toPosition, false);
    }

    @Override
    public void onChannelPinned(int fromPosition, int toPosition) {
        moveChannel(fromPosition, toPosition, true);
    }

    @Override
    public void onSubmitResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();

        // Only code 0 counts as success; any other code goes to onError together with the server
        // message.
        if (response.getCode() == 0) {
            LiveEventBus.get().with("10003").post(true);
            LiveEventBus.get().with("10002").post(true);
            LiveEventBus.get().with("10004").post(true);
            dismiss();
        } else {
            onError(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onChannelsLoaded(BaseResponse<ChannelModel> response) {
        // Every response first passes through onError with code 0, which also closes the loading
        // dialog; a real error, if any, is reported after that.
        onError(0, "");
        if (response.getCode() == 0) {
            ChannelModel data = response.getData();
            if (data == null) {
                onError(101, "");
                return;
            }
            channels = data.channel;
            selectIds = data.selectIds;
            defaultIds = data.defaultId;
            // Returns before loaded is set, so an empty channel list reaches handleRequestError as
            // 101 and a later reload's leading onError(0, "") still shows the content.
            if (Utils.isListEmpty(channels)) {
                onError(101, "");
                return;
            }
            loaded = true;
            // Empty id lists are replaced with new lists so the contains checks in
            // buildChannelList always have a list to query.
            if (Utils.isListEmpty(selectIds)) {
                selectIds = new ArrayList<>();
            }
            if (Utils.isListEmpty(defaultIds)) {
                defaultIds = new ArrayList<>();
            }
            buildChannelList();

        } else {
            onError(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        DialogUtils.getInstance().dismissDialog();
        // After a successful load, any later error, such as a failed submit, is forwarded as 10003
        // whatever its own code; before that, the caller's code passes through unchanged.
        if (loaded) {
            handleRequestError(10003, errMsg);
        } else {
            handleRequestError(code, errMsg);
        }
    }

}
