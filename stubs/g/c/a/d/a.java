// Stand-in for Android-PickerView's OptionsPickerBuilder (g.c.a.d.a, not served): keeps the title, first chosen index and decor view; colours and sizes are accepted and not drawn.
package g.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

import g.c.a.f.e;

public class a {
    private final Context context;
    private final e listener;
    private String title = "";
    private int selected;
    private ViewGroup decorView;

    public a(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a I(String title) {
        this.title = title;
        return this;
    }

    /** setCancelColor */
    public a n(int color) {
        return this;
    }

    /** setTextColorCenter */
    public a C(int color) {
        return this;
    }

    /** setSubmitColor */
    public a A(int color) {
        return this;
    }

    /** setTitleBgColor */
    public a i(int color) {
        return this;
    }

    /** setContentTextSize */
    public a k(int size) {
        return this;
    }

    /** setSelectOptions */
    public a w(int option) {
        selected = option;
        return this;
    }

    /** setDecorView */
    public a m(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** build */
    public g.c.a.h.b b() {
        return new g.c.a.h.b(context, decorView, title, listener, selected);
    }
}
