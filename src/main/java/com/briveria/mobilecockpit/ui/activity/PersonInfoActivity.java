/*
 * Shows a person's profile, fetched by the user id from the intent, and offers to start a chat
 * with them. initViews registers the activity in deptActivities, reads the signed-in user from the
 * local database and hides the chat entry when the id belongs to that user. fetchData sends the id
 * through the presenter, and loadPersonInfo fills the header and items and keeps the model. The
 * chat button works only after a model has been loaded, and onDestroy removes the activity from
 * deptActivities.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ChatBean;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.PersonInfoModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.PersonInfoPresenter;
import com.briveria.mobilecockpit.presenter.impl.PersonInfoPresenterImpl;
import com.briveria.mobilecockpit.widget.PersonInfoItemView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;

public class PersonInfoActivity extends LoadingBaseActivity<PersonInfoPresenterImpl> implements PersonInfoPresenter.View {
    @BindView(R.id.back_view)
    RelativeLayout backView;
    @BindView(R.id.head_img_view)
    SingleHeaderView headImgView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.dept_view)
    PersonInfoItemView deptView;
    @BindView(R.id.phone_view)
    PersonInfoItemView phoneView;
    @BindView(R.id.email_view)
    PersonInfoItemView emailView;
    @BindView(R.id.position_view)
    PersonInfoItemView positionView;
    @BindView(R.id.chat_view)
    View chatView;
    @BindView(R.id.container_view)
    RelativeLayout containerView;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * Profile id from the intent; when it is empty, fetchData sends nothing.
     */
    String userId;
    User user;
    /**
     * Last profile loaded successfully; it stays null until then, and while it is null the chat
     * button does nothing.
     */
    PersonInfoModel model;
    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void fetchData() {
        if(TextUtils.isEmpty(userId)){
            return;
        }
        IdRequest idRequest = new IdRequest();
        idRequest.id = userId;
        mPresenter.fetchPersonInfo(idRequest);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectPersonInfoActivity(this);
    }

    @Override
    public void setState(int code, String msg) {
        handleState(code,msg);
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
        // Removed again in onDestroy.
        deptActivities.add(this);
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        userId = getIntent().getStringExtra("user_id");
        // Chat stays visible when there is no stored user or no id; it is hidden only when the id
        // matches the current user's own id.
        if(user!=null && !TextUtils.isEmpty(userId)){
            if(userId.equals(user.getUserId())){
               chatView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    public static void intoActivity(Context context, String userId){
        Intent intent = new Intent(context,PersonInfoActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are cleared first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    @Override
    public void loadPersonInfo(BaseResponse<PersonInfoModel> baseResponse) {
        if(baseResponse.getCode()==0){
            setState(0,"");
            model = baseResponse.getData();
            // A code 0 with null data reports success, but it leaves the views unchanged and model
            // null.
            if(model!=null){
                headImgView.setImage(model.name,model.headImg);
                nameView.setText(model.name);
                deptView.setContent(model.dept);
                phoneView.setContent(model.phone);
                emailView.setContent(model.email);
                // Only the email item is hidden when its value is empty; the other items are set
                // even when their values are empty.
                emailView.setVisibility(TextUtils.isEmpty(model.email)?View.GONE:View.VISIBLE);
                positionView.setContent(model.position);
            }
        }else{
            setState(baseResponse.getCode(),baseResponse.getMsg());
        }
    }

    @OnClick({R.id.back_view, R.id.chat_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.chat_view:
                if(model!=null){
                    // clearDeptActivities is called before ChatActivity starts, and this screen
                    // was already registered in initViews.
                    clearDeptActivities();
                    // The chat is addressed by the profile's id, name and head image, with type
                    // "type_person".
                    ChatActivity.intoActivity(this, new ChatBean
                            .Build()
                            .id(model.id)
                            .name(model.name)
                            .headerUrl(model.headImg)
                            .type("type_person").build());
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on every destroy, which pairs with the add in initViews.
        deptActivities.remove(this);
    }
}
