package com.briveria.mobilecockpit.ui.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.HeadUpdateModel;
import com.briveria.mobilecockpit.bean.result.MineInfoModel;
import com.briveria.mobilecockpit.bean.result.NotificationUnReadModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.MinePresenter;
import com.briveria.mobilecockpit.presenter.impl.MinePresenterImpl;
import com.briveria.mobilecockpit.ui.activity.FavorActivity;
import com.briveria.mobilecockpit.ui.activity.FeedbackActivity;
import com.briveria.mobilecockpit.ui.activity.MineInfoActivity;
import com.briveria.mobilecockpit.ui.activity.NotificationListActivity;
import com.briveria.mobilecockpit.ui.activity.QRActivity;
import com.briveria.mobilecockpit.ui.fragment.LoadingBaseFragment;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.MineItemView;
import com.briveria.mobilecockpit.widget.SingleHeaderView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile tab. Shows the user's name, account ID and avatar, plus the unread notification badge,
 * and supports pull-to-refresh. Presenter results come back through the MinePresenter.View
 * callbacks below.
 */
public class MineFragment extends LoadingBaseFragment<MinePresenterImpl> implements MinePresenter.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.qr_view)
    RelativeLayout qrView;
    @BindView(R.id.personal_view)
    MineItemView personalView;
    @BindView(R.id.favor_view)
    MineItemView favorView;
    @BindView(R.id.notification_view)
    MineItemView notificationView;
    @BindView(R.id.feedback_view)
    MineItemView feedbackView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.id_view)
    TextView idView;
    @BindView(R.id.head_img_view)
    SingleHeaderView headImgView;
    @BindView(R.id.img_click_view)
    LinearLayout imgClickView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.logout_view)
    TextView logoutView;


    /**
     * Stays null until a load succeeds with data. The personal_view click does nothing until then.
     */
    MineInfoModel mineInfoModel;
    /**
     * Read once in initView. Logout uses this object's token, not a fresh lookup.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_info;
    }

    @Override
    protected void loadData() {
        mPresenter.fetchUnReadCount();
        mPresenter.fetchMineInfo();
    }

    @Override
    protected void initView() {
        user = DBManager.getInstance().getUserHandler().getCurrentUser();
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeColors(Utils.getColor(getContext(), R.color.color_EE2D35));
        logoutView.setOnClickListener(v -> {
            // The alias is removed using the token held in user before the stored token is
            // deleted. Nothing waits for the push callback, which only logs.
            PushAgent.getInstance(getContext()).deleteAlias(user.getToken(), "RMZW", (isSuccess, message) -> Logger.d("delete alias"));
            DBManager.getInstance().getUserHandler().deleteCurrentToken();
            // Posts true on key "10001". Whatever follows logout is left to that key's observers.
            LiveEventBus.get().with("10001").post(true);
        });
        registEvent();
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder()
                .build()
                .injectMineFragment(this);
    }

    @Override
    public void loadMineInfo(BaseResponse<MineInfoModel> baseResponse) {
        // Stopped before the code check, so the spinner ends on both success and failure.
        refreshView.setRefreshing(false);
        // Code 0 means success. Success with null data leaves the current name, ID and avatar in
        // place.
        if (baseResponse.getCode() == 0) {
            mineInfoModel = baseResponse.getData();
            if (mineInfoModel != null) {
                headImgView.setImage(mineInfoModel.name, mineInfoModel.headImg);
                nameView.setText(mineInfoModel.name);
                idView.setText("帐号ID:" + mineInfoModel.id);
            }
        } else {
            setState(baseResponse.getCode(), baseResponse.getMsg());
        }
    }

    @Override
    public void updateAvatorResult(BaseResponse<HeadUpdateModel> baseResponse) {
        // Closes the loading dialog shown before the upload in onActivityResult.
        DialogUtils.getInstance().dismissDialog();
        if (baseResponse.getCode() == 0) {
            HeadUpdateModel avatorReturnModel = baseResponse.getData();
            headImgView.setImage(avatorReturnModel.headImg);
        } else {
            setState(baseResponse.getCode(), baseResponse.getMsg());
        }
    }

    @Override
    public void loadUnReadCount(BaseResponse<NotificationUnReadModel> baseResponse) {
        // A non-zero code is dropped: the badge keeps its old count and no error state is shown.
        if (baseResponse.getCode() == 0) {
            NotificationUnReadModel model = baseResponse.getData();
            int count = model.count;
            notificationView.setCount(count);
        }
    }

    @Override
    public View getReloadContainer() {
        return null;
    }

    @Override
    public void setState(int code, String msg) {
        DialogUtils.getInstance().dismissDialog();
        refreshView.setRefreshing(false);
        handleState(code, msg);
    }

    @OnClick({R.id.qr_view, R.id.personal_view, R.id.favor_view, R.id.notification_view, R.id.feedback_view, R.id.img_click_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qr_view:
                // The QR screen opens only after camera permission is granted. A denial does
                // nothing.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                Utils.jumpTopActivity(getActivity(), QRActivity.class);
                            }
                        });
                break;
            case R.id.personal_view:
                if (mineInfoModel != null) {
                    MineInfoActivity.intoActivity(getContext(), mineInfoModel);
                }
                break;
            case R.id.favor_view:
                Utils.jumpTopActivity(getActivity(), FavorActivity.class);
                break;
            case R.id.notification_view:
                Utils.jumpTopActivity(getContext(), NotificationListActivity.class);
                break;
            case R.id.feedback_view:
                Utils.jumpTopActivity(getContext(), FeedbackActivity.class);
                break;
            case R.id.img_click_view:
                DialogUtils.getInstance().showAvatorDialog(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is uploaded. An empty or null list sends
                    // nothing.
                    if (selectList != null && selectList.size() > 0) {
                        // 压缩后的图片路径
                        String path = selectList.get(0).getCompressPath();
                        File file = new File(path);
                        // Dismissed in updateAvatorResult or setState.
                        DialogUtils.getInstance().showLoading(getContext());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        // The image travels only in this part, under form field "file" with the
                        // file's own name.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a pic");
                        mPresenter.updateAvator(description, part);
                    }
                    break;
            }
        }
    }

    private void registEvent() {
        // Any post on "10016" re-fetches the unread count; the value is ignored. Observing with
        // this fragment ties the subscription to its lifecycle.
        LiveEventBus.get().with("10016", Boolean.class).observe(this, hasUpdate -> {
            mPresenter.fetchUnReadCount();
        });
    }

    @Override
    public void onRefresh() {
        loadData();

    }
}
