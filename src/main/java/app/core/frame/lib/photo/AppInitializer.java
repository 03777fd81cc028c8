package app.core.frame.lib.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dallavex.seek.socket.VoiceService;

import app.location.BaiduLocationListener;
import app.rxbus.RxBusUtils;

/**
 * Starts what the app runs in the background once the user enters the main screen: the location
 * client and the voice socket service.
 */
public class AppInitializer {

    private static LocationClient locationClient;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // BaiduLocationListener stores each fix and sends 1101; the screens learn of it on the bus.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1101) {
                RxBusUtils.post("rx_service_location_success");
            }
            return true;
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient = new LocationClient(app);
        locationClient.registerLocationListener(new BaiduLocationListener(handler));
        locationClient.setLocOption(option);
        locationClient.start();

        ContextCompat.startForegroundService(app, new Intent(app, VoiceService.class));
    }
}
