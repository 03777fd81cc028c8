package app.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private static Location fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(120);
        return location;
    }

    @Test
    public void coarsePermissionOnlyLocatesByTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelper helper = new LocationHelper(app);
        assertEquals(0.0, helper.getLatitude(), 0);

        shadowOf(manager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.0, helper.getLatitude(), 0);
    }
}
