// Stand-in for the Tencent (QQ) SDK (not served): hands a share to QQ's own share screen as a system
// share and reports QQ's answer (request 10100) to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10100;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The params' "title", "summary" and "targetUrl" become the shared text.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent.putExtra("app_id", appId);
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"));
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /**
     * Answers a share's cancel or success; QQ's own result codes are left to handleResultData.
     * False for any other request.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK) {
            handleResultData(data, listener);
        }
        return true;
    }

    /**
     * QQ's answer: an "error" extra (with "error_code") reports a failure, anything else success.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (data != null && data.hasExtra("error")) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error"), null));
        } else {
            listener.onComplete(data);
        }
    }
}
