// Stand-in for Android-PickerView's OnOptionsSelectListener (not served): the chosen index of each of the three columns.
package g.c.a.f;

import android.view.View;

public interface e {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
