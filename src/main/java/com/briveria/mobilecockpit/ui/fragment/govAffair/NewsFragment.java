/*
 * Shows a paged news list with pull-to-refresh and load-more, backing the adapter with the shared
 * newsList. A refresh through loadData asks for page 1, and load-more through requestNews asks for
 * the current pageNo. Both answers land in onNewsLoaded, which clears the list on page 1, appends
 * the items and advances pageNo. Failures go through onError, which stops the spinner, re-enables
 * the pull and marks the load-more footer failed. Tapping an item marks it read via the presenter
 * and opens its url in WebActivity.
 */
package com.briveria.mobilecockpit.ui.fragment.govAffair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.adapter.NewsAdapter;
import com.briveria.mobilecockpit.di.component.DependencyComponent;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.mvp.presenter.NewsPresenter;
import com.briveria.mobilecockpit.mvp.NewsView;
import com.briveria.mobilecockpit.ui.activity.WebActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonItemDecoration;
import com.briveria.mobilecockpit.widget.EmptyView;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.renminzhengwu.zwt.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LoadingBaseFragment<NewsPresenter> implements NewsView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshView;
    NewsAdapter newsAdapter;
    /**
     * Next page to request; it is 0 until the first loadData sets it to 1, and it rises by one for
     * each non-null page received.
     */
    int pageNo = 0;
    /**
     * The adapter is built over this very list, so the list is only cleared and appended to, never
     * replaced, and click positions index into it.
     */
    List<NewsModel> newsList = new ArrayList<>();

    private void requestNews() {
        // The pull stays disabled while a page loads; onError turns it back on.
        refreshView.setEnabled(false);
        NewsListRequest request = new NewsListRequest();
        request.pageNo = pageNo;
        presenter.loadNews(request);
    }

    @Override
    public void onNewsLoaded(BaseResponse<List<NewsModel>> data) {
        // onError(0, "") re-enables the pull and passes 0 to showError; its loadMoreFail is then
        // followed by loadMoreComplete, which leaves the footer complete.
        onError(0, "");
        newsAdapter.setEnableLoadMore(true);
        refreshView.setRefreshing(false);
        newsAdapter.loadMoreComplete();
        if (data.getCode() == 0) {
            onError(0, "");
            List<NewsModel> newsModels = data.getData();
            // A missing page, or one shorter than NewsListRequest.SIZE, is taken as the last, so
            // load-more is switched off.
            if (newsModels == null || newsModels.size() < NewsListRequest.SIZE) {
                newsAdapter.setEnableLoadMore(false);
            } else {
                newsAdapter.setEnableLoadMore(true);
            }
            // Example: a refresh sets pageNo to 1, and its answer clears the list, appends the
            // page and moves pageNo to 2 for the next load-more; a null page 1 leaves the list
            // empty and pageNo at 1.
            if (pageNo == 1) {
                newsList.clear();
            }
            if (newsModels != null) {
                newsList.addAll(newsModels);
                pageNo = pageNo + 1;
            }
            newsAdapter.notifyDataSetChanged();
        } else {
            onError(data.getCode(), data.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
        refreshView.setRefreshing(false);
        refreshView.setEnabled(true);
        newsAdapter.loadMoreFail();
        // With items already on screen, codes 101 and 102 are shown as 10003; with an empty list
        // every code reaches showError unchanged.
        if (!Utils.isListEmpty(newsList)
                && (101 == code
                || 102 == code)) {
            showError(10003, message);
        } else {
            showError(code, message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newes;
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initInjector() {
        DependencyComponent.builder().build().inject(this);
    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CommonItemDecoration(1, R.color.color_F3F3F3, 14, 14));
        newsAdapter = new NewsAdapter(newsList);
        newsAdapter.setEmptyView(new EmptyView(getContext(), "暂无任何资讯"));
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            IdRequest markRead = new IdRequest();
            markRead.id = newsList.get(position).id;
            presenter.markRead(markRead);
            WebActivity.start(getContext(), newsList.get(position).url);
        });
        // Load-more is requested once the list scrolls within 8 items of its end, and the custom
        // footer draws its state.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setPreLoadNumber(8);
        newsAdapter.setLoadMoreView(new CustomLoadMoreView());
        subscribeRefreshEvent();
    }

    @Override
    protected void loadData() {
        // A refresh resets to page 1 so that the response clears the old list. Load-more waits
        // for that answer, as a pull waits for a load-more's, so each answer meets its pageNo.
        pageNo = 1;
        newsAdapter.setEnableLoadMore(false);
        NewsListRequest request = new NewsListRequest();
        request.pageNo = pageNo;
        presenter.loadNews(request);
    }

    public void subscribeRefreshEvent() {
        // Any Boolean posted under "10002" reloads page 1, and the value itself is ignored.
        LiveEventBus
                .get()
                .with("10002", Boolean.class)
                .observe(this, refresh -> {
                    onRefresh();
                });
    }

    @Override
    public void onLoadMoreRequested() {
        requestNews();
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
