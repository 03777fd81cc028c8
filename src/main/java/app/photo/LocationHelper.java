/*
 * Obtains a position once, when the helper is built. The constructor either reads the last GPS fix
 * or registers for network updates every second. Each reading goes into fields that the getters
 * return, and they stay 0.0 until a fix arrives. stopLocation unregisters the listener and drops
 * the manager, after which no updates arrive.
 */
package app.photo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class LocationHelper {
    private LocationManager locationManager;
    private LocationListener listener;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        initLocation();
    }

    private void initLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If neither provider is on, only a toast is shown. If neither location permission is
        // granted, nothing happens. In both cases the coordinates stay 0.0.
        if (isLocationEnabled()) {
            boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (fine
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // A cached GPS fix is used first, read only with the fine permission; network updates
                // are requested only when there is none.
                Location location = fine ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                } else {
                    listener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            if (location != null) {
                                Logger.error("Map", "Location changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    };
                    // Updates come at most every 1000 ms with no minimum distance. This overload
                    // calls back on the calling thread's Looper, so the helper must be built on a
                    // thread that has one, such as the main thread. Each update overwrites the
                    // fields, including values set through the setters.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener);
                }
            }
        } else {
            Toast.makeText(context, "无法定位，请打开定位服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查位置服务是否可用
     *
     * @return true 可用 ; false 不可用
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough, even when only GPS is on and there is no cached fix,
        // in which case updates are still requested from the network provider.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationManager != null) {
            if (listener != null) {
                locationManager.removeUpdates(listener);
                listener = null;
            }
            // With the manager dropped, nothing can register again, and a second call does
            // nothing.
            locationManager = null;
        }
    }
}
