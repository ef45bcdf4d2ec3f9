/*
 * Lists the department tree fetched by ContactPresenterImpl and reloads it on a swipe. A tap on a
 * department opens its page, and a tap on the search bar opens the search screen. loadData clears
 * the stored "members" string and asks the presenter to fetch. The presenter answers through
 * loadContacts on a response, or through setState. On success, the top-level departments replace
 * the rows, and the members collected by walking every department and its subDepts are saved as
 * JSON under "members". The presenter itself is supplied through Dagger in initInject.
 */
package com.briveria.mobilecockpit.ui.fragment.communicate;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ContactAdapter;
import com.briveria.mobilecockpit.bean.ContactModel;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.ContactsPresenter;
import com.briveria.mobilecockpit.presenter.impl.ContactPresenterImpl;
import com.briveria.mobilecockpit.ui.activity.ContactActivity;
import com.briveria.mobilecockpit.ui.activity.ContactSearchActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends LoadingBaseFragment<ContactPresenterImpl> implements ContactsPresenter.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    private ContactAdapter contactAdapter;

    /**
     * Rows shown by contactAdapter. The list is cleared and refilled in place on each non-empty
     * successful load, so the adapter always holds this same list.
     */
    private List<ContactModel> contactModels = new ArrayList<>();

    /**
     * Flat member list, recreated at the start of each successful response before getMembers fills
     * it. It is null until the first successful load.
     */
    private List<MemberModel> memberModels;

    @Override
    protected void loadData() {
        // The old cached member list is removed before fetching. A failed or empty load therefore
        // leaves no "members" value behind.
        SharePreferenceUtil.getInstance(getContext()).clearString("members");
        mPresenter.fetchContacts();
    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        refreshView.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contactAdapter = new ContactAdapter(contactModels, false);
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactModel model = contactModels.get(position);
            // Only department rows react to a tap; any other row type is ignored here.
            if (model.getItemType() == ContactModel.CONTACT_DEPT) {
                ContactActivity.intoActivity(getContext(), (DeptModel) model, "");
            }
        });
        recyclerView.setAdapter(contactAdapter);
    }

    @Override
    protected void initInject() {
        // 用Dagger注入
        DaggerNetServiceComponent.builder().build().injectContactsFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public View getReloadContainer() {
        return recyclerView;
    }

    /**
     * Depth-first walk: a department's own members come before those of its sub-departments. For
     * example, A with member m1 and child B with member m2 gives [m1, m2]. The walk needs
     * memberModels to be non-null, and a member listed in several departments is added once for
     * each.
     */
    private void getMembers(DeptModel model) {
        if (model != null && !Utils.isListEmpty(model.members)) {
            memberModels.addAll(model.members);
        }
        if (model != null && !Utils.isListEmpty(model.subDepts)) {
            for (DeptModel deptModel : model.subDepts) {
                getMembers(deptModel);
            }
        }
    }

    @Override
    public void setState(int code, String msg) {
        // Stops the refresh spinner for every outcome, including errors that the presenter reports
        // directly.
        refreshView.setRefreshing(false);
        handleState(code, msg);
    }

    @Override
    public void loadContacts(BaseResponse<List<DeptModel>> response) {
        refreshView.setRefreshing(false);
        if (response.getCode() == 0) {
            setState(0, "");
            memberModels = new ArrayList<>();
            // A successful but empty data list keeps the rows from the previous load and saves no
            // members, so the cache that loadData cleared stays empty.
            if (!Utils.isListEmpty(response.getData())) {
                contactModels.clear();
                contactModels.addAll(response.getData());
                contactAdapter.notifyDataSetChanged();
                for (DeptModel model : response.getData()) {
                    getMembers(model);
                }
                SharePreferenceUtil.getInstance(getContext()).saveString("members", GsonParseUtil.getInstance().toJson(memberModels));
            }
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.search_view)
    public void onClick(View view) {
        // Only search_view is wired to this handler; the default case is there for completeness.
        switch (view.getId()) {
            case R.id.search_view:
                ContactSearchActivity.intoActivity(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
