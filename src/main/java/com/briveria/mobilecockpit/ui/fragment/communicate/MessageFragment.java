/*
 * Shows the latest message of each chat, read from the local database, and keeps the list current
 * from events. onResume loads the list on an IO thread and applies it through a MessageDiff. While
 * the fragment is resumed, each Message posted on LiveEventBus channel "20001" is merged in by
 * addMsg: its chat moves to the top and the unread count is updated. Tapping a row opens
 * ChatActivity as a person, group or self chat. A long press offers deletion, which marks the chat
 * read, adds it to the ignore list and posts on "10005". Both updates scroll back to the top only
 * if the first row was fully visible beforehand.
 */
package com.briveria.mobilecockpit.ui.fragment.communicate;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.MessageAdapter;
import com.briveria.mobilecockpit.adapter.MessageDiff;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.ui.activity.ChatActivity;
import com.briveria.mobilecockpit.ui.fragment.BaseFragment;
import com.briveria.mobilecockpit.util.LocalDataUtils;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.widget.LoadingView;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名: MessageFragment
 * 描述: 消息界面
 **/
public class MessageFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading_frame)
    LoadingView loadingView;

    private MessageAdapter messageAdapter;

    /**
     * Initial backing list handed to MessageAdapter. Later updates go through setNewDiffData, and
     * addMsg reads the current rows from getData() rather than from this field.
     */
    private List<Message> messages = new ArrayList<>();
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    /**
     * Subscription for the running database load. The load disposes it itself once its result has
     * been applied.
     */
    private Disposable disposable;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.closeLoadAnimation();
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The left_layout view of the row carries an XPopup.Builder as its tag, so the
            // one-entry menu is attached to that row.
            XPopup.Builder builder =
                    (XPopup.Builder) adapter.getViewByPosition(recyclerView, position, R.id.left_layout).getTag();
            builder.asAttachList(new String[]{"删除该聊天"}, null, (index, text) -> {
                // The chat is marked read in the database and added to the ignore list first. Both
                // steps read the message before messageAdapter.remove shifts the positions of the
                // later rows.
                DBManager.getInstance().getMessageHandler().changeToRead(((Message) adapter.getItem(position)).chatWithId);
                LocalDataUtils.addToIgnore(((Message) adapter.getItem(position)).chatWithId);
                messageAdapter.remove(position);
                LiveEventBus.get().with("10005").post(true);
            }).bindItemLayout(R.layout.item_dir_change).show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire for the same touch.
            return true;
        });
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = (Message) adapter.getItem(position);
            // A message that is not p2p opens as a group chat, unless its type is self or it is
            // chatting with its own owner id. For example, a non-p2p message whose chatWithId
            // equals ownerId opens as type_self. The group branch passes memberStrs as the header
            // value.
            if ("p2p".equals(message.type)) {
                ChatActivity.intoActivity(getContext(),
                        new ChatBean.Build()
                                .id(message.chatWithId)
                                .name(message.userName)
                                .headerUrl(message.headImg)
                                .type("type_person")
                                .build());
            } else if (!"self".equals(message.type) && !(message.getChatWithId().equals(message.ownerId))) {
                ChatActivity.intoActivity(getContext(),
                        new ChatBean.Build()
                                .id(message.chatWithId)
                                .name(message.groupName)
                                .headerUrl(message.memberStrs)
                                .type("type_group")
                                .build());
            } else {
                ChatActivity.intoActivity(getContext(),
                        new ChatBean.Build()
                                .id(message.chatWithId)
                                .name(message.userName)
                                .headerUrl(message.headImg)
                                .type("type_self")
                                .build());
            }
            // Unread is cleared only on the displayed row, not in the database. The row is redrawn
            // only when the count actually changes.
            if (message.unread != 0) {
                message.unread = 0L;
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(messageAdapter);
        registerEvent();
    }

    private synchronized void initMessages() {
        // The scroll position is sampled before the asynchronous load, so the scroll decision
        // reflects where the user was when the load began.
        boolean atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        disposable = Observable.create((ObservableOnSubscribe<List<Message>>)
                emitter -> emitter.onNext(DBManager.getInstance().getMessageHandler().getTopMessages())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(messages -> {
            // The empty view is set only when data arrives, so the loading view alone is visible
            // while the first query runs.
            messageAdapter.setEmptyView(R.layout.layout_empty, recyclerView);
            loadingView.setVisibility(View.GONE);
            MessageDiff messageDiff = new MessageDiff(messages);
            messageAdapter.setNewDiffData(messageDiff);
            // The emitter sends one list and never completes, so the subscription is disposed by
            // hand after that single result.
            disposable.dispose();
            if (atTop) {
                refreshScrollToTop();
            }
        });
    }

    private void addMsg(Message message) {
        boolean atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        // Works on a copy of the adapter rows, so the diff compares the old data with the new
        // list.
        List<Message> messages = new ArrayList<>();
        messages.addAll(messageAdapter.getData());
        Message targetMessage = null;
        for (Message data : messages) {
            // Only the first row with the same chatWithId is matched and replaced.
            if (message.chatWithId.equals(data.chatWithId)) {
                targetMessage = data;
                break;
            }
        }
        if (targetMessage != null) {
            // The incoming message takes the old row's place and carries its count forward. For
            // example, old unread 3 plus an incoming STATE_UNREAD message gives 4; any other read
            // state keeps 3. A chat not yet listed starts at 1 or 0.
            message.unread = targetMessage.unread + (MessageConstants.STATE_UNREAD == message.readState ? 1 : 0);
            messages.remove(targetMessage);
            messages.add(0, message);
        } else {
            message.unread = MessageConstants.STATE_UNREAD == message.readState ? 1 : 0;
            messages.add(0, message);
        }
        MessageDiff messageDiff = new MessageDiff(messages);
        messageAdapter.setNewDiffData(messageDiff);
        if (atTop) {
            refreshScrollToTop();
        }
    }

    private void refreshScrollToTop() {
        // Posted on the handler so the scroll runs 350 ms after the diff call has returned.
        // The view is taken now: BaseFragment's unbind clears the field when the fragment detaches.
        RecyclerView list = recyclerView;
        handler.postDelayed(() -> list.scrollToPosition(0), 350);
    }

    @Override
    public void onResume() {
        super.onResume();
        initMessages();
        // Posts true on "10005" each time the screen returns; it is the same channel used after a
        // deletion.
        LiveEventBus.get().with("10005").post(true);
    }

    private void registerEvent() {
        // Observed with this fragment as the lifecycle owner. Messages that arrive while it is not
        // resumed or not attached are skipped, and onResume rebuilds the list from getTopMessages
        // instead.
        LiveEventBus.get().with("20001", Message.class).observe(this, message -> {
            if (isResumed() && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    addMsg(message);
                });
            }
        });
    }
}
