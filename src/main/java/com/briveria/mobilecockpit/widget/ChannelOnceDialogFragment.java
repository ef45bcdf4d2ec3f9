/*
 * Shows every channel in one three-column grid where the user ticks channels and submits them in a
 * single step. onViewCreated wires the close and submit views and starts the load.
 * onChannelsLoaded marks the ids in defaultIds as ticked and non-removable, then builds the grid.
 * Grid clicks toggle isChannelSelect on the same channels list that the submit handler later
 * reads, and the submit result and errors follow the same path as in ChannelDialogFragment.
 */
package com.briveria.mobilecockpit.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.adapter.ChannelOnceAdapter;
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
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.renminzhengwu.zwt.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelOnceDialogFragment extends LoadingDialogFragment<SubscriptPresenter> implements SubscriptView {

    RecyclerView recyclerView;
    private ChannelOnceAdapter channelAdapter;
    View closeView;
    View subscriptView;

    User currentUser;

    List<Channel> channels;
    List<Integer> defaultIds;
    /**
     * Reused on each submit and cleared first; this same list object is handed to the request.
     */
    List<Integer> selectedIds = new ArrayList<>();
    // 是否已经获取过订阅分类数据。
    boolean loaded;

    @Override
    protected int getLayoutId() {
        // getDialog returns null before the dialog has been created, so the animation is set only
        // when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomSlideAnim);
        }
        return R.layout.fragment_subscript_once;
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
        // 全屏显示，且从底部弹出。
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog so a pending submit spinner does not outlive this
        // fragment.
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

        recyclerView = view.findViewById(R.id.recycler_view);
        closeView = view.findViewById(R.id.close_view);
        closeView.setOnClickListener(v -> {
            dismiss();
        });
        subscriptView = view.findViewById(R.id.subscript_view);
        subscriptView.setOnClickListener(v -> {
            // Until the channels have loaded there is nothing to submit.
            if (channels == null) return;
            DialogUtils.getInstance().showLoading(getContext());
            SubscriptSubmitRequest request = new SubscriptSubmitRequest();
            selectedIds.clear();
            for (Channel channel : channels) {
                // Only ticked, removable channels are sent; default channels are ticked at load
                // but always left out, so ticked A and default B send [A].
                if (!channel.isChannelSelect) {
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
        onRetry();
    }

    private void buildChannelList() {
        channelAdapter = new ChannelOnceAdapter(channels);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Default channels cannot be unticked: the click shows a toast and leaves the flag set
            // to true.
            if (channels.get(position).channelType == Channel.CHANNEL_REMOVE_NOT) {
                ToastFactory.showShortToast(getContext(), "对不起，不可取消该类订阅");
            } else {
                // Toggles the flag on the shared channel object and redraws only that cell, and
                // the submit handler reads this flag later.
                channels.get(position).isChannelSelect = !channels.get(position).isChannelSelect;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onSubmitResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();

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
        // Clears the loading state through onError(0, "") before the response is checked, as
        // ChannelDialogFragment does.
        onError(0, "");
        if (response.getCode() == 0) {
            ChannelModel data = response.getData();
            // A missing body and an empty channel list are both reported as 101, and loaded stays
            // false so that code is not replaced.
            if (data == null || Utils.isListEmpty(data.channel)) {
                onError(101, "");
                return;
            }
            // Set before the grid is built, so from here on any error, including a failed submit,
            // reaches handleRequestError as 10003.
            loaded = true;
            channels = data.channel;
            defaultIds = data.defaultId;
            if (Utils.isListEmpty(defaultIds)) {
                defaultIds = new ArrayList<>();
            }
            for (Channel c : channels) {
                if (defaultIds.contains(c.id)) {
                    // The flags are set on the loaded objects themselves, so the adapter and the
                    // submit handler see the same values.
                    c.channelType = Channel.CHANNEL_REMOVE_NOT;
                    c.isChannelSelect = true;
                }
            }
            buildChannelList();

        } else {
            onError(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        DialogUtils.getInstance().dismissDialog();
        // Same rule as ChannelDialogFragment: once loaded, the passed code is replaced by 10003.
        if (loaded) {
            handleRequestError(10003, errMsg);
        } else {
            handleRequestError(code, errMsg);
        }
    }

}
