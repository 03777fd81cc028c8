package com.dallavex.seek.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.photo.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private ApiServer server;
    private SetActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pagesAboutAndLogout() {
        TestSupport.login(server, "13900000031");
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(HttpCode.URL_AGREEMENT, click(R.id.btn_yhxy).getStringExtra("url"));
        assertEquals(HttpCode.URL_PRIVACY, click(R.id.btn_yszc).getStringExtra("url"));
        assertEquals(LogoffActivity.class.getName(), click(R.id.btn_logoff).getComponent().getClassName());
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class, click(R.id.btn_about_we)).setup().get();
        TextView content = about.findViewById(R.id.tv_content);
        TestSupport.await(() -> content.getText().toString().startsWith("Seek"));

        assertEquals(View.VISIBLE, activity.btnLoginOut.getVisibility());
        click(R.id.btn_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("", PrefsHelper.getInstance().get("uid", ""));
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, activity.btnLoginOut.getVisibility());
    }
}
