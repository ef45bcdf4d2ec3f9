/*
 * Shows a frameless full-screen dialog where the user taps channels in a three-column grid to
 * toggle each subscription, then submits. loadData fetches through the injected presenter.
 * loadChannels marks default channels as selected and locked, then builds the grid. The subscribe
 * button sends the ids of selected channels that are not defaults. Selection is kept in each
 * Channel's isChannelSelect flag inside the channels list, which the adapter and the click
 * listener both use. A successful submit posts three LiveEventBus events and closes the dialog,
 * and failures go through setState.
 */
package com.briveria.mobilecockpit.ui.fragment.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ChannelOnceAdapter;
import com.briveria.mobilecockpit.bean.request.SubscriptSubmitRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.bean.result.ChannelModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.ChannelSubmitPresenter;
import com.briveria.mobilecockpit.presenter.impl.ChannelSubmitPresenterImpl;
import com.briveria.mobilecockpit.ui.fragment.LoadingDialogFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChannelOnceDialogFragment extends LoadingDialogFragment<ChannelSubmitPresenterImpl>
implements ChannelSubmitPresenter.View {

    boolean hasChannels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a fullscreen theme, so the layout fills the screen.
        setStyle(STYLE_NO_FRAME,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    protected int getLayout() {
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomSlideAnim);
        }
        return R.layout.fragment_subscript_once;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view.findViewById(R.id.container_view);
        initPages();
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        mRecyclerView = view.findViewById(R.id.recycler_view);
        closeView = view.findViewById(R.id.close_view);
        closeView.setOnClickListener(v->{
            dismiss();
        });
        subscriptView = view.findViewById(R.id.subscript_view);
        subscriptView.setOnClickListener(v->{
            // Until the channels have loaded there is nothing to submit.
            if (channels == null) return;
            DialogUtils.getInstance().showLoading(getContext());
            SubscriptSubmitRequest request = new SubscriptSubmitRequest();
            // Cleared on each press so ids from an earlier submission are not resent.
            ids.clear();
            for (Channel channel : channels) {
                // Default channels are selected but locked, so they are skipped. For example, a
                // selected, b unselected and default d give ids [a.id].
                if (channel.isChannelSelect && channel.channelType != Channel.CHANNEL_REMOVE_NOT) {
                    ids.add(channel.id);
                }
            }
            request.ids = ids;
            mPresenter.submitChannels(request);
        });
        loadData();
    }

    private ChannelOnceAdapter adapter;

    private void initRecyclerView() {
        adapter = new ChannelOnceAdapter(channels);
        // A locked channel only shows a toast ("Sorry, this kind of subscription cannot be
        // cancelled") and keeps its selection. Any other channel flips its flag, and only that
        // cell is redrawn.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (channels.get(position).channelType == Channel.CHANNEL_REMOVE_NOT) {
                ToastFactory.showShortToast(getContext(), "对不起，不可取消该类订阅");
                return;
            }
            channels.get(position).isChannelSelect = !channels.get(position).isChannelSelect;
            adapter.notifyItemChanged(position);
        });
        // There is no span lookup here, so every channel takes one cell and three fill a row.
        final int SPAN_COUNT = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),SPAN_COUNT);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog left open by submit, so it does not outlive this fragment.
        DialogUtils.getInstance().dismissDialog();
    }

    @Override
    public void loadSubmitResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        // Code 0 means success: the same three event keys are posted true before the dialog
        // closes.
        if (response.getCode() == 0) {
            LiveEventBus.get().with("10003").post(true);
            LiveEventBus.get().with("10002").post(true);
            LiveEventBus.get().with("10004").post(true);
            dismiss();
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    User user;

    RecyclerView mRecyclerView;

    @Override
    public void loadChannels(BaseResponse<ChannelModel> response) {
        // Clears the loading state first; 101 follows when the data is null or holds no channels,
        // and the return leaves hasChannels false.
        setState(0, "");
        if (response.getCode() == 0) {
            ChannelModel data = response.getData();
            if (data == null || Utils.isListEmpty(data.channel)) {
                setState(101, "");
                return;
            }
            hasChannels = true;
            channels = data.channel;
            defaultIds = data.defaultId;
            if (Utils.isListEmpty(defaultIds)) {
                defaultIds = new ArrayList<>();
            }
            // Default channels are forced selected and locked: they show as chosen, but the
            // subscribe button leaves them out of the request.
            for (Channel channel : channels) {
                if (defaultIds.contains(channel.id)) {
                    channel.channelType = Channel.CHANNEL_REMOVE_NOT;
                    channel.isChannelSelect = true;
                }
            }
            initRecyclerView();
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectChannelOnceDialogFragment(this);
    }

    @Override
    protected void loadData() {
        mPresenter.fetchChannels();
    }

    @Override
    public View getReloadContainer() {
        return containerView;
    }

    LinearLayout containerView;

    @Override
    public void setState(int state, String msg) {
        DialogUtils.getInstance().dismissDialog();
        // Once channels have loaded every state becomes 10003; before that the caller's state
        // passes through unchanged.
        if(hasChannels){
            handleState(10003,msg);
        }else {
            handleState(state,msg);
        }
    }

    /**
     * Null until loadChannels succeeds, which is what the subscribe button checks before it builds
     * a request.
     */
    List<Channel> channels;
    List<Integer> defaultIds;

    View closeView;

    View subscriptView;

    List<Integer> ids = new ArrayList<>();
}
