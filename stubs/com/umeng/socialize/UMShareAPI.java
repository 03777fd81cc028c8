// Stand-in for UMeng's share/sign-in API (not served): no WeChat app here, so sign-in fails unless a test set an account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> signedInAccount;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Used by tests only: the account (uid, name, iconurl) the next sign-in answers with. */
    public static void setSignedInAccount(Map<String, String> account) {
        signedInAccount = account;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (signedInAccount == null) {
            listener.onError(platform, 0, new IllegalStateException("WeChat is not installed"));
        } else {
            listener.onComplete(platform, 0, signedInAccount);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
