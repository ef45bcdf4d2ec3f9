/*
 * Shows a web page from a WebEntity passed in the intent, inside an AgentWeb view placed in
 * containerView, and copies each page title to the header. initViews finishes at once when the
 * entity or its URL is missing; otherwise it wires the close button and builds the web view.
 * Pause, resume and destroy are forwarded to AgentWeb so the page follows the screen's lifecycle,
 * and key presses are offered to it first. intoActivity opens WebShareActivity for ShareEntity
 * links and this class otherwise.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.WebEntity;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.FavorStateModel;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.WebPresenter;
import com.briveria.mobilecockpit.presenter.impl.WebPresenterImpl;
import com.briveria.mobilecockpit.util.Utils;
import com.briveria.mobilecockpit.widget.CommonTitleView;

public class WebActivity extends LoadingBaseActivity<WebPresenterImpl> implements WebPresenter.View {
    /**
     * Intent extra key for the WebEntity, shared by intoActivity and initViews.
     */
    public static final String WEB_ENTITY = "web_entity";

    @BindView(R.id.container_view)
    LinearLayout containerView;

    /**
     * Created in initWebView; stays null when initViews returns early.
     */
    protected AgentWeb mAgentWeb;
    @BindView(R.id.head_view)
    CommonTitleView headView;
    @BindView(R.id.share_view)
    LinearLayout shareView;
    @BindView(R.id.close_view)
    LinearLayout closeView;
    @BindView(R.id.favor_check_view)
    CheckBox favorCheckView;
    @BindView(R.id.favor_view)
    LinearLayout favorView;

    WebEntity webEntity;

    @Override
    void setStatusBar() {
        setStatusBarColor(R.color.color_F8F8F8, true);
    }

    @Override
    void initViews() {
        ButterKnife.bind(this);
        webEntity = getIntent().getParcelableExtra(WEB_ENTITY);
        // Returning here skips initWebView, so mAgentWeb is never created.
        if (webEntity == null || TextUtils.isEmpty(webEntity.getUrl())) {
            finish();
            return;
        }
        closeView.setOnClickListener(view -> finish());
        initWebView();
    }

    private void initWebView() {
        // Sets the header title each time the page reports a title.
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headView.setTitle(title);
            }
        };
        if (TextUtils.isEmpty(webEntity.getUrl())){
            return;
        }
        // The web view fills containerView.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(containerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Utils.getColor(this,R.color.color_EE2D35))
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .createAgentWeb()
                .ready()
                .go(webEntity.getUrl());
        // Settings are applied after go(), once the AgentWeb exists. DOM storage and the database
        // are turned on and form-data saving is off, while the wide viewport and overview mode fit
        // the page to the screen width.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is never created when the activity finishes early
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder().build().injectWebActivity(this);
    }

    @Override
    public void setState(int eventCode, String msg) {

    }

    @Override
    public void fetchData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when AgentWeb consumes the key, such as going back in page
        // history; otherwise the activity handles it.
        if (mAgentWeb.handleKeyEvent(keyCode,event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getReloadContainer() {
        return null;
    }

    public static void intoActivity(Context context, WebEntity link) {
        Intent i;
        // ShareEntity links get WebShareActivity under the same extra key, so it reads the entity
        // the same way.
        if (link instanceof ShareEntity){
            i = new Intent(context, WebShareActivity.class);
        }
        else {
            i = new Intent(context, WebActivity.class);
        }
        i.putExtra(WEB_ENTITY,link);
        // CLEAR_TOP reuses an instance already in the task, clearing the activities above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Left empty here: this class shows no favor state.
     */
    @Override
    public void loadFavorState(BaseResponse<FavorStateModel> response) {

    }

    @Override
    public void loadFavorResult(BaseResponse response) {

    }
}
