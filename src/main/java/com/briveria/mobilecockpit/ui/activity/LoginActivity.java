/*
 * Runs phone-number sign-in by SMS code. onClick checks the phone field and asks the presenter
 * either for a code or for a login. The presenter answers through loadCodeResult or
 * loadLoginResult, and each first dismisses the loading dialog shown before the request. A zero
 * code on the code request starts a 60-second countdown that keeps the obtain button disabled, and
 * a zero code on login stores the user and token locally and opens HomeActivity. Apart from this,
 * until a positive keyboard height has been cached under "keyboard_height", each keyboard
 * visibility change measures it.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.WebEntity;
import com.briveria.mobilecockpit.bean.request.CodeRequest;
import com.briveria.mobilecockpit.bean.request.LoginRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.CodeModel;
import com.briveria.mobilecockpit.bean.result.LoginModel;
import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.db.user.User;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.LoginPresenter;
import com.briveria.mobilecockpit.presenter.impl.LoginPresenterImpl;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.SharePreferenceUtil;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.KeyboardStatusDetector;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends LoadingBaseActivity<LoginPresenterImpl> implements LoginPresenter.View {

    /**
     * Holds the countdown subscription so onDestroy can stop it before the views it updates are
     * gone.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindString(R.string.obtain_verify)
    String obtain_verify;

    @BindString(R.string.error_phone)
    String errorPhone;

    @BindView(R.id.phone_view)
    EditText phoneView;

    @BindView(R.id.verify_view)
    EditText verifyView;

    @BindView(R.id.obtain_view)
    TextView obtainView;

    @BindView(R.id.login_view)
    TextView loginView;


    /**
     * Set from the trimmed phone field on every obtain or login click, so loadLoginResult saves
     * the number that was actually sent with the login request.
     */
    String phoneNumber;


    /**
     * Trimmed code from the last login click; it is only read back as part of the LoginRequest.
     */
    String verifyCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public View getReloadContainer() {
        // No reload container is supplied for this screen.
        return null;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void initInject() {
        // Injects mPresenter, which onClick needs for fetchCode and login; without it those clicks
        // would hit a null presenter.
        DaggerNetServiceComponent.builder().build().injectLoginActivity(this);
    }



    @Override
    public void setState(int stateType, String msg) {
        // Every failure path and both presenter callbacks end the loading spinner here before the
        // base class maps stateType and msg to a screen state.
        DialogUtils.getInstance().dismissDialog();
        handleState(stateType, msg);
    }

    @Override
    void setStatusBar() {
    setStatusBarColor(R.color.color_FFFFFF,true);
    }

    @Override
    public void loadCodeResult(BaseResponse<CodeModel> codeResult) {
        DialogUtils.getInstance().dismissDialog();
        // Zero means the code request was accepted, so the resend countdown starts; any other
        // value is passed with its message as the state type.
        if(codeResult.code==0){
               cuntdown();
        }else{
            setState(codeResult.code, codeResult.msg);
        }

    }



    @Override
    public void loadLoginResult(BaseResponse<LoginModel> loginResult) {
        DialogUtils.getInstance().dismissDialog();
        if(loginResult.getCode()==0){
            ToastFactory.showShortToast(this,"登录成功");
            LoginModel loginModel = loginResult.getData();
            // On success a User is saved or updated locally with the returned id and token, the
            // current time, and the phone number captured at click time.
            User user = new User();
            user.setUserId(loginModel.userId);
            user.setToken(loginModel.token);
            user.setLoginTime(System.currentTimeMillis());
            user.setPhoneNumber(phoneNumber);
            DBManager.getInstance().getUserHandler().saveOrUpdateUser(user);
            // The server's firstLogin value is kept as a string in shared preferences so later
            // screens can read it without the login response.
            SharePreferenceUtil.getInstance(this).saveString("first_login",loginModel.firstLogin);
            Utils.jumpTopActivity(this, HomeActivity.class);
            // Finishing after the jump keeps the login screen from being returned to with Back.
            finish();

        }else{
            setState(loginResult.getCode(),loginResult.getMsg());
        }
    }


    private void cuntdown(){

          // interval(0, 1 s) emits 0 at once and then once a second, and take(61) keeps ticks 0
          // through 60. map turns these into 60 down to 0, so the label reads 60s, 59s … 0s over
          // about a minute. The button is disabled when the subscription starts, which blocks a
          // second code request. On completion the label returns to obtain_verify and the button
          // is enabled again.
          Disposable disposable = Observable.interval(0,1, TimeUnit.SECONDS)
                    .take(61)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(aLong -> 60 - aLong)
                    .doOnSubscribe(disposable1 -> obtainView.setEnabled(false))
                    .subscribe(aLong ->  obtainView.setText("("+String.valueOf(aLong)+"s)重新获取"),
                            throwable -> {},()->{ obtainView.setText(obtain_verify);obtainView.setEnabled(true);});
          // Registering the disposable lets onDestroy cancel a running countdown.
          compositeDisposable.add(disposable);


    }



    @Override
    void initViews() {
        // Binding must come first, because phoneView, verifyView and loginView stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        phoneView.addTextChangedListener(inputWatcher);
        verifyView.addTextChangedListener(inputWatcher);

        KeyboardStatusDetector mKeyboardStatusDetector = new KeyboardStatusDetector();
        mKeyboardStatusDetector.registerView(phoneView).setVisibilityListener(visible -> {
            // -1 is the default for an absent key. The listener ignores the visibility argument
            // and measures on any change while nothing is cached. Since only positive heights are
            // stored, a measurement taken while the keyboard is hidden saves nothing, and the next
            // change tries again.
            if(SharePreferenceUtil.getInstance(LoginActivity.this).getInterger("keyboard_height",-1)==-1){
                getSupportSoftInputHeight();

            }
        });
    }

    /**
     * One watcher is shared by both fields, so editing either one re-evaluates whether login is
     * possible.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Login is enabled only while both fields are non-empty. Text made only of spaces
            // still enables it, but onClick trims and then rejects it.
            loginView.setEnabled(!TextUtils.isEmpty(phoneView.getText().toString())&&!TextUtils.isEmpty(verifyView.getText().toString()));
        }
    };


    @OnClick({R.id.close_view,R.id.obtain_view,R.id.agreement_regist_view,R.id.agreement_privacy_view,R.id.login_view})
    public void onClick(View view) {
        // Every view listed in @OnClick routes here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.agreement_privacy_view:
                 // Opens the privacy agreement page in WebActivity; the case below does the same
                 // for the registration agreement.
                 WebActivity.intoActivity(this, new WebEntity.Builder()
                         .setUrl("http://vendor.example/protocol/app/privacy_agreement.html").build());
                 break;
            case R.id.agreement_regist_view:
                WebActivity.intoActivity(this,new WebEntity.Builder()
                            .setUrl("http://vendor.example/protocol/app/regist_agreement.html").build());
                break;
            case R.id.close_view:
                 finish();
                 break;
            case R.id.obtain_view:
                // A valid phone shows the loading dialog and requests a code. An invalid one only
                // shows the errorPhone toast and sends nothing.
                phoneNumber = phoneView.getText().toString().trim();
                if(Utils.checkPhone(phoneNumber)){
                    DialogUtils.getInstance().showLoading(this);
                    CodeRequest codeRequest = new CodeRequest();
                    codeRequest.phoneNumber = phoneNumber;
                    mPresenter.fetchCode(codeRequest);
                }else{
                    ToastFactory.showShortToast(this,errorPhone);
                }

                break;
            case R.id.login_view:
                phoneNumber = phoneView.getText().toString().trim();
                // Both checks return before showLoading, so a rejected phone or an empty code
                // never leaves a dialog open with no request behind it.
                if(!Utils.checkPhone(phoneNumber)){
                    ToastFactory.showShortToast(this,errorPhone);
                    return;
                }
                verifyCode = verifyView.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)){
                    ToastFactory.showShortToast(this,"对不起，验证码不正确！");
                    return;
                }
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.phoneNumber = phoneNumber;
                loginRequest.verificationCode = verifyCode;
                DialogUtils.getInstance().showLoading(this);
                mPresenter.login(loginRequest);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(compositeDisposable!=null){
            // clear disposes every added subscription, so the countdown stops touching obtainView
            // after the activity is destroyed.
            compositeDisposable.clear();
        }
    }

    /**
     * Estimates the keyboard height as the part of the root view below the visible window frame,
     * less the navigation bar. Example: with a root height of 1920 and a visible bottom of 1100
     * the gap is 820, and subtracting a 126-pixel bar leaves 694, which is cached.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // On API 20 and later the navigation bar height from getSoftButtonsBarHeight is
            // removed, so that only the keyboard remains in the figure.
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Logger.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        // Zero or negative results are not saved, which keeps the key absent so a later keyboard
        // change measures again.
        if (softInputHeight > 0) {
            SharePreferenceUtil.getInstance(LoginActivity.this).saveInterger("keyboard_height",softInputHeight);
        }
        return softInputHeight;
    }

    /**
     * The bar height is the real display height minus the usable height. For example, 1920 real
     * and 1794 usable gives 126.
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            // With no extra space, or with equal heights, no bar is counted.
            return 0;
        }
    }

}
