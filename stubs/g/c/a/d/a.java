// Stand-in for Android-PickerView (not served), obfuscated as g.c.a.*: its options picker builder.
// Only the title, the default index and the parent view take effect; the other calls set looks
// this stand-in does not draw.
package g.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

public class a {
    private final Context context;
    private final g.c.a.f.e listener;
    private String title = "";
    private int defaultIndex;
    private ViewGroup parent;

    public a(Context context, g.c.a.f.e listener) {
        this.context = context;
        this.listener = listener;
    }

    public a I(String title) {
        this.title = title;
        return this;
    }

    public a w(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public a m(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public a n(int color) {
        return this;
    }

    public a C(int color) {
        return this;
    }

    public a A(int color) {
        return this;
    }

    public a i(int color) {
        return this;
    }

    public a k(int textSize) {
        return this;
    }

    public g.c.a.h.b b() {
        return new g.c.a.h.b(context, parent, title, listener, defaultIndex);
    }
}
