package app.photo;

/**
 * The user's last position fix as the location listener stored it.
 */
public class LocationUtils {

    public static String getTime() {
        return PrefsHelper.getInstance("user_loc_file").get("user_loc_time", "");
    }

    public static String getAddress() {
        return PrefsHelper.getInstance("user_loc_file").get("user_loc_address", "");
    }
}
