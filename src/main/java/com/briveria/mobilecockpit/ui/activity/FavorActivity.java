/*
 * Shows the user's favorited news in a paged list with pull-to-refresh and load-more. fetchData
 * restarts at page 1 and loadMore asks for the current pageNo; both answers land in loadFavors,
 * which clears the list on page 1, appends the results and advances the page. Failures go through
 * setState. A String posted on the "10017" event channel removes the first item with that id.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.NewsAdapter;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.NewsListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NewsModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.FavorPresenter;
import com.briveria.mobilecockpit.presenter.impl.FavorPresenterImpl;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonItemDecoration;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.briveria.mobilecockpit.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class FavorActivity extends LoadingBaseActivity<FavorPresenterImpl> implements FavorPresenter.View,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.head_view)
  CommonTitleView headView;
  @BindView(R.id.refresh_view)
  SwipeRefreshLayout refreshView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private NewsAdapter newsAdapter;
  /**
   * Next page to request: fetchData sets it to 1, and it rises by one after each successful page
   * with non-null data.
   */
  private int pageNo = 0;
  /**
   * Backing list shared with the adapter. It is changed in place, so the notify calls cover what
   * is shown.
   */
  private List<NewsModel> newsModels = new ArrayList<>();

  @Override
  public void fetchData() {
    pageNo = 1;
    NewsListRequest request = new NewsListRequest();
    request.pageNo = pageNo;
    mPresenter.fetchFavors(request);
  }

  @Override void setStatusBar() {
    setStatusBarColor(R.color.color_F8F8F8, true);
  }

  @Override
  void initViews() {
    ButterKnife.bind(this);
    headView.setOnLeftListener(view -> finish());
    refreshView.setColorSchemeColors(Utils.getColor(this, R.color.color_EE2D35));
    refreshView.setOnRefreshListener(this);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new CommonItemDecoration(LinearLayoutManager.VERTICAL,
        R.color.color_F3F3F3, 14, 14));
    newsAdapter = new NewsAdapter(newsModels);
    newsAdapter.setEmptyView(new EmptyView(this, "暂无任何收藏"));
    recyclerView.setAdapter(newsAdapter);
    // A tapped item opens WebShareActivity with its url, with the content text as the description,
    // its title, its picture and its id.
    newsAdapter.setOnItemClickListener((adapter, view, position) -> {
      WebShareActivity.intoActivity(FavorActivity.this,
          new ShareEntity.Builder().setUrl(newsModels.get(position).url).setDesc(newsModels.get(position).content).setTitle(newsModels.get(position).title).setPicUrl(newsModels.get(position).pictureUrl).setId(newsModels.get(position).id).build());
    });
    newsAdapter.setOnLoadMoreListener(this, recyclerView);
    // Load-more fires when the list is scrolled to within 8 items of its end.
    newsAdapter.setPreLoadNumber(8);
    newsAdapter.setLoadMoreView(new CustomLoadMoreView());
    registerEvent();
  }

  @Override
  protected void initInject() {
    DaggerNetServiceComponent.builder().build().injectFavorActivity(this);
  }

  @Override
  public View getReloadContainer() {
    return refreshView;
  }

  /**
   * Load-more stays on only while a page returns at least NewsListRequest.SIZE items; a shorter or
   * null page turns it off because no further page is expected. For example, a full first page
   * moves pageNo to 2, and the next load-more asks for page 2.
   */
  @Override
  public void loadFavors(BaseResponse<List<NewsModel>> newsModelBaseResponse) {
    newsAdapter.setEnableLoadMore(true);
    refreshView.setRefreshing(false);
    newsAdapter.loadMoreComplete();
    if (newsModelBaseResponse.getCode() == 0) {
      setState(0, "");
      List<NewsModel> result = newsModelBaseResponse.getData();
      if (result != null && result.size() >= NewsListRequest.SIZE) {
        newsAdapter.setEnableLoadMore(true);
      } else {
        newsAdapter.setEnableLoadMore(false);
      }
      // Only a page-1 answer replaces the list. Because this runs only when the code is 0, a
      // failed refresh leaves the old items on screen.
      if (pageNo == 1) {
        newsModels.clear();
      }
      if (result != null) {
        newsModels.addAll(result);
        pageNo++;
      }
      newsAdapter.notifyDataSetChanged();
    } else {
      setState(newsModelBaseResponse.getCode(), newsModelBaseResponse.getMsg());
    }
  }


  /**
   * Any nonzero state marks load-more as failed. When items are already shown, states 101 and 102
   * go to handleState as 10003, and every other state is passed on unchanged.
   */
  @Override
  public void setState(int state, String msg) {

    refreshView.setRefreshing(false);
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
    fetchData();
  }

  @Override
  public void onLoadMoreRequested() {
    loadMore();
  }

  private void loadMore() {
    NewsListRequest request = new NewsListRequest();
    request.pageNo = pageNo;
    mPresenter.fetchFavors(request);
  }

  /**
   * The observer is tied to this activity's lifecycle. It scans for the first item whose id equals
   * the posted string; if none matches, i ends equal to the size and nothing is removed.
   */
  private void registerEvent() {
    LiveEventBus.get().with("10017", String.class).observe(this, s -> {
      int i = 0;
      for (i = 0; i < newsModels.size(); i++) {
        if (newsModels.get(i).id.equals(s)) {
          break;
        }
      }
      if (i < newsModels.size()) {
        newsModels.remove(i);
        newsAdapter.notifyItemRemoved(i);
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_favors;
  }

}
