package shared.app.common.base.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import social.share.SharePlatform;

/**
 * Shares a web link through UMeng.
 */
public class ShareUtils {

    public static void shareWeb(Activity activity, String title, String description, String url, SharePlatform platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.valueOf(platform.name())).withMedia(web).share();
    }
}
