package app.core.frame.lib.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dallavex.seek.socket.VoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.photo.LocationUtils;
import app.photo.PrefsHelper;
import app.rxbus.RxBus;
import app.rxbus.SuccessBean;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    private final List<String> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        subscription = RxBus.getInstance().toObservable(SuccessBean.class).subscribe(bean -> events.add(bean.getCommand()));
    }

    @After
    public void tearDown() {
        subscription.dispose();
        LocationClient.setDeviceLocation(null);
    }

    private static BDLocation fix(int type) {
        BDLocation location = new BDLocation();
        location.setLocType(type);
        location.setLatitude(39.98);
        location.setLongitude(116.31);
        location.setTime("2024-05-01 08:30:00");
        location.setAddrStr("北京市海淀区中关村大街1号");
        location.setLocationDescribe("在中关村附近");
        return location;
    }

    @Test
    public void startsVoiceServiceAndStoresTheDeviceFix() {
        LocationClient.setDeviceLocation(fix(BDLocation.TypeGpsLocation));
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        assertEquals(VoiceService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        PrefsHelper prefs = PrefsHelper.getInstance("user_loc_file");
        assertEquals(39.98, prefs.get("user_loc_lat", 0.0), 1e-9);
        assertEquals(116.31, prefs.get("user_loc_lon", 0.0), 1e-9);
        assertEquals("2024-05-01 08:30:00", LocationUtils.getLocationTime());
        assertEquals("北京市海淀区中关村大街1号在中关村附近", LocationUtils.getAddress());
        assertEquals(List.of("rx_service_location_success"), events);
    }

    @Test
    public void failedFixIsNeitherStoredNorAnnounced() {
        LocationClient.setDeviceLocation(fix(167));
        AppInitializer.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", LocationUtils.getLocationTime());
        assertTrue(events.isEmpty());
    }

    @Test
    public void bootRestartsVoiceService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
