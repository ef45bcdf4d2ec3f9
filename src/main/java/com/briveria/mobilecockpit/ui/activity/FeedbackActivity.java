/*
 * Collects a free-text feedback message and submits it through the injected presenter. The title
 * bar's right button stays disabled until the input holds non-blank text. Pressing it shows a
 * loading dialog and calls sendFeedback. The presenter answers through loadFeedbackResponse or
 * setState, and both of them dismiss that dialog. A zero response code closes the screen after a
 * toast.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.request.FeedbackRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.FeedbackPresenter;
import com.briveria.mobilecockpit.presenter.impl.FeedbackPresenterImpl;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class FeedbackActivity extends LoadingBaseActivity<FeedbackPresenterImpl> implements FeedbackPresenter.View {


    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    @BindView(R.id.input_view)
    EditText inputView;

    @Override
    protected void initInject() {
        // Builds the network-service component and lets it fill this activity's injected fields,
        // including the mPresenter that the right-button handler uses.
        DaggerNetServiceComponent.builder().build().injectFeedbackActivity(this);
    }

    @Override
    public void setState(int state, String msg) {
        // Ignores the incoming state and hands the fixed code 10003 to handleState, together with
        // the message.
        DialogUtils.getInstance().dismissDialog();
        handleState(10003, msg);
    }

    public void fetchData() {

    }

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);

        // The left label closes the screen. The right label starts disabled and is switched on and
        // off by the TextWatcher registered below.
        headView.setLeft("取消")
                .setRight("完成")
                .setLeftVisibility(View.VISIBLE)
                .setRightVisibility(View.VISIBLE)
                .setRightEnable(false)
                .setOnLeftListener(v -> finish())
                .setOnRightListener(v -> {
                    String content = inputView.getText().toString().trim();
                    // Trimming means input such as three spaces counts as empty, so nothing is
                    // sent.
                    if (TextUtils.isEmpty(content)) return;
                    FeedbackRequest request = new FeedbackRequest();
                    request.content = content;
                    // The loading dialog stays up until loadFeedbackResponse or setState dismisses
                    // it.
                    DialogUtils.getInstance().showLoading(this);
                    mPresenter.sendFeedback(request);
                });

        inputView.requestFocus();
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Enablement follows the trimmed text, so typing only spaces keeps the button
                // disabled.
                headView.setRightEnable(!TextUtils.isEmpty(content));
            }
        });
    }

    @Override
    public void loadFeedbackResponse(BaseResponse response) {
        DialogUtils.getInstance().dismissDialog();
        // Code 0 is the only success path. Any other code is passed on to setState together with
        // its message.
        if (response.getCode() == 0) {
            ToastFactory.showShortToast(this, "恭喜您，提交成功！");
            finish();
        } else {
            setState(response.getCode(), response.getMsg());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public View getReloadContainer() {
        // Returns null, so this screen has no view for a reload action to attach to.
        return null;
    }
}
