// Stand-in for the old support library's FragmentActivity, named by Glide 3's overloads; the app uses AndroidX.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
