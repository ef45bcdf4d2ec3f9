/*
 * Shows a combined landing screen of three optional sections, a banner carousel, a notice list and
 * a news list, all filled from one NewestModel response. loadData asks the presenter to load, and
 * the response reaches onCardsLoaded, the NewestView callback, which hides each empty section and
 * fills the others through showBanner, showNotices and showNews. Tapping a banner or news item
 * first asks the presenter to mark it read and then opens its url in WebActivity, while tapping a
 * notice opens NoticeDetailActivity. A pull gesture or a Boolean event under key "10004" reloads
 * through onRefresh, and onStart and onStop resume and pause the banner's auto-play.
 */
package com.briveria.mobilecockpit.ui.fragment.govAffair;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.adapter.BannerViewHolderCreator;
import com.briveria.mobilecockpit.adapter.NewsAdapter;
import com.briveria.mobilecockpit.adapter.NoticeAdapter;
import com.briveria.mobilecockpit.di.component.DependencyComponent;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewestModel;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.mvp.presenter.NewestPresenter;
import com.briveria.mobilecockpit.mvp.NewestView;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.ui.fragment.main.GovAffairFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.HeaderRecyclerView;
import com.ms.banner.Banner;
import com.renminzhengwu.zwt.R;

import java.util.List;

public class NewestFragment extends LoadingBaseFragment<NewestPresenter> implements NewestView, SwipeRefreshLayout.OnRefreshListener {

    Banner bannerView;
    HeaderRecyclerView noticeRecyclerView;
    HeaderRecyclerView newsRecyclerView;
    SwipeRefreshLayout refreshView;
    NestedScrollView containerView;
    View lineView;

    /**
     * Created on the first non-empty list and reused afterwards.
     */
    NewsAdapter newsAdapter;
    NoticeAdapter noticeAdapter;

    /**
     * A null or empty list hides the carousel; otherwise the carousel is configured with
     * auto-play, delay 3000 and style 6, given these pages and started.
     */
    private void showBanner(List<NewsModel> data) {
        if (Utils.isListEmpty(data)) {
            bannerView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAutoPlay(true)
                    .setDelayTime(3000)
                    .setPages(data, new BannerViewHolderCreator())
                    .setBannerStyle(6)
                    .setOnBannerClickListener((datas, position) -> {
                        // The click listener hands back the page list untyped, so the item is cast
                        // back to the NewsModel it was given.
                        NewsModel newsEntity = (NewsModel) datas.get(position);
                        IdRequest markRead = new IdRequest();
                        markRead.id = newsEntity.id;
                        presenter.markRead(markRead);
                        WebActivity.start(getActivity(), newsEntity.url);
                    }).start();
        }
    }

    private void showNotices(List<NoticeModel> data) {
        if (Utils.isListEmpty(data)) {
            noticeRecyclerView.setVisibility(View.GONE);
        } else {
            noticeRecyclerView.setVisibility(View.VISIBLE);
            // The header title and both click handlers are registered only on the first non-empty
            // list; later calls just swap in the data, and the item click reads through the
            // adapter, so it sees the new items.
            if (noticeAdapter == null) {
                noticeAdapter = new NoticeAdapter(data);
                noticeRecyclerView.setup(noticeAdapter, "最新公告", (adapter, view, position) -> {
                    NoticeDetailActivity.start(getContext(), noticeAdapter.getItem(position).id);
                }, view -> {
                    // Selects the parent's tab 1 only when a parent exists; the cast assumes that
                    // parent is a GovAffairFragment.
                    if (getParentFragment() != null) {
                        ((GovAffairFragment) getParentFragment()).selectTab(1);
                    }
                });
            } else {
                noticeAdapter.setNewData(data);
                noticeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showNews(List<NewsModel> data) {
        if (Utils.isListEmpty(data)) {
            newsRecyclerView.setVisibility(View.GONE);
        } else {
            newsRecyclerView.setVisibility(View.VISIBLE);
            // Same one-time setup as showNotices; here the header click selects parent tab 2.
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(data);
                newsRecyclerView.setup(newsAdapter, "最新资讯", (adapter, view, position) -> {
                    IdRequest markRead = new IdRequest();
                    markRead.id = newsAdapter.getItem(position).id;
                    presenter.markRead(markRead);

                    WebActivity.start(getContext(), newsAdapter.getItem(position).url);
                }, view -> {
                    if (getParentFragment() != null) {
                        ((GovAffairFragment) getParentFragment()).selectTab(2);
                    }
                });
            } else {
                newsAdapter.setNewData(data);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCardsLoaded(BaseResponse<NewestModel> data) {
        // Code 0 goes to onError first, which stops the spinner and passes 0 to showError before
        // any section is shown.
        onError(0, "");
        refreshView.setRefreshing(false);
        // A non-zero code goes to onError with its message; code 0 with null data leaves every
        // section as it was.
        if (data.getCode() == 0) {
            NewestModel model = data.getData();
            if (model != null) {
                List<NewsModel> bannerModels = model.bannerList;
                List<NewsModel> newsModels = model.newsList;
                List<NoticeModel> noticeModels = model.noticeList;
                // When all three lists are empty, code 10002 is reported, and the calls below then
                // hide every section.
                if (Utils.isListEmpty(bannerModels) && Utils.isListEmpty(newsModels) && Utils.isListEmpty(noticeModels)) {
                    onError(10002, "");
                }
                // The divider shows only when both news and notices have items; for example, 0
                // notices and 5 news hide it.
                if (!Utils.isListEmpty(newsModels) && !Utils.isListEmpty(noticeModels)) {
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                }
                showBanner(bannerModels);
                showNotices(noticeModels);
                showNews(newsModels);
            }
        } else {
            onError(data.getCode(), data.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
        refreshView.setRefreshing(false);
        showError(code, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newest;
    }

    @Override
    public View getContentView() {
        return containerView;
    }

    @Override
    protected void initInjector() {
        DependencyComponent.builder().build().inject(this);
    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        subscribeRefreshEvent();
    }

    @Override
    protected void loadData() {
        presenter.load();
    }

    public void subscribeRefreshEvent() {
        // A Boolean posted under "10004" reloads whatever its value; observing with this fragment
        // as owner bounds the subscription by the fragment's lifecycle.
        LiveEventBus
                .get()
                .with("10004", Boolean.class)
                .observe(this, refresh -> {
                    onRefresh();
                });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerView is null before binding and after unbind; auto-play resumes only for a
        // prepared banner that is not already running.
        if (bannerView != null) {
            if (!bannerView.isStart() && bannerView.isPrepare()) {
                bannerView.startAutoPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            // Stops auto-play only for a prepared, running banner, pairing with onStart.
            if (bannerView.isStart() && bannerView.isPrepare()) {
                bannerView.stopAutoPlay();
            }
        }
    }
}
