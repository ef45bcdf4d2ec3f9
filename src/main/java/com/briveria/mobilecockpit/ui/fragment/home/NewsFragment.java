/*
 * Shows one channel's news as a paged list with pull-to-refresh and load-more. setChannelId must
 * run before any fetch, since every request copies channelId. loadData asks for page 1 and
 * loadMore asks for the current pageNo; both answers arrive in loadNews, which clears the list
 * only for page 1, appends the data and advances pageNo. newsModels is the single list behind the
 * adapter, so clicks read it by position.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.NewsAdapter;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NewsPresenter;
import com.briveria.mobilecockpit.presenter.impl.NewsPresenterImpl;
import com.briveria.mobilecockpit.ui.activity.WebShareActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonItemDecoration;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.briveria.mobilecockpit.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LoadingBaseFragment<NewsPresenterImpl> implements NewsPresenter.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private NewsAdapter newsAdapter;
    private List<NewsModel> newsModels = new ArrayList<>();

    /**
     * Next page to request: 0 until loadData sets it to 1, then raised after each answer that
     * carries a list, so loading pages 1 and 2 leaves it at 3.
     */
    private int pageNo = 0;
    private int channelId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newes;
    }

    @Override
    protected void loadData() {//加载最新
        pageNo = 1;
        // Load-more waits for this answer, as a pull waits for a load-more's, so each answer meets
        // the pageNo it was asked with.
        newsAdapter.setEnableLoadMore(false);
        NewsListRequest request = new NewsListRequest();
        request.pageNo = pageNo;
        request.channelId = channelId;
        mPresenter.fetchNews(request);

    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CommonItemDecoration(1, R.color.color_F3F3F3, 14, 14));
        // The adapter wraps newsModels itself, so the list is changed in place and then
        // notifyDataSetChanged shows the change.
        newsAdapter = new NewsAdapter(newsModels);
        newsAdapter.setEmptyView(new EmptyView(getContext(), "暂无任何资讯"));
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener((adapter, view, positon) -> {
            IdRequest idRequest = new IdRequest();
            idRequest.id = newsModels.get(positon).id;
            mPresenter.clickNews(idRequest);
            WebShareActivity.intoActivity(getContext(), new ShareEntity.Builder().setUrl(newsModels.get(positon).url).setDesc(newsModels.get(positon).content).setTitle(newsModels.get(positon).title).setPicUrl(newsModels.get(positon).pictureUrl).setId(newsModels.get(positon).id).build());
        });
        // Load-more starts when 8 items remain below the visible end of the list.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setPreLoadNumber(8);
        newsAdapter.setLoadMoreView(new CustomLoadMoreView());
    }


    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectNewsFragment(this);
    }

    @Override
    public View getReloadContainer() {
        return recyclerView;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void loadNews(BaseResponse<List<NewsModel>> response) {
        setState(0, "");
        // Load-more is re-enabled on every answer; the size check below may turn it off again.
        newsAdapter.setEnableLoadMore(true);
        refreshView.setRefreshing(false);
        newsAdapter.loadMoreComplete();
        if (0 == response.getCode()) {
            setState(0, "");

            List<NewsModel> newsList = response.getData();
            // A page with fewer than NewsListRequest.SIZE items, or no list at all, is treated as
            // the last one and stops load-more.
            if (newsList == null || newsList.size() < NewsListRequest.SIZE) {
                newsAdapter.setEnableLoadMore(false);
            } else {
                newsAdapter.setEnableLoadMore(true);
            }

            // Page 1 replaces the list and later pages append. pageNo rises only when a list came
            // back, so a null list requests the same page again next time.
            if (pageNo == 1) newsModels.clear();
            if (newsList != null) {
                newsModels.addAll(newsList);
                pageNo++;
            }
            newsAdapter.notifyDataSetChanged();
        } else {
            setState(response.getCode(), response.getMsg());
        }

    }

    @Override
    public void setState(int state, String msg) {
        refreshView.setRefreshing(false);
        refreshView.setEnabled(true);
        if (state != 0) {
            newsAdapter.loadMoreFail();
        }
        if (!Utils.isListEmpty(newsModels) && (101 == state || 102 == state)) {
            handleState(10003, msg);
        } else {
            handleState(state, msg);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * The pull is disabled while a page is pending, so a refresh cannot reset pageNo to 1 under a
     * page-2 request; setState turns it back on.
     */
    private void loadMore() {
        NewsListRequest request = new NewsListRequest();
        request.pageNo = pageNo;
        request.channelId = channelId;
        refreshView.setEnabled(false);
        mPresenter.fetchNews(request);
    }
}
