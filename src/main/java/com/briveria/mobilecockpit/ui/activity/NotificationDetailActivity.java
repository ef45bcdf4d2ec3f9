/*
 * Shows one notification or feedback item, fetched by id. intoActivity puts the id and type into
 * the intent, and initViews reads them and sets the title. fetchData sends the id through the
 * presenter, and its answer arrives in loadNotificationDetail, which reports the state and, on
 * code 0, fills one of two layouts. The title follows the type in the intent, while the layout
 * shown follows the type in the response. Destroying the screen posts an event on LiveEventBus.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.request.NotificationDetailRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NotificationDetailModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NotificationDetailPresenter;
import com.briveria.mobilecockpit.presenter.impl.NotificationDetailImpl;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class NotificationDetailActivity extends LoadingBaseActivity<NotificationDetailImpl> implements NotificationDetailPresenter.View{
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.content_view)
    TextView contentView;
    @BindView(R.id.container_view)
    ScrollView containerView;
    /**
     * Notification id from the intent; when it is empty, fetchData sends nothing.
     */
    String id;
    @BindView(R.id.notification_detail_layout)
    LinearLayout notificationDetailLayout;
    @BindView(R.id.question_time_view)
    TextView questionTimeView;
    @BindView(R.id.question_content_view)
    TextView questionContentView;
    @BindView(R.id.answer_time_view)
    TextView answerTimeView;
    @BindView(R.id.answer_content_view)
    TextView answerContentView;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;

    /**
     * Type passed by the caller; here it only chooses the title.
     */
    String type;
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
        id= getIntent().getStringExtra("notification_id");
        type = getIntent().getStringExtra("notification_type");
        // finish() does not return, so the rest of initViews still runs and the title is set
        // anyway; fetchData checks the id a second time.
        if(TextUtils.isEmpty(id)){
            finish();
        }
        // Only TYPE_FEEDBACK gets the feedback title; any other value, null included, gets the
        // notification title.
        headView.setTitle(NotificationDetailModel.TYPE_FEEDBACK.equals(type)? "反馈详情":"通知详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    public static void intoActivity(Context context,String id,String type){
        Intent intent = new Intent(context,NotificationDetailActivity.class);
        intent.putExtra("notification_id",id);
        intent.putExtra("notification_type",type);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in the task, the activities
        // above it are cleared first.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public View getReloadContainer() {
        return containerView;
    }

    @Override
    public void fetchData() {
        // Repeats the id check, because initViews may have called finish() without leaving the
        // method.
        if(TextUtils.isEmpty(id)){
            return;
        }
        NotificationDetailRequest notificationDetailRequest = new NotificationDetailRequest();
        notificationDetailRequest.notificationId = id;
        mPresenter.fetchNotificationDetail(notificationDetailRequest);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectNotificationDetailActivity(this);
    }

    @Override
    public void setState(int code, String msg) {
        handleState(code,msg);
    }

    /**
     * Any type other than TYPE_NOTIFICATION, null included, takes the feedback branch. Each layout
     * is made visible only here, so a null detail object means neither one is made visible.
     */
    private void handleRes(NotificationDetailModel notificationDetailModel){
        if(NotificationDetailModel.TYPE_NOTIFICATION.equals(notificationDetailModel.type)){
            //通知
            if(notificationDetailModel.ndetail==null){
                return;
            }
            notificationDetailLayout.setVisibility(View.VISIBLE);
            titleView.setText(notificationDetailModel.ndetail.title);
            contentView.setText(notificationDetailModel.ndetail.content);
            timeView.setText(notificationDetailModel.ndetail.time);
        }else{
            //反馈
            if(notificationDetailModel.fdetail==null){
                return;
            }
            feedbackLayout.setVisibility(View.VISIBLE);
            questionContentView.setText(notificationDetailModel.fdetail.feedbackContent);
            questionTimeView.setText(notificationDetailModel.fdetail.feedbackTime);
            answerContentView.setText(notificationDetailModel.fdetail.replyContent);
            answerTimeView.setText(notificationDetailModel.fdetail.replyTime);
        }
    }

    @Override
    public void loadNotificationDetail(BaseResponse<NotificationDetailModel> baseResponse) {
        // On code 0, success is reported before the content is filled. Any other code passes the
        // server's code and message on unchanged.
        if(baseResponse.getCode()==0){
            setState(0,"");
            handleRes(baseResponse.data);
        }else{
            setState(baseResponse.getCode(),baseResponse.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whatever the load result was, and posts true under the key
        // "10016" to any observer of that key.
        LiveEventBus.get().with("10016").post(true);
    }
}
