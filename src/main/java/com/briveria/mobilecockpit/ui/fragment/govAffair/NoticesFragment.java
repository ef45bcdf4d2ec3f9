/*
 * Shows a paged notice list with pull-to-refresh and load-more over the shared noticeList.
 * loadData requests page 1 and requestNotices requests the current pageNo. onNoticesLoaded clears
 * the list on page 1, appends the page and advances pageNo, while onError stops the spinner and
 * marks the load-more footer failed. Tapping a notice opens NoticeDetailActivity with its id.
 * Unlike NewsFragment, the pull gesture stays enabled while a load-more is pending.
 */
package com.briveria.mobilecockpit.ui.fragment.govAffair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.adapter.NoticeAdapter;
import com.briveria.mobilecockpit.di.component.DependencyComponent;
import com.briveria.mobilecockpit.bean.request.NoticeListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.mvp.presenter.NoticesPresenter;
import com.briveria.mobilecockpit.mvp.NoticesView;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonItemDecoration;
import com.briveria.mobilecockpit.widget.EmptyView;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.renminzhengwu.zwt.R;

import java.util.ArrayList;
import java.util.List;

public class NoticesFragment extends LoadingBaseFragment<NoticesPresenter> implements NoticesView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshView;
    NoticeAdapter noticeAdapter;
    /**
     * Starts at 1 and is reset to 1 by each refresh; it advances once per non-null page received.
     */
    int pageNo = 1;
    /**
     * Shared with the adapter, so it is cleared and appended in place, and click positions index
     * into it.
     */
    List<NoticeModel> noticeList = new ArrayList<>();

    private void requestNotices() {
        NoticeListRequest request = new NoticeListRequest();
        request.pageNo = pageNo;
        presenter.loadNotices(request);
    }

    @Override
    public View getContentView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as NewsFragment, so the same recycler_view and refresh_view ids are
        // bound here.
        return R.layout.fragment_newes;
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
        noticeAdapter = new NoticeAdapter(noticeList);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        noticeAdapter.setLoadMoreView(new CustomLoadMoreView());
        noticeAdapter.setEmptyView(new EmptyView(getContext(), "暂无任何公告"));
        noticeAdapter.setPreLoadNumber(8);
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeDetailActivity.start(getContext(), noticeList.get(position).id);
        });
        subscribeRefreshEvent();
    }

    @Override
    protected void loadData() {
        pageNo = 1;
        NoticeListRequest request = new NoticeListRequest();
        request.pageNo = pageNo;
        presenter.loadNotices(request);
    }

    public void subscribeRefreshEvent() {
        // A Boolean posted under "10003" triggers a refresh, whatever its value.
        LiveEventBus
                .get()
                .with("10003", Boolean.class)
                .observe(this, refresh -> {
                    onRefresh();
                });
    }

    @Override
    public void onLoadMoreRequested() {
        requestNotices();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onError(int code, String message) {
        refreshView.setRefreshing(false);
        noticeAdapter.loadMoreFail();
        // When notices are already shown, codes 101 and 102 are passed on as 10003; otherwise the
        // code goes to showError as is.
        if (!Utils.isListEmpty(noticeList)
                && (101 == code
                || 102 == code)) {
            showError(10003, message);
        } else {
            showError(code, message);
        }
    }

    @Override
    public void onNoticesLoaded(BaseResponse<List<NoticeModel>> data) {
        // onError(0, "") stops the spinner and passes 0 to showError; loadMoreComplete then
        // follows its loadMoreFail, so the footer ends complete.
        onError(0, "");
        noticeAdapter.setEnableLoadMore(true);
        refreshView.setRefreshing(false);
        noticeAdapter.loadMoreComplete();
        if (data.getCode() == 0) {
            List<NoticeModel> noticeModels = data.getData();
            // A missing page, or one shorter than NoticeListRequest.SIZE, ends paging by disabling
            // load-more.
            if (noticeModels == null || noticeModels.size() < NoticeListRequest.SIZE) {
                noticeAdapter.setEnableLoadMore(false);
            } else {
                noticeAdapter.setEnableLoadMore(true);
            }
            // Example: after a refresh pageNo is 1, so the old list is cleared, the page appended
            // and pageNo set to 2; a null page leaves pageNo unchanged.
            if (pageNo == 1) {
                noticeList.clear();
            }
            if (noticeModels != null) {
                noticeList.addAll(noticeModels);
                pageNo = pageNo + 1;
            }
            noticeAdapter.notifyDataSetChanged();
        } else {
            onError(data.getCode(), data.getMsg());
        }
    }
}
