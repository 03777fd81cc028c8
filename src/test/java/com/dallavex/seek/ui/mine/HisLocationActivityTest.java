package com.dallavex.seek.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.login.LoginActivity;
import com.dallavex.seek.ui.track.TrackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.photo.PrefsHelper;
import app.popup.UnlockPopup;

@RunWith(RobolectricTestRunner.class)
public class HisLocationActivityTest {
    private static final String ME = "13900000021";
    private static final String FRIEND = "13900000022";
    private static final String OTHER = "13900000023";
    private ApiServer server;
    private HisLocationActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void lookUp(String phone, String label) {
        activity.etPhone.setText(phone);
        TestSupport.await(() -> activity.llPhone.getVisibility() == View.VISIBLE
                && label.equals(activity.btn_chakan.getText().toString()));
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void lookupOffersShareInviteOrTrack() {
        TestSupport.login(server, FRIEND);
        TestSupport.login(server, OTHER);
        TestSupport.login(server, ME);
        server.befriend(server.addUser(ME, "1"), server.addUser(FRIEND, "0"));
        PrefsHelper.getInstance().put("exptime", System.currentTimeMillis() / 1000 + 3600);
        activity = Robolectric.buildActivity(HisLocationActivity.class).setup().get();

        lookUp("13900000029", "立即查看");
        click(activity.btn_chakan);
        Dialog invite = ShadowDialog.getLatestDialog();
        click(invite.findViewById(R.id.confirm_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat));
        Intent share = next();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpCode.URL_SHARE_LINK_DOWN_YINGYONGBAO));
        HttpCode.URL_SHARE_LINK_DOWN = "https://www.service.example/web/share.html?tel=" + ME;
        click(activity.findViewById(R.id.btn_wechat));
        share = next();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpCode.URL_SHARE_LINK_DOWN));

        lookUp(OTHER, "立即添加");
        click(activity.btn_chakan);
        TestSupport.await(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, activity.llPhone.getVisibility());

        lookUp(FRIEND, "立即查看");
        click(activity.btn_chakan);
        Intent track = next();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertArrayEquals(new Object[]{FRIEND, String.valueOf(ApiServer.TRACE_SERVICE_ID)},
                (Object[]) track.getSerializableExtra("obj"));
    }

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"Ta", "139-0000 0022"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void lookupNeedsLoginViewingNeedsMembershipAndAContactFillsThePhone() {
        TestSupport.login(server, FRIEND);
        TestSupport.login(server, ME);
        String uid = PrefsHelper.getInstance().get("uid", "");
        PrefsHelper.getInstance().remove("uid");
        activity = Robolectric.buildActivity(HisLocationActivity.class).setup().get();
        activity.etPhone.setText(FRIEND);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", activity.etPhone.getText().toString());

        PrefsHelper.getInstance().put("uid", uid);
        click(activity.btn_chakan);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockPopup);
        ShadowDialog.getLatestDialog().dismiss();
        click(activity.findViewById(R.id.btn_wechat));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && next() == null);

        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(activity.findViewById(R.id.btn_address_list));
        Intent pick = next();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals(FRIEND, activity.etPhone.getText().toString());
        TestSupport.await(() -> "立即添加".equals(activity.btn_chakan.getText().toString()));
    }
}
