package app.dialog;

import android.app.Application;

/**
 * Base application of the app; WeiZhiApp sets up the SDKs on top of it.
 */
public class MyApplication extends Application {
}
