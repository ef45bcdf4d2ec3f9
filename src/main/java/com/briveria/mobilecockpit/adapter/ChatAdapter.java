/*
 * Binds chat messages to a RecyclerView and picks a layout from each message's view type: left and
 * right bubbles, a centre line, left and right file cards, and left and right link cards. convert
 * first turns the stored content into one MessageContentBean, then fills the row for its view type
 * and registers child-click ids that the hosting screen handles. File rows without a local path go
 * through handleDownloading. It subscribes the row to progress events on LiveEventBus and stores
 * an unsubscribe Runnable on the item view, so rebinding the holder drops the old subscription
 * first.
 */
package com.briveria.mobilecockpit.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.aspsine.multithreaddownload.DownloadInfo;
import com.aspsine.multithreaddownload.DownloadManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.MessageContentBean;
import com.briveria.mobilecockpit.bus.ProgressEntity;
import com.briveria.mobilecockpit.db.message.Message;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.MessageConstants;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.util.glide.GlideUtils;
import com.briveria.mobilecockpit.widget.MTextView;
import com.briveria.mobilecockpit.widget.MaskImageView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;
import com.leon.lfilepickerlibrary.utils.FileUtils;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {

    /**
     * Compared with "type_group" when incoming rows are bound. On a match each row shows its own
     * sender avatar and name; otherwise the name is hidden and the avatar image is taken from the
     * first message in the adapter's data.
     */
    private String type;

    public ChatAdapter(List<Message> data, String type) {
        super(data);
        // Each Message's item type selects the layout registered here, so the literal codes 1003
        // to 1007 must equal what the items report for the centre, file and link layouts to be
        // used.
        addItemType(MessageConstants.ITEM_LEFT, R.layout.item_chat_left_common);
        addItemType(MessageConstants.ITEM_RIGHT, R.layout.item_chat_right_common);
        addItemType(1003, R.layout.item_chat_center);
        addItemType(1004, R.layout.item_chat_right_file);
        addItemType(1005, R.layout.item_chat_left_file);
        addItemType(1007, R.layout.item_chat_left_url);
        addItemType(1006, R.layout.item_chat_right_url);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

        // setGone with true shows the time header and with false removes it from layout, so rows
        // without a timeShow string take no space for it.
        if (!TextUtils.isEmpty(item.timeShow)) {
            helper.setGone(R.id.time_view, true);
            helper.setText(R.id.time_view, item.timeShow);
        } else {
            helper.setGone(R.id.time_view, false);
        }

        //按同一数据结构处理
        MessageContentBean messageContentBean;
        // Every branch reads from one MessageContentBean. JSON content is parsed into it, while
        // plain text is wrapped with only its content field set, leaving fields such as name, size
        // or title at their defaults.
        if (Utils.isJson(item.content)) {
            messageContentBean = GsonParseUtil.getInstance().gson
                    .fromJson(item.content, MessageContentBean.class);
        } else {
            messageContentBean = new MessageContentBean();
            messageContentBean.content = item.content;
        }
        switch (helper.getItemViewType()) {
            case MessageConstants.ITEM_LEFT:
            case MessageConstants.ITEM_RIGHT:
                // Only "text" and "picture" switch between the text and image views; any other
                // contentType leaves both views as this holder last had them.
                switch (item.contentType) {
                    case "text":
                        helper.setGone(R.id.chat_img_view, false)
                                .setGone(R.id.chat_text_view, true)
                                .setText(R.id.chat_text_view, messageContentBean.content);
                        break;
                    case "picture":
                        helper.setGone(R.id.chat_img_view, true)
                                .setGone(R.id.chat_text_view, false);
                        // The picture is loaded from the whole Message, not from the parsed bean,
                        // into the inner view of the MaskImageView.
                        GlideUtils.getInstance().loadChatImg(mContext, item, ((MaskImageView) helper.getView(R.id.chat_img_view)).getView());

                        break;
                }
                if (helper.getItemViewType() == MessageConstants.ITEM_RIGHT) {
                    // Only right-hand rows show a state icon. "1002" shows the loading animation
                    // and "1003" the warning drawable; an empty or other state hides it with
                    // setVisible, which keeps its space.
                    if (TextUtils.isEmpty(item.state)) {
                        helper.setVisible(R.id.state_view, false);
                    } else {
                        switch (item.state) {
                            case "1002":
                                helper.setVisible(R.id.state_view, true);
                                GlideUtils.getInstance().loadLoading(mContext, helper.getView(R.id.state_view));
                                break;
                            case "1003":
                                helper.setVisible(R.id.state_view, true);
                                helper.setImageResource(R.id.state_view, R.drawable.icon_warning);
                                break;
                            default:
                                helper.setVisible(R.id.state_view, false);
                                break;
                        }
                    }
                    helper.addOnClickListener(R.id.state_view);

                } else {
                    //left
                    if ("type_group".equals(type)) {
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, item.headImg);
                        helper.setVisible(R.id.user_name_view, true)
                                .setText(R.id.user_name_view, item.userName);
                    } else {
                        // Outside group chats the avatar image comes from the first message in the
                        // data, which exists whenever any row is being bound.
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, mData.get(0).headImg);
                        helper.setVisible(R.id.user_name_view, false);
                    }
                    helper.addOnClickListener(R.id.head_img_view);
                }

                helper.addOnClickListener(R.id.chat_img_view);
                break;
            case 1003:
                MTextView mTextView = helper.getView(R.id.system_msg_view);
                mTextView.setMText(messageContentBean.content);
                mTextView.setTextColor(Utils.getColor(mContext, R.color.color_959999));
                break;
            case 1005:
            case 1004:
                // Both file layouts show an icon chosen from the file name, the name, and a
                // readable size formatted from the bean's size, and they register file_layout for
                // clicks.
                helper.setBackgroundRes(R.id.file_icon_view, Utils.getFileIcon(messageContentBean.name))
                        .setText(R.id.file_name_view, messageContentBean.name)
                        .setText(R.id.file_size_view, FileUtils.getReadableFileSize(messageContentBean.size))
                        .addOnClickListener(R.id.file_layout);

                if (helper.getItemViewType() == 1004) {
                    // On right-hand file rows the state "1003" shows state_view and skips all
                    // progress handling.
                    if ("1003".equals(item.state)) {
                        helper.setVisible(R.id.state_view, true);
                    } else {
                        helper.setVisible(R.id.state_view, false);
                        // A "self" message with content set goes through handleDownloading. For
                        // other messages, set content hides the bar, and empty content shows the
                        // percentage cached under the message id, which defaults to 1 when nothing
                        // is stored.
                        if ("self".equals(item.type) && !TextUtils.isEmpty(messageContentBean.content)) {
                            handleDownloading(helper, item);
                        } else {
                            if (!TextUtils.isEmpty(messageContentBean.content)) {
                                helper.setVisible(R.id.progress_bar, false);
                            } else {
                                int progress = SharePreferenceUtil.getCache(mContext).getInterger(item.mid, 1);
                                helper.setVisible(R.id.progress_bar, true)
                                        .setProgress(R.id.progress_bar, progress);
                            }
                        }
                    }
                    helper.addOnClickListener(R.id.state_view);
                } else {
                    if ("type_group".equals(type)) {
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, item.headImg);
                        helper.setVisible(R.id.user_name_view, true)
                                .setText(R.id.user_name_view, item.userName);
                    } else {
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, mData.get(0).headImg);
                        helper.setVisible(R.id.user_name_view, false);
                    }

                    // Left-hand file rows always go through handleDownloading, which hides the bar
                    // once a local file path exists.
                    handleDownloading(helper, item);
                }
                break;
            case 1006:
            case 1007:
                // Link cards show the bean's title and load its thumbnail URL; only the left-hand
                // layout adds sender details.
                helper.setText(R.id.title_view, messageContentBean.title);

                ImageView thumbView = helper.getView(R.id.thumb_view);
                GlideUtils.getInstance().loadNewsImg(mContext, thumbView, messageContentBean.thumUrl);

                if (helper.getItemViewType() == 1007) {
                    if ("type_group".equals(type)) {
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, item.headImg);
                        helper.setVisible(R.id.user_name_view, true)
                                .setText(R.id.user_name_view, item.userName);
                    } else {
                        helper.<SingleHeaderView>getView(R.id.head_img_view)
                                .setImage(item.userName, mData.get(0).headImg);
                        helper.setVisible(R.id.user_name_view, false);
                    }
                }
                helper.addOnClickListener(R.id.url_layout);
                break;
        }
    }

    /**
     * Shows a file row's download progress and keeps it updated while the holder stays bound to
     * this message. Without a local path, the first value is 0 when the message has no id, or
     * DownloadManager's progress for that id when it has a record. With no record the bar is left
     * as it was.
     */
    private void handleDownloading(BaseViewHolder helper, Message item) {
        // A recycled holder first drops the observer it got for the message it showed before.
        Runnable stopObserving = (Runnable) helper.itemView.getTag(R.id.progress_bar);
        if (stopObserving != null) {
            stopObserving.run();
            helper.itemView.setTag(R.id.progress_bar, null);
        }
        if (TextUtils.isEmpty(item.getFilePath())) {
            String mid = item.mid;
            if (TextUtils.isEmpty(mid)) {
                helper.setVisible(R.id.progress_bar, true);
                helper.setProgress(R.id.progress_bar, 0);
            } else {
                DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(mid);
                if (downloadInfo != null) {
                    // 更新 UI
                    helper.setVisible(R.id.progress_bar, true);
                    helper.setProgress(R.id.progress_bar, downloadInfo.getProgress());
                }
            }
            // 订阅UI更新信息
            Observer<ProgressEntity> observer = progressEntity -> {
                // Events arrive on the bus key "10012" plus the message id. A null event or a
                // progress of 100 hides the bar; any other value, e.g. 40, shows it filled to 40.
                if (progressEntity == null) {
                    helper.setVisible(R.id.progress_bar, false);
                    return;
                }
                if (100 == progressEntity.progress) {
                    helper.setVisible(R.id.progress_bar, false);
                } else {
                    helper.setVisible(R.id.progress_bar, true);
                    helper.setProgress(R.id.progress_bar, progressEntity.progress);
                }
            };
            // The observer is tied to mContext's lifecycle, so the adapter needs a Context that is
            // a LifecycleOwner, or this cast throws ClassCastException.
            LiveEventBus.get().with("10012" + mid, ProgressEntity.class)
                    .observe((LifecycleOwner) mContext, observer);
            // The Runnable removes exactly this observer. It runs on the next bind, so events for
            // this message no longer reach whatever message the holder shows next.
            helper.itemView.setTag(R.id.progress_bar, (Runnable) () ->
                    LiveEventBus.get().with("10012" + mid, ProgressEntity.class).removeObserver(observer));
        } else {
            // A local file path hides the bar, and because the earlier subscription was dropped
            // above, no later event can show it again.
            helper.setVisible(R.id.progress_bar, false);
        }
    }
}
