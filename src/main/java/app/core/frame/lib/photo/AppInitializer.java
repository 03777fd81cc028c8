package app.core.frame.lib.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.dallavex.seek.socket.VoiceService;

import app.location.BaiduLocationListener;
import app.photo.AppUtils;
import app.photo.PrefsHelper;
import app.rxbus.RxBusUtils;

/**
 * Starts what the app runs in the background once the user enters the main screen: the location
 * client, the logged-in phone's trace and the voice socket service.
 */
public class AppInitializer {

    private static LocationClient locationClient;

    private static LBSTraceClient traceClient;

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
        startTrace(app);

        ContextCompat.startForegroundService(app, new Intent(app, VoiceService.class));
    }

    /**
     * Sends the logged-in phone's positions to the trace service, where the friends' lists and
     * tracks read them: the trace of the stored serviceId and entityName, then its gathering.
     */
    public static void startTrace(Context context) {
        if (!AppUtils.isLoggedIn()) {
            return;
        }
        if (traceClient == null) {
            traceClient = new LBSTraceClient(context.getApplicationContext());
            // A position every 5 s, uploaded every 10 s.
            traceClient.setInterval(5, 10);
        }
        Trace trace = new Trace(PrefsHelper.getInstance().get("serviceId", 0L),
                PrefsHelper.getInstance().get("entityName", ""));
        traceClient.startTrace(trace, new OnTraceListener() {
            @Override
            public void onStartTraceCallback(int status, String message) {
                if (status == 0) {
                    traceClient.startGather(this);
                }
            }

            @Override
            public void onStartGatherCallback(int status, String message) {
            }
        });
    }
}
