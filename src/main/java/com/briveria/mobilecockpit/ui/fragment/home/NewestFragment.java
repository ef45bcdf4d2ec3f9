/*
 * Shows a home page that fetches one combined payload through the presenter and fills a banner
 * carousel, a notice list and a news list from it. loadData, the pull-to-refresh listener and the
 * "10004" bus event all ask the presenter for data, and the presenter answers through loadNewest
 * or setState. loadNewest sets each section's visibility and the divider, then builds each adapter
 * on the first data and swaps its list on later data, so click handlers read items from the
 * adapters. Notice read state is shared through the bus: a click posts the notice id, and an
 * incoming "10019" id marks matching notices as read.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.BannerViewHolder;
import com.briveria.mobilecockpit.adapter.NewsAdapter;
import com.briveria.mobilecockpit.adapter.NoticeAdapter;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewestModel;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NewestPresenter;
import com.briveria.mobilecockpit.presenter.impl.NewestPresenterImpl;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.ui.fragment.main.HomeFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.HeaderRecyclerView;
import com.ms.banner.Banner;

import java.util.List;

public class NewestFragment extends LoadingBaseFragment<NewestPresenterImpl> implements NewestPresenter.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.notice_recycler_view)
    HeaderRecyclerView noticeRecyclerView;
    @BindView(R.id.news_recycler_view)
    HeaderRecyclerView newsRecyclerView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.container_view)
    NestedScrollView containerView;
    @BindView(R.id.line_view)
    View lineView;

    /**
     * Null until the first non-empty notice list arrives; handleNoticesList then creates it once
     * and only swaps its data afterwards, and the "10019" observer does nothing while it is null.
     */
    private NoticeAdapter noticeAdapter;
    private NewsAdapter newsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    protected void loadData() {
        mPresenter.fetchNewest();
    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        // The observers take this fragment as their lifecycle owner, so they are tied to its
        // lifecycle rather than living on their own.
        registerEvent();
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectNewestFragment(this);
    }


    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void loadNewest(BaseResponse<NewestModel> response) {
        // Clears any earlier loading or error state and stops the spinner before the answer is
        // read; a non-zero code replaces this state in the else branch.
        setState(0, "");
        refreshView.setRefreshing(false);
        if (0 == response.getCode()) {
            NewestModel model = response.getData();
            // A success with no data leaves every section as it was, with only the cleared state
            // from above.
            if (model != null) {
                List<NewsModel> bannerList = model.bannerList;
                List<NewsModel> newList = model.newsList;
                List<NoticeModel> noticeList = model.noticeList;
                // State 10002 is passed on only when all three lists are empty; the handlers below
                // still run, so each section hides itself.
                if (Utils.isListEmpty(bannerList) && Utils.isListEmpty(newList) && Utils.isListEmpty(noticeList)) {
                    setState(10002, "");
                }
                // The divider shows only when both notices and news are present; for example, 3
                // notices and 0 news hides it.
                if (Utils.isListEmpty(newList) || Utils.isListEmpty(noticeList)) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                handleBanners(bannerList);
                handleNoticesList(noticeList);
                handleNewsList(newList);
            }
        } else {
            setState(response.getCode(), response.getMsg());
        }

    }

    /**
     * Each non-empty load reconfigures and restarts the carousel, which turns pages every 3000 ms;
     * an empty list hides the whole banner.
     */
    private void handleBanners(List<NewsModel> bannerList) {
        if (Utils.isListEmpty(bannerList)) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAutoPlay(true)
                    .setDelayTime(3000)
                    .setPages(bannerList, new BannerViewHolder())
                    .setBannerStyle(6)
                    .setOnBannerClickListener((listData, position) -> {
                        // A click reads the item from the list the banner hands back, reports it
                        // to the presenter and then opens the share page with that item's fields.
                        NewsModel singleModel = (NewsModel) listData.get(position);
                        IdRequest request = new IdRequest();
                        request.id = singleModel.id;
                        mPresenter.clickNews(request);
                        WebShareActivity.intoActivity(getActivity(), new ShareEntity.Builder().setDesc(singleModel.content).setTitle(singleModel.title).setUrl(singleModel.url).setPicUrl(singleModel.pictureUrl).setId(singleModel.id).build());
                    })
                    .start();
        }
    }

    private void handleNoticesList(List<NoticeModel> noticeList) {
        if (Utils.isListEmpty(noticeList)) {
            noticeRecyclerView.setVisibility(View.GONE);
        } else {
            noticeRecyclerView.setVisibility(View.VISIBLE);
            // The first non-empty list creates the adapter and hands HeaderRecyclerView the
            // adapter, the header title, an item-click handler, a header-click handler and a flag;
            // later lists only refresh the data.
            if (noticeAdapter == null) {
                noticeAdapter = new NoticeAdapter(noticeList);
                noticeRecyclerView.setData(noticeAdapter, "最新公告", (adapter, view, position) -> {
                    // Only an unread notice ("0") is marked "1" locally, and its id is posted on
                    // "10018". A notice that is already read opens without posting. The adapter's
                    // own item is read, since later loads swap in new lists.
                    if (NoticeModel.READ_NO.equals(noticeAdapter.getItem(position).readState)) {
                        noticeAdapter.getItem(position).readState = NoticeModel.READ_YES;
                        noticeAdapter.notifyDataSetChanged();
                        LiveEventBus.get().with("10018").post(noticeAdapter.getItem(position).id);
                    }
                    NoticeDetailActivity.intoActivity(getContext(), noticeAdapter.getItem(position).id);
                }, v -> {
                    // When the fragment has no parent the header click does nothing; otherwise the
                    // parent is cast to HomeFragment and switched to tab 1.
                    if (getParentFragment() != null) {
                        ((HomeFragment) getParentFragment()).switchTab(1);
                    }
                }, true);
            } else {
                // Handlers set at creation stay in place, which is why they read items from the
                // adapter and not from the first list.
                noticeAdapter.setNewData(noticeList);
                noticeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handleNewsList(List<NewsModel> newList) {
        if (Utils.isListEmpty(newList)) {
            newsRecyclerView.setVisibility(View.GONE);
        } else {
            newsRecyclerView.setVisibility(View.VISIBLE);
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(newList);
                // An item click reports the item to the presenter and then opens it for sharing,
                // as the banner click does.
                newsRecyclerView.setData(newsAdapter, "最新资讯", (adapter, view, position) -> {
                    IdRequest request = new IdRequest();
                    request.id = newsAdapter.getItem(position).id;
                    mPresenter.clickNews(request);
                    WebShareActivity.intoActivity(getContext(), new ShareEntity.Builder().setTitle(newsAdapter.getItem(position).title).setUrl(newsAdapter.getItem(position).url).setDesc(newsAdapter.getItem(position).content).setPicUrl(newsAdapter.getItem(position).pictureUrl).setId(newsAdapter.getItem(position).id).build());
                }, v -> {
                    // Same parent check as the notice header, but switches to tab 2.
                    if (getParentFragment() != null) {
                        ((HomeFragment) getParentFragment()).switchTab(2);
                    }
                }, false);
            } else {
                newsAdapter.setNewData(newList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (bannerView != null && !bannerView.isStart() && bannerView.isPrepare()) {
            bannerView.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        if (bannerView != null && bannerView.isStart() && bannerView.isPrepare()) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void setState(int state, String msg) {
        refreshView.setRefreshing(false);
        handleState(state, msg);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void registerEvent() {
        // Any Boolean on "10004" triggers a full reload.
        LiveEventBus.get().with("10004", Boolean.class).observe(this, aBoolean -> onRefresh());
        // "10019" carries a notice id. Each matching item in the adapter's current list is marked
        // read and the list is redrawn. Nothing happens before the first notice load or while that
        // list is empty.
        LiveEventBus.get().with("10019", String.class).observe(this, (String id) -> {
            if (noticeAdapter == null) {
                return;
            }
            List<NoticeModel> list = noticeAdapter.getData();
            if (Utils.isListEmpty(list)) {
                return;
            }
            for (NoticeModel model : list) {
                if (model.id.equals(id)) {
                    model.readState = NoticeModel.READ_YES;
                    noticeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
