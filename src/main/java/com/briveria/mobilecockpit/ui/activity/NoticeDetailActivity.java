/*
 * Shows one notice. intoActivity passes the notice id, initViews binds views and keeps that id,
 * and fetchData sends it in an IdRequest to the presenter. The presenter answers through
 * loadNoticeDetail. On a zero code it reports a normal state and fills the title, time, body text
 * and picture; otherwise it forwards the code and message to setState and the base class's
 * handleState. The scroll view is the container offered for reload.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.request.IdRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.NoticeDetailModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.NoticeDetailPresenter;
import com.briveria.mobilecockpit.presenter.impl.NoticeDetailPresenterImpl;
import com.briveria.mobilecockpit.util.glide.GlideUtils;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class NoticeDetailActivity extends LoadingBaseActivity<NoticeDetailPresenterImpl> implements NoticeDetailPresenter.View {

    @BindView(R.id.head_view)
     CommonTitleView headView;

    @BindView(R.id.container_view)
    NestedScrollView containerView;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.time_view)
    TextView  timeView;

    @BindView(R.id.content_view)
    TextView contentView;

    @BindView(R.id.picture_view)
    ImageView pictureView;

     /**
      * Null if the intent had no NOTICE_ID extra, in which case the request carries a null id.
      */
     String noticeId;

     public static final String NOTICE_ID = "notice_id";

     public static void intoActivity(Context context,String noticeId){
         Intent intent  = new Intent(context,NoticeDetailActivity.class);
         intent.putExtra(NOTICE_ID,noticeId);
         // addFlags keeps any other flags and adds CLEAR_TOP, so activities above an existing
         // instance are removed.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(intent);
     }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;    }

    @Override
    public View getReloadContainer() {
        return  containerView;
    }

    @Override
    void setStatusBar() {
       setStatusBarColor(R.color.color_F8F8F8,true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        headView.setOnLeftListener(view->{finish();});
        // fetchData reads this field, so it relies on initViews having stored the id first.
        noticeId = getIntent().getStringExtra(NOTICE_ID);
    }

    @Override
    public void fetchData() {
        IdRequest idRequest =  new IdRequest();
        idRequest.id = noticeId;
        mPresenter.fetchNoticeDetail(idRequest);
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder()
                .build()
                .injectNoticeDetailActivity(this);
    }


    @Override
    public void loadNoticeDetail(BaseResponse<NoticeDetailModel> response) {
           if(response.getCode()==0){
               NoticeDetailModel noticeDetailModel = response.getData();
               // State 0 is reported before the views are filled, so the normal state shows even
               // when the data is null.
               setState(0,"");
               if (noticeDetailModel!=null){
                   titleView.setText(noticeDetailModel.title);
                   timeView.setText(noticeDetailModel.time);
                   contentView.setText(noticeDetailModel.content);
                   // An empty picture URL hides the image view, and nothing in this class makes it
                   // visible again; the load call still receives the URL.
                   if(TextUtils.isEmpty(noticeDetailModel.pictureUrl)){
                       pictureView.setVisibility(View.GONE);
                   }
                   GlideUtils.getInstance().loadNoticeImg(this,pictureView,noticeDetailModel.pictureUrl);
               }
           }else{
               setState(response.getCode(),response.getMsg());
           }
    }

    @Override
    public void setState(int type, String msg) {
        // Unlike LoginActivity, no loading dialog is dismissed here; the state goes straight to
        // handleState.
        handleState(type,msg);
    }

}
