/*
 * Shows a web page or an HTML snippet in a CustomWebView and connects page actions to the
 * platform. initView uses the extras read by parseIntentExtras to load the content. It installs a
 * chrome client that passes page progress, titles and file-upload requests back to the activity,
 * and a page client that sends app-scheme links to other apps. A file-upload request stores the
 * page's callback, goes through a storage and camera permission check, opens a gallery or camera
 * chooser, and onActivityResult answers the stored callback. payParams is shared by the payment
 * redirect in the page client and onPause, which closes the screen once payParams is set.
 */
package com.dallavex.frame.mylibrary.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.AppRes;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import app.dialog.BasePresenter;
import com.dallavex.frame.mylibrary.permission.helper.PermissionHelper;
import app.rxbus.RxBusUtils;
import lib.frame.app.core.navigation.ActivityUtils;
import com.dallavex.frame.mylibrary.util.CryptoUtils;
import com.dallavex.frame.mylibrary.util.DensityUtils;
import app.photo.Logger;
import com.dallavex.frame.mylibrary.util.SignUtils;
import app.photo.StorageUtils;
import app.photo.ToastUtils;
import app.photo.ViewUtils;
import com.dallavex.frame.mylibrary.view.CustomWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WebViewActivity extends BaseActivity {
    /**
     * Request code used both when starting the chooser and when filtering results, so the two
     * places must keep the same value.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 2;

    private String title;
    private String url;
    /**
     * Starts as the "pay" extra and is replaced by each payment URL loaded. Once it is non-empty,
     * onPause closes the activity.
     */
    private String payParams;
    private ProgressBar progressBar;
    /**
     * Single-Uri upload callback set by the openFileChooser overloads. onShowFileChooser sets
     * uploadMessageArray instead. Each is cleared after it is answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Target file for a camera photo. It is rebuilt on every chooser open and read back when the
     * result carries no data.
     */
    private Uri cameraImageUri;
    public ValueCallback<Uri[]> uploadMessageArray;
    public CustomWebView webView;

    private void onCancelClick(DialogInterface dialog, int which) {
        finish();
    }

    private void openPermissionSettings(DialogInterface dialog, int which) {
        ActivityUtils.openAppSettings(WebViewActivity.this);
    }

    /**
     * 处理返回情况
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CHOOSE_IMAGE || uploadMessageArray == null)
            return;
        // Default result: on RESULT_OK with no intent, the camera wrote to cameraImageUri and
        // returned nothing, so that Uri is the answer. Any other case starts as null.
        Uri[] result = resultCode == Activity.RESULT_OK ? (intent == null ? new Uri[] { cameraImageUri } : null) : null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // A multi-select pick fills one Uri per clip item, e.g. three chosen images give an
            // array of length 3.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int j = 0; j < clipData.getItemCount(); j++) {
                    ClipData.Item item = clipData.getItemAt(j);
                    result[j] = item.getUri();
                }
            }
            // A non-null data string replaces the clip array, so when both are present only the
            // single data Uri is sent.
            if (dataString != null)
                result = new Uri[] { Uri.parse(dataString) };
        }
        // The page's callback is answered exactly once and then dropped. A cancel sends null,
        // which lets the page ask for a file again.
        if (null != result) {
            uploadMessageArray.onReceiveValue(result);
            uploadMessageArray = null;
        } else {
            // Reached when result is null. On RESULT_OK, e.g. an intent with neither data nor clip
            // items, it falls back to the camera Uri. On cancel it sends null.
            uploadMessageArray.onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[] { cameraImageUri } : null);
            uploadMessageArray = null;
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImageChooser() {
        // The photo folder lives on external storage, which is why the write-storage permission is
        // requested together with the camera.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "com.dallavex.seek"
                + File.separator + StorageUtils.tempPicFolder + File.separator);
        if (!dir.exists())
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        // The timestamp keeps each capture in its own file. This must be set before the chooser
        // starts because both result handlers read it.
        cameraImageUri = Uri.fromFile(
                new File(dir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each camera app found gets an explicit copy of the capture intent with EXTRA_OUTPUT, so
        // whichever one the user picks saves to cameraImageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // The gallery intent is the chooser's main target, and the camera intents are added as
        // extra entries in the same list.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[] {}));
        startActivityForResult(chooserIntent, REQUEST_CHOOSE_IMAGE);
    }

    private String formatHtmlContent(String content) {
        Document document = Jsoup.parse(content);
        // Sets the body font size in pixels from ViewUtils, and stretches every img to the view
        // width with proportional height so images do not overflow.
        document.body().attr("style", " font-size:" + ViewUtils.getTextSizePx(context, 24) + "px;");
        for (Element element : document.getElementsByTag("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("CJ", document.toString());
        return document.toString();
    }

    @NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA })
    public void openChooserWithPermission() {
        openImageChooser();
    }

    @OnPermissionDenied({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA })
    public void showPermissionDenied() {
        // Not cancelable, so the user must choose: cancel closes this screen, and the other button
        // opens the app settings.
        new AlertDialog.Builder(this).setTitle(AppRes.StringRes.permission_dialog_title)
                .setMessage(AppRes.StringRes.permission_dialog_message)
                .setNegativeButton(AppRes.StringRes.cancel, this::onCancelClick)
                .setPositiveButton(AppRes.StringRes.go_to_settings, this::openPermissionSettings)
                .setCancelable(false).show();
    }

    @OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA })
    public void showPermissionRationale(final PermissionRequest request) {
        // Proceeding re-runs the system permission request after the user acknowledges the
        // message.
        new AlertDialog.Builder(this).setMessage("必要权限请通过").setPositiveButton("知道了", (dialog, which) -> request.proceed())
                .show();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return AppRes.Layout.web_view_activity;
    }

    @Override
    public String parseIntentExtras() {
        // The "url" extra holds either an address or raw HTML. initView tells them apart by the
        // "http" prefix.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        payParams = getIntent().getStringExtra("pay");
        return title;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled") @Override
    public void initView() {

        webView = findViewById(AppRes.Id.webView);

        // A 2dp horizontal bar added inside the web view as a page-load indicator, driven by
        // onProgressChanged.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                               DensityUtils.dp2px(context, 2.0F));
        progressBar.setLayoutParams(layoutParams);
        progressBar.setProgressDrawable(getResources().getDrawable(AppRes.DrawableRes.progress_bar_states));
        webView.addView(progressBar);

        WebChromeClient webChromeClient = new WebChromeClient() {
            // These three overloads have no @Override because WebChromeClient does not declare
            // them. Each stores the single-Uri callback and starts the same permission-checked
            // chooser.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                uploadMessage = filePathCallback;
                PermissionHelper.openChooserWithPermissionCheck(WebViewActivity.this);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                uploadMessage = filePathCallback;
                PermissionHelper.openChooserWithPermissionCheck(WebViewActivity.this);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                uploadMessage = filePathCallback;
                PermissionHelper.openChooserWithPermissionCheck(WebViewActivity.this);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so a new navigation makes
                // it reappear.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no "title" extra was given, and only the first
                // time, because the field is then no longer empty.
                if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                    WebViewActivity.this.title = title;
                    setTitleText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells WebView the activity will answer filePathCallback later, in
                // onActivityResult.
                uploadMessageArray = filePathCallback;
                PermissionHelper.openChooserWithPermissionCheck(WebViewActivity.this);
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(false); // 不显示缩放工具
        /* 扩大比例的缩放 */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);
        /*https页面不加载http内容*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only on API 21 and above, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // An http or https address is loaded directly. Anything else is wrapped as an HTML
        // document with no base URL.
        if (!TextUtils.isEmpty(url)) {
            if(url.startsWith("http")){
                webView.loadUrl(url);
            }else{
                webView.loadDataWithBaseURL(null, formatHtmlContent(url), "text/html", "utf-8", null);
            }
        } else {
            webView.loadUrl("");
        }

        //支付类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to WebView. Every other path returns true, so the page client
                // decides each navigation itself.
                if (url == null) {
                    return false;
                }
                try {
                    // Listed app schemes open through ACTION_VIEW. If no installed app handles
                    // one, startActivity throws, and the catch shows a toast instead of crashing.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮件
                            || url.startsWith("geo://") //地图
                            || url.startsWith("tel://") //电话
                            || url.startsWith("dianping://") //大众点评
                            || url.startsWith("tbopen://") //手机淘宝
                            || url.startsWith("openapp.jdmobile://") //京东
                            || url.startsWith("tmast://")
                            || url.startsWith("taobao://")) {//淘宝
                        // 如果遇到第三方跳转，不是http和https协议的url，需要调用系统的查找handler
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP)
                    ToastUtils.show(context, "没有安装该app!");
                    return true;
                }

                // A payment URL is loaded with the previous payParams as Referer. payParams then
                // becomes this URL, which also makes onPause close the screen.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", payParams);
                    view.loadUrl(url, extraHeaders);
                    payParams = url;
                    return true;
                }
                // Other web links are reloaded in the same view after showLoading.
                if (url.startsWith("http") || url.startsWith("https")) {
                    showLoading();
                    view.loadUrl(url);
                }
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(context, "没有安装该app!");
                    }
                }
                // A "go:back" link steps back in page history, or closes the activity when there
                // is none.
                if (url.startsWith("go:") && url.startsWith("go:back")) {
                    if (webView.canGoBack()) {
                        webView.stopLoading();
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or results with no pending upload callback, are
        // ignored.
        if (requestCode != REQUEST_CHOOSE_IMAGE)
            return;
        if (uploadMessage == null && uploadMessageArray == null)
            return;
        // The single-Uri path takes only the intent's data. A cancel or a missing intent leaves it
        // null.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        if (uploadMessageArray != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            Logger.error("result", "" + result);
            if (result == null) {
                // Null data on RESULT_OK means a camera capture, so the stored file Uri is
                // returned. On cancel it returns null.
                uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? cameraImageUri : null);
                uploadMessage = null;
                Logger.error("imageUri", "" + cameraImageUri);
            } else {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    //实现网页的回退功能(效果等同于在网页上按Back健)
    @Override
    public void onBackPressed() {
        // Back steps through page history first and closes the activity only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is destroyed and detached before the field is nulled, so later calls here
            // see null instead of a destroyed view.
            webView.clearHistory();
            webView.destroy();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the "pay_pay" event on every pause. When payParams is set, for example after
        // leaving for a payment app, the activity also finishes.
        RxBusUtils.post("pay_pay");
        if (!TextUtils.isEmpty(payParams)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to PermissionHelper, which decides whether to open the chooser,
        // show the denial dialog, or do nothing.
        PermissionHelper.onRequestPermissionsResult(WebViewActivity.this, requestCode, grantResults);
    }

    @Override
    public void onViewClicked(View view) {
        // The back view behaves like onBackPressed, while the close view always finishes.
        if (view == getBackView()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        if (view == getCloseView()) {
            finish();
        }
    }

    /**
     * 将参数转为JSON并加密，拼成请求字符串
     */
    public String buildEncryptedParams(Map<String, Object> params) {
        String reqParams = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Each map entry becomes one JSON field, e.g. {a=1} becomes {"a":1}, and the same JSON
            // text is both encrypted and signed.
            for (Map.Entry<String, Object> stringObjectEntry : params.entrySet()) {
                jsonObject.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
            Logger.error("Cj_OkGoParams--->", "加密前" + jsonObject.toString());
            // Result shape is "requestData=<encrypted JSON>&mac=<signature>". If a JSONException
            // occurs, the method returns an empty string.
            reqParams = "requestData=" + CryptoUtils.encrypt(jsonObject.toString()) + "&mac="
                    + SignUtils.sign(jsonObject.toString());
            Logger.error("Cj_OkGoParams--->", "加密后" + reqParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reqParams;
    }
}
