// Stand-in for the screen-scaling helper (obfuscated g.s.a.f.b, not served): fits a view tree laid
// out for a 360 dp wide screen to the device's width by scaling sizes, margins, paddings and text.
package g.s.a.f;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class b {
    private static final float DESIGN_WIDTH_DP = 360f;

    private b() {
    }

    public static void a(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        scale(view, metrics.widthPixels / (DESIGN_WIDTH_DP * metrics.density));
    }

    private static void scale(View view, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = Math.round(params.width * ratio);
            }
            if (params.height > 0) {
                params.height = Math.round(params.height * ratio);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(Math.round(margins.leftMargin * ratio), Math.round(margins.topMargin * ratio),
                        Math.round(margins.rightMargin * ratio), Math.round(margins.bottomMargin * ratio));
            }
        }
        view.setPadding(Math.round(view.getPaddingLeft() * ratio), Math.round(view.getPaddingTop() * ratio),
                Math.round(view.getPaddingRight() * ratio), Math.round(view.getPaddingBottom() * ratio));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * ratio);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), ratio);
            }
        }
    }
}
