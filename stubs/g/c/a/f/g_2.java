// Stand-in for Android-PickerView's OnTimeSelectListener (g.c.a.f.g_2, not served).
package g.c.a.f;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void onTimeSelect(Date date, View v);
}
