/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView (with an optional thin load indicator on top) put into a parent view by a builder:
 * AgentWeb.with(activity).setAgentWebParent(...)...createAgentWeb().ready().go(url). Links open
 * inside the WebView, JavaScript is on.
 */
public class AgentWeb {

    /** How the WebView is hardened; DEFAULT_CHECK removes the JavaScript bridges the system adds. */
    public enum SecurityType {
        DEFAULT_CHECK
    }

    private final FrameLayout frame;
    private final WebView webView;
    private final AgentWebSettings agentWebSettings;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        if (builder.useIndicator) {
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            chromeClient.indicator = indicator;
        }
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        if (builder.securityType == SecurityType.DEFAULT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        builder.parent.addView(frame, builder.layoutParams);
        agentWebSettings = new AgentWebSettings();
        webLifeCycle = new WebLifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Back key: steps back through the WebView's history and returns true while there is some.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private WebChromeClient webChromeClient;
        private SecurityType securityType;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The WebView is added to parent with these layout params.
         */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * A thin bar of this colour along the top shows the loading progress.
         */
        public AgentBuilder useDefaultIndicator(int color) {
            useIndicator = true;
            indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /**
         * Builds the WebView and adds it to the parent.
         */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * A built AgentWeb that has not loaded anything yet.
     */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Nothing is left to prepare once the WebView is built; kept for the builder chain.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /**
         * Starts loading url.
         */
        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    /**
     * Forwards the activity's lifecycle to the WebView.
     */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        /**
         * Takes the WebView out of its parent and frees it.
         */
        public void onDestroy() {
            ((ViewGroup) frame.getParent()).removeView(frame);
            webView.destroy();
        }
    }
}
