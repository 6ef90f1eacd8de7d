/*
 * Shows a page in a WebView with a back-enabled toolbar, taking its title and URL from intent
 * extras. It extends BaseActivity raw, so TUtil finds no type arguments and the presenter and
 * model stay null.
 */
package com.eltator.mobile.scan.ui.common;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.app.tanwan.common.base.BaseActivity;
import com.eltator.mobile.scan.R;

/*网页：extra "title" 为标题，"url" 为地址*/
public class CommonWebViewActivity extends BaseActivity {
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.common_webview)
    WebView commonWebview;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_common_webview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar(toolbar, true);
        toolbarTitleTv.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        commonWebview.setWebViewClient(new WebViewClient());
        commonWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
