/*
 * Runs a camera scan screen that lets the user agree to or refuse a login. A CaptureHelper drives
 * the camera preview and decoding, and each decoded string reaches onResultCallback. That callback
 * accepts only codes with a fixed prefix, stores the code in qrCode and asks the presenter to
 * report the scan. The presenter answers through loadQRCodeUpdate, which swaps the scan layout for
 * a confirm layout. The confirm or cancel click then sends qrCode with an agree or refuse flag,
 * and the answer arrives in loadQRLoginResult.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.request.QRCodeRequest;
import com.briveria.mobilecockpit.bean.request.QrLoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.QRLoginPresenter;
import com.briveria.mobilecockpit.presenter.impl.QRLoginPresenterImpl;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.lxj.xpopup.XPopup;

/**
 * scan QR code to login by the PC side
 */
public class QRActivity extends LoadingBaseActivity<QRLoginPresenterImpl> implements QRLoginPresenter.View, OnCaptureCallback {

    @BindView(R.id.scan_layout)
    RelativeLayout scanLayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.login_back_view)
    View loginBackView;
    @BindView(R.id.hint_msg_view)
    TextView hintMsgView;
    @BindView(R.id.login_confirm_view)
    TextView loginConfirmView;
    @BindView(R.id.login_cancel_view)
    TextView loginCancelView;
    @BindView(R.id.login_confirm_layout)
    LinearLayout loginConfirmLayout;
    @BindView(R.id.retry_view)
    TextView retryView;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.qr_finish_layout)
    LinearLayout qrFinishLayout;
    @BindView(R.id.back_view)
    RelativeLayout backView;

    /**
     * Owns the camera and decoder. It is created in initUI, so the lifecycle and touch overrides
     * below assume initViews has already run.
     */
    private CaptureHelper mCaptureHelper;

    /**
     * Set only in onResultCallback, before the presenter is asked to update the code. It is later
     * sent unchanged as the verify code of the login request.
     */
    private String qrCode;

    private Handler mHandler;

    @Override
    protected void initInject() {
        DaggerNetServiceComponent
                .builder()
                .build()
                .injectQRActivity(QRActivity.this);
    }

    @Override
    public View getReloadContainer() {
        return null;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Failure path: it closes any loading dialog and lets the base class handle the code and
     * message. It then resumes decoding if the scan layout is still visible, because decoding
     * stays paused after each result.
     */
    @Override
    public void setState(int code, String msg) {
        DialogUtils.getInstance().dismissDialog();
        handleState(code, msg);
        if(scanLayout.getVisibility() == View.VISIBLE) {
            mCaptureHelper.restartPreviewAndDecode();
        }
    }

    @Override
    void setStatusBar() {
        switchStatusBar(true);
    }

    /**
     * true gives a transparent status bar over the camera preview. false gives a light bar with
     * dark font, fitted to the system windows, for the result layouts.
     */
    private void switchStatusBar(boolean isTransparency) {
        if(isTransparency) {
            ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_F8F8F8)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    void initViews() {
        // Binding comes first so the views exist before initUI hands them to the capture helper.
        ButterKnife.bind(this);
        mHandler = new Handler();
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrlogin;
    }

    @OnClick({R.id.back_view, R.id.login_cancel_view, R.id.login_confirm_view, R.id.retry_view, R.id.login_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
            case R.id.login_back_view:
                finish();
                break;
            // Both buttons send the same request and differ only in the agree flag. For example,
            // tapping login_confirm_view sends LOGIN_AGREE and tapping login_cancel_view sends
            // LOGIN_REFUSED, each with qrCode as the verify code.
            case R.id.login_cancel_view:
            case R.id.login_confirm_view:
                DialogUtils.getInstance().showLoading(QRActivity.this);
                QrLoginRequest request = new QrLoginRequest();
                request.qrVerifyCode = qrCode;
                request.agreeLogin = view.getId() == R.id.login_confirm_view ? QrLoginRequest.LOGIN_AGREE : QrLoginRequest.LOGIN_REFUSED;
                mPresenter.loginByQR(request);
                break;
            // Returns to scanning: it hides both result layouts, shows the camera again, restores
            // the transparent bar and restarts decoding, which is otherwise stopped after a
            // result.
            case R.id.retry_view:
                errorLayout.setVisibility(View.GONE);
                qrFinishLayout.setVisibility(View.GONE);
                scanLayout.setVisibility(View.VISIBLE);
                switchStatusBar(true);
                mCaptureHelper.restartPreviewAndDecode();
                break;
        }
    }

    @Override
    public void loadQRLoginResult(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        // A code of 0 counts as success, so the server message is shown and the screen closes. Any
        // other code replaces the confirm buttons with the error layout and shows the message
        // there.
        if (response.getCode() == 0) {
            ToastFactory.showShortToast(QRActivity.this, response.getMsg());
            finish();
        } else {
            loginConfirmLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            hintMsgView.setText(response.getMsg());
        }
    }

    @Override
    public void loadQRCodeUpdate(BaseResponse response) {
        // Code 0 means the scanned code was accepted, so the camera view gives way to the confirm
        // layout with a fixed prompt. Other codes go through setState, which also restarts
        // decoding while the scan layout is still showing.
        if (response.getCode() == 0) {
            switchStatusBar(false);
            scanLayout.setVisibility(View.GONE);
            qrFinishLayout.setVisibility(View.VISIBLE);
            hintMsgView.setText("人民政务通PC端确认登录");
            loginConfirmLayout.setVisibility(View.VISIBLE);
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    private void initUI() {
        surfaceView = findViewById(R.id.surfaceView);
        viewfinderView = findViewById(R.id.viewfinderView);
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
        // Continuous scanning is on but automatic restart is off, so after each decoded result the
        // helper waits for restartPreviewAndDecode. Each path here that returns to scanning calls
        // it explicitly: setState, retry, and the wrong-code popup.
        mCaptureHelper.vibrate(true)
                .fullScreenScan(true)
                .supportVerticalCode(true)
                .continuousScan(true)
                .autoRestartPreviewAndDecode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are passed to the capture helper before normal handling. The returned value
        // comes from the superclass alone.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Only results starting with the fixed prefix are treated as login codes. Anything else
        // opens a confirm popup whose confirm action restarts decoding, so scanning resumes only
        // once the user answers it.
        if (result.startsWith("RMZW")) {
            QRCodeRequest request = new QRCodeRequest();
            qrCode = result;
            request.qrVerifyCode = result;
            mPresenter.updateQRCode(request);
        } else {
            new XPopup.Builder(this)
                    .asConfirm("请扫描人民政务通登录二维码", "", "确定", "", () -> mCaptureHelper.restartPreviewAndDecode(), null, true)
                    .show();
        }
        return false;
    }
}
