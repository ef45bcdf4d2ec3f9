/*
 * Shows a paged list of notices with pull-to-refresh and load-more scrolling. A refresh, by swipe
 * or by a "10003" event, requests page 1, while scrolling requests the current pageNo. loadNotices
 * merges each reply into noticeModels, moves pageNo on and decides from the reply size whether
 * more pages exist, while setState reports errors. Tapping an unread notice marks it read and
 * posts its id before the detail screen opens, and a "10018" event marks a notice read by id.
 * loadNotices, setState and both event observers use the adapter that initView creates, so
 * initView must have run first.
 */
package com.briveria.mobilecockpit.ui.fragment.home;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.NoticeAdapter;
import com.briveria.mobilecockpit.bean.request.NoticeListRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NoticesPresenter;
import com.briveria.mobilecockpit.presenter.impl.NoticesPresenterImpl;
import com.briveria.mobilecockpit.ui.activity.NoticeDetailActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonItemDecoration;
import com.briveria.mobilecockpit.widget.CustomLoadMoreView;
import com.briveria.mobilecockpit.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告页
 */
public class NoticesFragment extends LoadingBaseFragment<NoticesPresenterImpl>
        implements NoticesPresenter.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    private NoticeAdapter noticeAdapter;


    /**
     * Page to request next. loadData resets it to 1, and it advances only after a successful reply
     * with a non-null list, so loadMore asks for the page after the last one received; after one
     * first page it is 2.
     */
    private int pageNo = 1;
    /**
     * List handed to NoticeAdapter. It is cleared, appended and edited in place, and each change
     * is followed by a notify call on the adapter.
     */
    private List<NoticeModel> noticeModels = new ArrayList<>();

    @Override
    protected void loadData() {
        // Resetting to 1 makes loadNotices clear the old items before adding the reply, so a
        // refresh replaces the list instead of appending to it.
        pageNo = 1;
        NoticeListRequest request = new NoticeListRequest();
        request.pageNo = pageNo;
        mPresenter.fetchNotices(request);
    }

    @Override
    protected void initView() {

        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new CommonItemDecoration(1, R.color.color_F3F3F3, 14, 14));
        noticeAdapter = new NoticeAdapter(noticeModels);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        noticeAdapter.setLoadMoreView(new CustomLoadMoreView());
        noticeAdapter.setEmptyView(new EmptyView(getContext(), "暂无任何公告"));
        // Load more fires once binding reaches the last 8 items, so the next page is requested
        // before the end of the list is visible.
        noticeAdapter.setPreLoadNumber(8);
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // "0" = unread, "1" = read
            if (NoticeModel.READ_NO.equals(noticeModels.get(position).readState)) {
                // The id is posted only while readState is still unread, so a notice is announced
                // once; an already read notice goes straight to the detail screen.
                LiveEventBus.get().with("10019").post(noticeModels.get(position).id);
                noticeModels.get(position).readState = NoticeModel.READ_YES;
                noticeAdapter.notifyItemChanged(position);
            }

            NoticeDetailActivity.intoActivity(getContext(), noticeModels.get(position).id);
        });

        registerEvent();

    }

    @Override
    protected void initInject() {
        // Injects this fragment's dependencies, among them the presenter that loadData and
        // loadMore call.
        DaggerNetServiceComponent.builder().build().injectNoticesFragment(this);
    }

    @Override
    public View getReloadContainer() {
        return recyclerView;
    }

    @Override
    public void loadNotices(BaseResponse<List<NoticeModel>> response) {
        // setState(0, "") stops the refresh spinner without calling loadMoreFail, and the
        // adapter's load-more state is reset before the reply decides whether paging continues.
        setState(0, "");
        noticeAdapter.setEnableLoadMore(true);
        refreshView.setRefreshing(false);
        noticeAdapter.loadMoreComplete();
        if (response.getCode() == 0) {
            List<NoticeModel> data = response.getData();
            // A short page ends paging: if SIZE were 10, a reply of 7 items or null data turns
            // load more off, while exactly 10 keeps it on.
            if (data == null || data.size() < NoticeListRequest.SIZE) {
                noticeAdapter.setEnableLoadMore(false);
            } else {
                noticeAdapter.setEnableLoadMore(true);
            }

            // pageNo is still 1 only for a first-page reply, which replaces the list; later pages
            // are appended.
            if (pageNo == 1) {
                noticeModels.clear();
            }

            // A non-null but empty list still advances pageNo, although load more is already off
            // by then.
            if (data != null) {
                noticeModels.addAll(data);
                pageNo += 1;
            }

            noticeAdapter.notifyDataSetChanged();
        } else {
            // On a non-zero code the list is left unchanged and the error is reported through
            // setState.
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void setState(int code, String msg) {
        refreshView.setRefreshing(false);
        // Any non-zero code marks the pending load-more as failed.
        if (code != 0) {
            noticeAdapter.loadMoreFail();
        }
        // with data already shown, network/server errors are reported as a refresh error
        if (!Utils.isListEmpty(noticeModels) && (101 == code || 102 == code)) {
            handleState(10003, msg);
        } else {
            // With an empty list, or any other code, the code goes to handleState unchanged, so
            // 101 with no notices shown reaches handleState as 101.
            handleState(code, msg);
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

    private void loadMore() {
        NoticeListRequest request = new NoticeListRequest();
        // Requests the current pageNo without resetting it, so the reply is appended unless pageNo
        // is still 1.
        request.pageNo = pageNo;
        mPresenter.fetchNotices(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newes;
    }

    /**
     * 接受刷新和已读的广播
     */
    private void registerEvent() {
        // Any value on "10003" reloads from page 1 through onRefresh. Both observers use this
        // fragment as their lifecycle owner.
        LiveEventBus.get().with("10003", Boolean.class).observe(this, b -> onRefresh());
        LiveEventBus.get().with("10018", String.class).observe(this, data -> {
            // Null or empty ids are ignored. Otherwise only the first notice with a matching id is
            // marked read and redrawn, and an id not in the list changes nothing.
            if (!TextUtils.isEmpty(data)) {
                for (int i = 0; i < noticeModels.size(); i++) {
                    if (data.equals(noticeModels.get(i).id)) {
                        noticeModels.get(i).readState = NoticeModel.READ_YES;
                        noticeAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

}
