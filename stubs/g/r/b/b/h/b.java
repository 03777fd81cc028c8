// Stand-in for an unserved storage helper (obfuscated name g.r.b.b.h.b): the app's cache folder.
package g.r.b.b.h;

import android.content.Context;

public class b {

    public static String c(Context context) {
        return context.getCacheDir().getPath();
    }
}
