/*
 * Read-only profile screen. intoActivity puts a Parcelable MineInfoModel into the intent, and
 * initViews binds the views and copies the model's dept, phone, email, position and name into the
 * item rows. Only the email row is hidden when its value is empty.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.widget.CommonTitleView;
import com.briveria.mobilecockpit.widget.MineInfoItemView;

public class MineInfoActivity extends BaseActivity {

    public static   final String MINEINFOMODEL = "mineinfoModel";

    public static void intoActivity(Context context,MineInfoModel mineInfoModel){
        Intent intent  = new Intent(context,MineInfoActivity.class);
        intent.putExtra(MINEINFOMODEL,mineInfoModel);
        // setFlags replaces any existing flags with CLEAR_TOP, so activities above an existing
        // instance in the task are removed when it is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8,true);
 }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @BindView(R.id.head_view)
    CommonTitleView headView;

    @BindView(R.id.dept_view)
    MineInfoItemView deptView;

    @BindView(R.id.position_view)
    MineInfoItemView positionView;

    @BindView(R.id.name_view)
    MineInfoItemView nameView;

    @BindView(R.id.phone_view)
    MineInfoItemView phoneView;

    @BindView(R.id.email_view)
    MineInfoItemView emailView;

    @Override
    void initViews() {
        ButterKnife.bind(this);
        // The header's left button closes the screen.
        headView.setOnLeftListener(view->{finish();});
        MineInfoModel mineInfoModel = getIntent().getParcelableExtra(MINEINFOMODEL);
        // Without the model extra there is nothing to show, so the screen closes at once, and the
        // return keeps the setContent calls away from a null model.
        if(mineInfoModel==null){
            finish();
            return;
        }
        deptView.setContent(mineInfoModel.dept);
        phoneView.setContent(mineInfoModel.phone);
        emailView.setContent(mineInfoModel.email);
        emailView.setVisibility(TextUtils.isEmpty(mineInfoModel.email)?View.GONE:View.VISIBLE);
        positionView.setContent(mineInfoModel.position);
        nameView.setContent(mineInfoModel.name);
    }
}
