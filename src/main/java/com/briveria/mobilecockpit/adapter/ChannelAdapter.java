/*
 * Shows a grid of channels split into a selected ("my") section and an unselected ("other")
 * section, each with a title row, and moves a channel between them when tapped. A tap changes the
 * channel's item type and selection flag and asks the OnChannelListener to move it in the data.
 * When both the tapped view and the destination view are on screen, it also slides a bitmap copy
 * of the tapped view to where it will land. Section boundaries come from scanning mData by item
 * type, so they follow the list's current order.
 */
package com.briveria.mobilecockpit.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.Channel;
import com.briveria.mobilecockpit.interfaces.OnChannelListener;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;

import java.util.List;

public class ChannelAdapter extends BaseMultiItemQuickAdapter<Channel, BaseViewHolder> {
    //动画移动的时间值
    private int ANIM_TIME = 400;
    /**
     * Captured in onCreateViewHolder; both click paths need it to find views and to read the
     * grid's span count, so it must be set before any tap.
     */
    private RecyclerView mRecyclerView;
    /**
     * Optional; when null a tap still changes the channel's type and may animate, but nothing
     * moves the item in the list.
     */
    private OnChannelListener onChannelListener;

    /**
     * Both title types share one layout and both channel types share another; the item type, not
     * the layout, decides how convert styles and wires the row.
     */
    public ChannelAdapter(List<Channel> data) {
        super(data);
        addItemType(Channel.TYPE_MY_TITLE, R.layout.item_channel_title);
        addItemType(Channel.TYPE_MY_CHANNEL, R.layout.item_channel_content);
        addItemType(Channel.TYPE_OTHER_TITLE, R.layout.item_channel_title);
        addItemType(Channel.TYPE_OTHER_CHANNEL, R.layout.item_channel_content);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent handed in is the RecyclerView itself; the cast requires this adapter to be
        // attached to one.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        this.onChannelListener = onChannelListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Channel channel) {
        // Click listeners are set again on every bind and read the adapter position when clicked,
        // so they act on the row's current position rather than the one it had when bound.
        final int itemViewType = baseViewHolder.getItemViewType();

        switch (itemViewType) {
            case Channel.TYPE_MY_TITLE:
            case Channel.TYPE_OTHER_TITLE:
                baseViewHolder.setText(R.id.title_view, channel.name);
                break;
            case Channel.TYPE_MY_CHANNEL:
                baseViewHolder.setText(R.id.channel_name_view, channel.name)
                        .setBackgroundRes(R.id.channel_name_view, R.drawable.bg_button_red_rectangle)
                        .setTextColor(R.id.channel_name_view, Utils.getColor(mContext, R.color.color_EE2D35));
                // The tag is true for a fixed channel and false for a removable one.
                if (channel.channelType != Channel.CHANNEL_REMOVE_NOT) {
                    baseViewHolder.getView(R.id.channel_name_view).setTag(false);
                } else {
                    baseViewHolder.getView(R.id.channel_name_view).setTag(true);
                }
                baseViewHolder.getView(R.id.channel_name_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fixed channels only show a toast and stay where they are.
                        if (Channel.CHANNEL_REMOVE_NOT == channel.channelType) {
                            ToastFactory.showShortToast(mContext, "对不起，不可取消该类订阅");
                        } else {
                            //1.获取将要移动到的位置
                            int otherFirstPosition = getOtherFirstPosition();
                            final int myLastPosition = baseViewHolder.getAdapterPosition();

                            //2.获取终点的 View
                            final View targetView = mRecyclerView.getLayoutManager().findViewByPosition(otherFirstPosition);
                            //3.获取起始的 View
                            final View currentView = mRecyclerView.getLayoutManager().findViewByPosition(myLastPosition);

                            // indexOfChild gives -1 for a null or detached view, so an off-screen
                            // destination, or no other channels at all, skips the animation and
                            // only moves the data.
                            if (mRecyclerView.indexOfChild(targetView) >= 0 && otherFirstPosition != -1) {
                                final int spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                                int targetX = targetView.getLeft();
                                int targetY = targetView.getTop();
                                // 移动到最后一行的时候特殊处理
                                if (getMyChannelSize() % spanCount == 1) {
                                    // Example: a span of 4 and 5 selected channels gives 5 % 4 =
                                    // 1, so the tapped item is alone in its row. That row
                                    // disappears after the move and the other section rises one
                                    // row, so the target is lifted by one item height. The count
                                    // is taken before the type changes below.
                                    targetY = targetY - targetView.getHeight();
                                }
                                // From here on, scans of mData count this channel as an other
                                // channel.
                                channel.itemtype = Channel.TYPE_OTHER_CHANNEL;
                                channel.isChannelSelect = false;

                                // The destination is otherFirstPosition - 1 because the tapped
                                // item sits above the first other channel; once it is taken out,
                                // that channel shifts to this index.
                                if (null != onChannelListener) {
                                    //4.数据地移动
                                    onChannelListener.onMoveToOtherChannel(myLastPosition, otherFirstPosition - 1);
                                }
                                //5.以镜像 View 播放移动动画
                                startAnimation(currentView, targetX, targetY);
                            } else {
                                channel.itemtype = Channel.TYPE_OTHER_CHANNEL;
                                channel.isChannelSelect = false;
                                // With no other channels, the destination becomes mData.size() -
                                // 1, the last index once the tapped item is removed.
                                if (otherFirstPosition == -1) {
                                    otherFirstPosition = mData.size();
                                }

                                if (null != onChannelListener) {
                                    //4.数据地移动
                                    onChannelListener.onMoveToOtherChannel(myLastPosition, otherFirstPosition - 1);
                                }
                            }
                        }
                    }
                });
                break;
            case Channel.TYPE_OTHER_CHANNEL:
                baseViewHolder.setText(R.id.channel_name_view, channel.name)
                        .setTextColor(R.id.channel_name_view, Utils.getColor(mContext, R.color.color_959999))
                        .setBackgroundRes(R.id.channel_name_view, R.drawable.bg_button_gray_solid_rectangle);
                baseViewHolder.getView(R.id.channel_name_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //1.获取将要移动到的位置
                        int myLastPosition = getMyLastPosition();
                        // The tapped row's current position; the destination is the slot just
                        // after the last selected channel.
                        int otherFirstPosition = baseViewHolder.getAdapterPosition();

                        //2.获取终点的 View
                        View targetView = mRecyclerView.getLayoutManager().findViewByPosition(myLastPosition);
                        //3.获取起始的 View
                        View currentView = mRecyclerView.getLayoutManager().findViewByPosition(otherFirstPosition);

                        // As in the other branch, a null or detached target view skips the
                        // animation; myLastPosition is -1 when nothing is selected.
                        if (mRecyclerView.indexOfChild(targetView) >= 0 && myLastPosition != -1) {

                            int targetX, targetY;
                            int spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                            // The landing spot is one column to the right of the last selected
                            // channel, in the same row.
                            targetX = targetView.getLeft() + targetView.getWidth();
                            targetY = targetView.getTop();

                            //计算我的频道最后一项在当前行中的列位置
                            int newSpanCount = getMyChannelSize() % spanCount;
                            // A full last row (count a multiple of spanCount) puts the item in a
                            // new row. X and y come from the first view of that last row, moved
                            // one row down.
                            if (newSpanCount == 0) {
                                //移动到新的一行
                                View newTargetView = mRecyclerView.getLayoutManager().findViewByPosition(getMyLastPosition() - (spanCount - 1));
                                // Example: a span of 4 with the last selected channel at position
                                // 8 looks up position 8 - 3 = 5, the first cell of that full row;
                                // the new item lands directly below it.
                                targetX = newTargetView.getLeft();
                                targetY = newTargetView.getTop() + newTargetView.getHeight();
                            }

                            channel.itemtype = Channel.TYPE_MY_CHANNEL;
                            channel.isChannelSelect = true;

                            // myLastPosition + 1 is the index just after the last selected
                            // channel; the tapped item comes from below it, so taking it out does
                            // not shift that index.
                            if (null != onChannelListener) {
                                //4.数据地移动
                                onChannelListener.onMoveToMyChannel(otherFirstPosition, myLastPosition + 1);
                            }

                            //5.以镜像 View 播放移动动画
                            startAnimation(currentView, targetX, targetY);
                        } else {
                            channel.itemtype = Channel.TYPE_MY_CHANNEL;
                            channel.isChannelSelect = true;

                            // With no selected channels, the destination becomes index 1.
                            if (myLastPosition == -1) {
                                myLastPosition = 0;
                            }

                            if (null != onChannelListener) {
                                //4.数据地移动
                                onChannelListener.onMoveToMyChannel(otherFirstPosition, myLastPosition + 1);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 已选中的数量
     */
    public int getMyChannelSize() {
        // Counts by a full scan of mData; returns 0 for an empty list or when no channel is
        // selected.
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == Channel.TYPE_MY_CHANNEL) {
                count++;
            }
        }
        return count;
    }

    /**
     * 方法描述：获取我的频道的最后一项位置
     */
    private int getMyLastPosition() {
        // Scans backward, so the first match is the last selected channel; -1 means none.
        for (int i = mData.size() - 1; i > -1; i--) {
            if (Channel.TYPE_MY_CHANNEL == mData.get(i).getItemType()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 方法描述：获取其他频道的第一项位置
     */
    private int getOtherFirstPosition() {
        // Scans forward; -1 means there are no other channels, a case both click paths handle
        // separately.
        for (int i = 0; i < mData.size(); i++) {
            if (Channel.TYPE_OTHER_CHANNEL == mData.get(i).getItemType()) {
                return i;
            }
        }
        return -1;
    }

    private void startAnimation(View currentView, int targetX, int targetY) {
        // The mirror goes into the RecyclerView's parent so it draws above the list instead of
        // becoming a list item; that parent must be a ViewGroup.
        final ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        final ImageView mirrorView = addMirrorView(parent, currentView);

        // Offsets are the target minus the current left and top, both relative to the
        // RecyclerView. Example: a view at left 0 moving to left 270 slides 270 pixels right.
        TranslateAnimation animation = getTranslateAnimator(targetX - currentView.getLeft(),
                targetY - currentView.getTop());

        // Hides the original so that only the moving copy is seen.
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the mirror ends what setFillAfter kept on screen; the original is shown
                // again only if it is still hidden.
                parent.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 创建镜像View
     */
    private ImageView addMirrorView(ViewGroup parent, View view) {
        // Dropping any old cache first makes getDrawingCache render the view as it looks now; the
        // bitmap is created before the cache is turned off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(view.getContext());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int[] parenLocations = new int[2];
        mRecyclerView.getLocationOnScreen(parenLocations);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(),
                bitmap.getHeight());
        // Left margin is the view's screen x; top margin is its screen y minus the RecyclerView's
        // screen y.
        layoutParams.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * 方法描述：创建位移动画
     *
     * @param toX 水平方向移动的距离
     * @param toY 垂直方向移动的距离
     */
    private TranslateAnimation getTranslateAnimator(float toX, float toY) {
        // The start offset is 0 of the view's own size and the end offset is in absolute pixels,
        // so the copy travels exactly toX and toY from where it was placed.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.ABSOLUTE, toX, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, toY);

        translateAnimation.setDuration(ANIM_TIME);
        // Keeps the copy at its end point until onAnimationEnd removes it.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }
}
