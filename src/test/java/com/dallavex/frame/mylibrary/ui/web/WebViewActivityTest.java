package com.dallavex.frame.mylibrary.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.frame.app.core.navigation.ActivityUtils;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String title, String url) {
        ActivityUtils.openWebPage(RuntimeEnvironment.getApplication(), title, url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsUrlWithTitleAndRoutesLinks() {
        WebViewActivity activity = open("用户协议", "https://example.com/agreement");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://example.com/agreement", web.getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "weixin://wap/pay?x=1");
        Intent scheme = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, scheme.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?x=1"), scheme.getData());
        // no app on this device takes a phone link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:10086");
        assertEquals("没有安装该app!", ShadowToast.getTextOfLatestToast());

        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "go:back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsHtmlText() {
        WebViewActivity activity = open("说明", "<p>你好<img src='a.png'></p>");
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        assertTrue(data.data.contains("你好"));
        assertTrue(data.data.contains("width=\"100%\""));
    }

    @Test
    public void fileChooserAsksForCameraAndStorageThenOpensTheChooser() {
        WebViewActivity activity = open("上传", "https://example.com/upload");
        List<Uri[]> chosen = new ArrayList<>();
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, chosen::add, null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), chosen);
    }
}
