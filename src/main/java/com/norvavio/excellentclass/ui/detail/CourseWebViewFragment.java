package com.norvavio.excellentclass.ui.detail;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Introduction tab of the old course detail screen: the course's image list shown as a column of
 * full-width images in a WebView (same page as NewCourseFragment builds).
 */
public class CourseWebViewFragment extends Fragment {
    private WebView webView;
    private List<String> images;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    public void setData(List<String> images) {
        this.images = images;
        show();
    }

    private void show() {
        if (webView == null || images == null) {
            return;
        }
        StringBuilder content = new StringBuilder();
        for (String href : images) {
            content.append("<div><img src='").append(href == null ? null : TextUtils.htmlEncode(href))
                    .append("'  width='100%' style='float:left;margin-left:0px;' /></div>");
        }
        webView.loadData("<html><body>" + content + "</body></html>", "text/html", "utf-8");
    }
}
