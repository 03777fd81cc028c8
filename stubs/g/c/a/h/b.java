// Stand-in for Android-PickerView's OptionsPickerView (g.c.a.h.b, not served): one column of items; confirm reports the chosen index.
package g.c.a.h;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import g.c.a.f.e;

public class b extends a {
    private final e listener;
    private final int selected;
    private List<?> items;

    public b(Context context, ViewGroup decorView, String title, e listener, int selected) {
        super(context, decorView, title, "取消", "确定");
        this.listener = listener;
        this.selected = selected;
    }

    /**
     * setPicker: the items of the column.
     */
    public void G(List<?> items) {
        this.items = items;
    }

    @Override
    protected String currentValue() {
        return String.valueOf(items.get(selected));
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(selected, 0, 0, v);
    }
}
