/*
 * Lists notifications in pages, with pull-to-refresh and load-more. fetchData, which is also used
 * on pull, asks for page 1; loadMore asks for the current pageNo. Both go through the presenter,
 * whose answer comes back in loadNotifications. The list held here is the one the adapter shows,
 * so it is changed in place and the adapter is then notified. setState ends the refresh, enables
 * pulling again and marks load-more failed on error. Tapping a row marks it read locally and opens
 * NotificationDetailActivity with its id and type.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.NotificationListAdapter;
import com.briveria.mobilecockpit.bean.request.NotificationListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationListModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NotificationListPresenter;
import com.briveria.mobilecockpit.presenter.impl.NotificationListPresenterImpl;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.briveria.mobilecockpit.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity  extends LoadingBaseActivity<NotificationListPresenterImpl> implements NotificationListPresenter.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private NotificationListAdapter notificationAdapter;

    /**
     * Next page to request: reset to 1 by a refresh, and raised by one after each successful
     * answer that carries a list.
     */
    private int pageNo=1;

    /**
     * The adapter is given this same list instance, so it has to be changed in place and never
     * reassigned.
     */
    private List<NotificationListModel> notificationListModels= new ArrayList<>();

    @Override
    public View getReloadContainer() {
        return refreshView;
    }

    @Override
    public void fetchData() {
        // A refresh starts again from page 1, so the next successful response replaces the list
        // instead of appending to it. Load-more waits for that answer, as a pull waits for a
        // load-more's, so each answer meets the pageNo it was asked with.
        pageNo = 1;
        notificationAdapter.setEnableLoadMore(false);
        NotificationListRequest notificationListRequest = new NotificationListRequest();
        notificationListRequest.pageNo = pageNo;
        mPresenter.fetchNotifications(notificationListRequest);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectNotificationListActivity(this);
    }

    @Override
    public void setState(int code, String msg) {
        // Pulling is switched back on here, because loadMore turns it off while a page request is
        // pending.
        refreshView.setRefreshing(false);
        refreshView.setEnabled(true);
        if(code!=0){
            // Any nonzero code puts the load-more footer into its failed state.
            notificationAdapter.loadMoreFail();
        }
        // When items are already on screen, codes 101 and 102 are passed on as 10003 instead; with
        // an empty list, or any other code, the code goes through unchanged.
        if(!Utils.isListEmpty(notificationListModels) && (101==code || 102 == code)){
            handleState(10003,msg);
        }else{
            handleState(code,msg);
        }
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        headView.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshView.setColorSchemeColors(Utils.getColor(this,R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new NotificationListAdapter(notificationListModels);
        recyclerView.setAdapter(notificationAdapter);
        notificationAdapter.setOnLoadMoreListener(this, recyclerView);
        notificationAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter shows this view while the list is empty.
        notificationAdapter.setEmptyView(new EmptyView(this,"暂无任何消息通知"));
        // Load-more fires once the user scrolls to within 8 items of the end of the list.
        notificationAdapter.setPreLoadNumber(8);
        // Marks an unread row as read only in the local list and redraws just that row, then opens
        // the detail for the row's id and type. No read-state request is sent from here.
        notificationAdapter.setOnItemClickListener((adapter, view, position) ->
                        {
                            // 0 未读 1 读取
                            if(NotificationListModel.STATE_UNREAD.equals(notificationListModels.get(position).readState)){
                                notificationListModels.get(position).readState=NotificationListModel.STATE_READ;
                                notificationAdapter.notifyItemChanged(position);
                            }
                            NotificationDetailActivity.intoActivity(NotificationListActivity.this,notificationListModels.get(position).notificationId,notificationListModels.get(position).type);
                        }
                );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    public void loadNotifications(BaseResponse<List<NotificationListModel>> baseResponse) {
        // setState(0) runs first, so the spinner stops and pulling is enabled even when the code
        // turns out to be nonzero; in that case setState runs again below with the real code.
        setState(0,"");
        notificationAdapter.setEnableLoadMore(true);
        refreshView.setRefreshing(false);
        notificationAdapter.loadMoreComplete();
        if(baseResponse.getCode() == 0){
            List<NotificationListModel> list = baseResponse.getData();
            // A full page, at least NotificationListRequest.SIZE items, means more may follow; a
            // short or null page turns load-more off. If SIZE were 20, a page of 20 items would
            // keep load-more on and a page of 13 would turn it off.
            if(list!=null && list.size()>=NotificationListRequest.SIZE){
                notificationAdapter.setEnableLoadMore(true);
            }else{
                notificationAdapter.setEnableLoadMore(false);
            }
            // Page 1 replaces the list. For example, after a pull pageNo is 1, so the old items
            // are cleared, the new page is added and pageNo becomes 2 for the next load-more.
            if(pageNo==1){
                notificationListModels.clear();
            }
            // A null list leaves pageNo unchanged, so the next load-more asks for the same page
            // again.
            if(list!=null){
                notificationListModels.addAll(list);
                pageNo++;
            }
            notificationAdapter.notifyDataSetChanged();
        }else{
            setState(baseResponse.getCode(),baseResponse.getMsg());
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
        // setState turns pulling back on when the answer arrives, so a refresh cannot reset pageNo
        // while this page is pending.
        refreshView.setEnabled(false);
        NotificationListRequest notificationListRequest = new NotificationListRequest();
        // pageNo is only advanced when the answer arrives, so this asks for the page after the
        // last one that was received.
        notificationListRequest.pageNo = pageNo;
        mPresenter.fetchNotifications(notificationListRequest);
    }
}
