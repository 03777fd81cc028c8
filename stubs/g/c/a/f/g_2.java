// Stand-in for Android-PickerView (not served), obfuscated as g.c.a.*: its time-selected listener.
package g.c.a.f;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}
