/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The chrome client AgentWeb installs; it also drives the page-load indicator. Subclasses that
 * override onProgressChanged should call super to keep the indicator moving.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by AgentWeb when the default indicator is used. */
    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
        }
    }
}
