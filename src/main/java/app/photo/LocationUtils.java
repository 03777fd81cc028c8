package app.photo;

/**
 * The last position fix as BaiduLocationListener stores it in "user_loc_file".
 */
public class LocationUtils {

    public static String getLocationTime() {
        return PrefsHelper.getInstance("user_loc_file").get("user_loc_time", "");
    }

    public static String getAddress() {
        return PrefsHelper.getInstance("user_loc_file").get("user_loc_address", "");
    }
}
