/*
 * Build constants for the application: its ID, release build type, debug flag, version code and
 * version name.
 */
package app.config;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.dallavex.seek";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.3";
}
