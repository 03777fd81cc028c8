// Stand-in for the old support library's Fragment, named by Glide 3's overloads; the app uses AndroidX.
package android.support.v4.app;

public class Fragment {
}
