// Stand-in for Android-PickerView (not served), obfuscated as g.c.a.*: its options-selected listener.
package g.c.a.f;

import android.view.View;

public interface e {
    void a(int options1, int options2, int options3, View v);
}
