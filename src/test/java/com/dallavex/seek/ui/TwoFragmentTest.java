package com.dallavex.seek.ui;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.MainScreen;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.remind.AddPositionActivity;
import com.dallavex.seek.ui.remind.AddRemindActivity;
import com.dallavex.seek.ui.remind.Fixture;
import com.dallavex.seek.ui.remind.RemindSingleActivity;
import com.dallavex.seek.ui.remind.ReminderLowPowerActivity;
import com.dallavex.seek.ui.track.MyAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.rxbus.RxBus;
import app.rxbus.SuccessBean;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest {
    private final List<String> events = new ArrayList<>();
    private ApiServer server;
    private Disposable subscription;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        subscription = RxBus.getInstance().toObservable(SuccessBean.class).subscribe(bean -> events.add(bean.getCommand()));
    }

    @After
    public void tearDown() {
        subscription.dispose();
        MainScreen.closeAll();
        server.stop();
    }

    @Test
    public void tabsSwitchAndTheSecondHoldsTheReminderGrid() {
        String me = Fixture.login(server, "13900000081", "0");
        server.call("user/adduserRemind", me, "name", "吃药", "icon", "http://127.0.0.1:9/icon.png");
        MainActivity main = MainScreen.start(null);
        HomeFragment home = MainScreen.fragment(main.getSupportFragmentManager(), HomeFragment.class);
        click(main.findViewById(R.id.rbtwo));
        assertEquals(1, events.stream().filter("refresh_my_location"::equals).count());
        TwoProFragment lookup = MainScreen.fragment(main.getSupportFragmentManager(), TwoProFragment.class);
        assertTrue(home.isHidden());
        assertTrue(lookup.isVisible());
        TwoFragment reminders = MainScreen.fragment(lookup.getChildFragmentManager(), TwoFragment.class);
        BaseQuickAdapter grid = (BaseQuickAdapter) reminders.rvTips.getAdapter();
        TestSupport.await(() -> grid.getData().size() == 1);
        assertEquals("吃药", ((TextView) row(reminders.rvTips, 0, R.id.item_name)).getText().toString());

        click(row(reminders.rvTips, 0, 0));
        Intent single = shadowOf(main).getNextStartedActivity();
        assertEquals(RemindSingleActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("吃药", ((TwoTipsBean) single.getSerializableExtra("obj")).getName());
        int[] buttons = {0, R.id.btn_my_address, R.id.btn_address_yueding, R.id.btn_didianliang};
        Class<?>[] screens = {AddRemindActivity.class, MyAddressActivity.class, AddPositionActivity.class, ReminderLowPowerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(i == 0 ? grid.getFooterLayout().getChildAt(0) : main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        click(main.findViewById(R.id.rbthree));
        assertEquals(1, events.stream().filter("refresh_my_location"::equals).count());
        assertTrue(lookup.isHidden());
        assertTrue(MainScreen.fragment(main.getSupportFragmentManager(), ThreeFragment.class).isVisible());
    }
}
