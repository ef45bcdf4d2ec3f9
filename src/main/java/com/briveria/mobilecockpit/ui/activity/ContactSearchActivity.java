/*
 * Searches the member list stored in shared preferences by name and lets the user open a result.
 * initViews parses the stored JSON once into memberModels; after that, a text watcher rebuilds
 * searchResult on each edit, and the adapter displays that list. Tapping a result opens either a
 * self chat or a profile, and the cancel view closes the screen. Like the department screens, it
 * adds itself to deptActivities when created and removes itself in onDestroy.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.adapter.ContactAdapter;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.ContactModel;
import com.briveria.mobilecockpit.bean.result.MemberModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.util.GsonParseUtil;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.EmptyView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactSearchActivity extends BaseActivity {
    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.cancel_view)
    TextView cancelView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ContactAdapter contactAdapter;
    /**
     * Shared with the adapter and refilled in place on each edit, so the adapter always holds this
     * same list instance.
     */
    List<ContactModel> searchResult = new ArrayList<>();
    User user ;
    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        deptActivities.add(this);
        // JSON array of members saved under the "members" key; it is parsed further down, after
        // the adapter is attached.
        String allMember = SharePreferenceUtil.getInstance(this).getString("members");
        //设置列表和适配器
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(searchResult, true);
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast holds because only entries from memberModels are ever added to
            // searchResult.
            MemberModel memberModel = (MemberModel) searchResult.get(position);
            if (MemberModel.TYPE_FILE.equals(memberModel.type)) {
                // A file-type member opens a chat typed as self, using the current user's id when
                // the member has none.
                ChatActivity.intoActivity(ContactSearchActivity.this, new ChatBean.Build()
                        .headerUrl(memberModel.headImg)
                        .id(TextUtils.isEmpty(memberModel.id) ? user.getUserId() : memberModel.id)
                        .name(memberModel.name)
                        .type("type_self")
                        .build());
            } else {
                PersonInfoActivity.intoActivity(ContactSearchActivity.this, memberModel.id);
            }

        });
        recyclerView.setAdapter(contactAdapter);
        // The TypeToken keeps the generic element type, so Gson builds MemberModel objects and not
        // plain maps.
        Type type = new TypeToken<List<MemberModel>>(){}.getType();
        // Parsed only here; later edits search this list and never reread the stored value.
        List<MemberModel> memberModels = GsonParseUtil.getInstance().gson.fromJson(allMember,
                type);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is trimmed, so input made only of spaces counts as empty.
                String data = editable.toString().trim();
                searchResult.clear();
                // With no stored members there is nothing to match, so the method stops right
                // after clearing.
                if (Utils.isListEmpty(memberModels)) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    for (MemberModel memberModel : memberModels) {
                        String name = memberModel.name;
                        // Plain substring match, so case must agree: the query "Ma" matches the
                        // name "Mark", but "ma" does not.
                        if (!TextUtils.isEmpty(name) && name.contains(data)) {
                            searchResult.add(memberModel);
                        }
                    }
                    // The empty view is set before notifying, so an edit that matches nothing
                    // shows the no-results view instead of a blank list.
                    contactAdapter.setEmptyView(new EmptyView(ContactSearchActivity.this, "对不起，暂无结果"));
                    contactAdapter.notifyDataSetChanged();
                } else {
                    // An empty query hides the list but keeps its space in the layout.
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Hands navigation to the shared Utils helper instead of building an intent here.
     */
    public static void intoActivity(Context context) {
        Utils.jumpTopActivity(context, ContactSearchActivity.class);
    }

    @OnClick(R.id.cancel_view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_view:
                finish();break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deptActivities.remove(this);
    }
}
