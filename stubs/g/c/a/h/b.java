// Stand-in for Android-PickerView (not served), obfuscated as g.c.a.*: its options picker, one
// choice per item (G sets the items), starting at the default index.
package g.c.a.h;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class b extends a {
    private final g.c.a.f.e listener;
    private final int defaultIndex;
    private List<String> items = new ArrayList<>();
    private RadioGroup group;

    public b(Context context, ViewGroup parent, String title, g.c.a.f.e listener, int defaultIndex) {
        super(context, parent, title);
        this.listener = listener;
        this.defaultIndex = defaultIndex;
    }

    public void G(List<String> items) {
        this.items = items;
    }

    @Override
    void addContent(LinearLayout panel) {
        group = new RadioGroup(context);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(items.get(i));
            group.addView(button);
        }
        group.check(defaultIndex + 1);
        panel.addView(group);
    }

    @Override
    void returnData(LinearLayout panel) {
        listener.a(group.getCheckedRadioButtonId() - 1, 0, 0, panel);
    }
}
