/*
 * Shows one level of a department tree: the sub-departments and members of the department passed
 * in the intent, with a slash-joined breadcrumb of department names above the list. Tapping a
 * department opens another instance of this screen for it and passes the breadcrumb along, so each
 * level appends its own name. Tapping a member opens either a self chat or a profile screen.
 * intoActivity writes the two intent extras, and initViews reads them once. Each instance adds
 * itself to the inherited deptActivities collection when created and removes itself in onDestroy.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ContactAdapter;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.ContactModel;
import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity {
    /**
     * Intent extra key for the breadcrumb of parent department names.
     */
    public static final String DEPTS_NAME = "depts_name";
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.dept_names_view)
    TextView deptNamesView;
    ContactAdapter contactAdapter ;
    /**
     * Backing list shared with the adapter; the click handler indexes into it by adapter position,
     * so its order must match what the adapter shows.
     */
    List<ContactModel> contactModels = new ArrayList<>();
    DeptModel parentModel;
    /**
     * Breadcrumb text; after initViews it also ends with this screen's own department name.
     */
    String deptNames;
    User user ;
    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        // Binding must run before any view field below is used, because those fields stay null
        // until then.
        ButterKnife.bind(this);
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        deptActivities.add(this);
        parentModel = getIntent().getParcelableExtra("dept_info");
        deptNames = getIntent().getStringExtra(DEPTS_NAME);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headView.setOnLeftListener(v -> {
            finish();
        });
        // Without a department extra, the title and breadcrumb are left unset and the list starts
        // empty.
        if (parentModel != null) {
            headView.setTitle(parentModel.deptName);
            // Example: incoming breadcrumb "Sales" and department "East" give "Sales/East"; with
            // no incoming breadcrumb the result is just "East".
            if (TextUtils.isEmpty(deptNames)) {
                deptNames = parentModel.deptName;
            } else {
                deptNames = deptNames+"/" + parentModel.deptName;
            }
            deptNamesView.setText(deptNames);
            // The scroll is posted 100 ms later so the new breadcrumb text can be laid out first;
            // scrolling fully right keeps the deepest department name in view.
            new Handler().postDelayed(()->{
                scrollView.fullScroll(ScrollView.FOCUS_RIGHT);
            }, 100);
            // Sub-departments are added before members, so departments are listed first; null or
            // empty lists are skipped.
            if (!Utils.isListEmpty(parentModel.subDepts)){
                contactModels.addAll(parentModel.subDepts);
            }
            if (!Utils.isListEmpty(parentModel.members)) {
                contactModels.addAll(parentModel.members);
            }
        }

        contactAdapter = new ContactAdapter(contactModels, false);
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactModel contactModel = contactModels.get(position);
            switch (contactModel.getItemType()){
                case ContactModel.CONTACT_DEPT:{
                    DeptModel deptModel = (DeptModel) contactModel;
                    // This screen's full breadcrumb is passed on, so the child screen appends its
                    // own name to it.
                    intoActivity(ContactActivity.this, deptModel, deptNames);
                }
                break;
                case ContactModel.CONTACT_MEMBER:{
                    MemberModel memberModel = (MemberModel) contactModel;
                    // A member of the file type opens a chat typed as self; when that member has
                    // no id, the current user's id is used instead.
                    if (MemberModel.TYPE_FILE.equals(memberModel.type)) {
                        ChatActivity.intoActivity(ContactActivity.this, new ChatBean.Build()
                                .headerUrl(memberModel.headImg)
                                .id(TextUtils.isEmpty(memberModel.id) ? user.getUserId() : memberModel.id)
                                .name(memberModel.name)
                                .type("type_self")
                                .build());
                    } else {
                        // Any other member opens the profile screen by member id; items of other
                        // types are ignored.
                        PersonInfoActivity.intoActivity(ContactActivity.this, memberModel.id);
                    }
                }
                break;
            }
        });
        recyclerView.setAdapter(contactAdapter);

    }

    /**
     * Entry point for every level; initViews reads back the same extra keys written here.
     */
    public static void intoActivity(Context context, DeptModel deptModel, String deptName) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("dept_info", deptModel);
        intent.putExtra(DEPTS_NAME, deptName);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                ContactSearchActivity.intoActivity(ContactActivity.this);break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deptActivities.remove(this);
    }
}
