/*
 * Course introduction tab that shows the course's images stacked in a WebView. onInitView
 * configures the WebView and renders any stored detail data; updateCourseDetail stores new data
 * and renders it again. Rendering builds an HTML page with one full-width img tag per image URL
 * and loads it as a data string.
 */
package com.norvavio.excellentclass.ui.detail;

import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailInfoLayoutNewBinding;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.ui.detail.model.CourseDetailData;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;

import java.util.List;

public class NewCourseFragment extends MvpSupportFragment implements CourseControlListener {
    private FragmentCourseDetailInfoLayoutNewBinding binding;
    /**
     * Empty non-null default, so onInitView can render before data arrives.
     */
    private CourseDetailData courseDetailData = new CourseDetailData();

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        binding = (FragmentCourseDetailInfoLayoutNewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_course_detail_info_layout_new, container, false);
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail_info_layout_new;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public static NewCourseFragment newInstance() {
        return new NewCourseFragment();
    }

    @Override
    protected void onInitView() {
        final WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // On any SSL error the handler is cancelled, so the page load does not continue.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Applies data stored by an earlier updateCourseDetail call, if any.
        if (courseDetailData != null) {
            setData(courseDetailData.getImage());
        }
    }

    private void setData(List<String> hrefses) {
        // Returns without loading when the list is null or the fragment is not attached; the data
        // stays in the field, so a later onInitView shows it.
        if (hrefses != null && isAdded()) {
            StringBuilder content = new StringBuilder();
            for (String href : hrefses) {
                content.append("<div>");
                content.append("<img src='");
                // Each URL is HTML-escaped before it goes into the single-quoted src attribute, so
                // quotes and angle brackets are escaped; a null entry appends the text null.
                content.append(href == null ? null : TextUtils.htmlEncode(href));
                // A width of 100% scales each image to the WebView's width; an empty list yields a
                // page with no images.
                content.append("'  width='100%' style='float:left;margin-left:0px;' />");
                content.append("</div>");
            }
            String result = "<html><header></header>" + content.toString() + "</body></html>";
            binding.webView.loadData(result, "text/html", "uft-8");
        }
    }

    @Override
    public void updateCourseDetail(CourseDetailData courseDetailData) {
        // Stores the data first, so a later onInitView renders the same content.
        this.courseDetailData = courseDetailData;
        setData(courseDetailData.getImage());
    }

    @Override
    public void switchChapter(ChapterList courseListData, boolean isUserClick) {

    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
