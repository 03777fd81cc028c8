package com.dallavex.seek.ui;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.MainScreen.dialog;
import static com.dallavex.seek.MainScreen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.request.Request;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.MainScreen;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.mine.HisLocationActivity;
import com.dallavex.seek.ui.mine.LocationPermissionSettingsActivity;
import com.dallavex.seek.ui.mine.SetActivity;
import com.dallavex.seek.ui.mine.UseCourseActivity;
import com.dallavex.seek.ui.remind.Fixture;
import com.dallavex.seek.ui.track.TrackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import apiserver.ApiServer;
import app.common.base.core.dialog.RemarkDialog;
import app.photo.DateUtils;
import app.photo.PrefsHelper;
import app.popup.SharePopup;
import shared.app.common.base.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {
    private static final String ME = "13900000101";
    private ApiServer server;
    private MainActivity main;
    private ThreeFragment three;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        MainScreen.closeAll();
        server.stop();
    }

    private String open(String level) {
        String me = Fixture.login(server, ME, level);
        main = MainScreen.start(null);
        click(main.findViewById(R.id.rbthree));
        three = MainScreen.fragment(main.getSupportFragmentManager(), ThreeFragment.class);
        TestSupport.await(() -> ME.equals(three.tvName.getText().toString()));
        return me;
    }

    @Test
    public void memberChangesNicknameMonthlyAndAvatar() throws Exception {
        String me = server.addUser(ME, "0");
        server.call("pay/getPaySkInfo", me, "type", "weixin", "id", "1");
        server.markPaid("1");
        open(server.membership(ME)[0]);
        assertEquals("点击昵称可自定义昵称", three.tvNameTips.getText().toString());
        assertEquals("功能已解锁", three.tvHkjTitle.getText().toString());
        assertEquals("到期时间：" + DateUtils.format(server.membership(ME)[1], "yyyy-MM-dd"), three.tvHkjHint.getText().toString());
        assertEquals(View.GONE, three.btn_hkj.getVisibility());
        assertEquals(View.VISIBLE, three.btn_renew.getVisibility());

        click(three.tvName);
        EditText nickname = dialog(RemarkDialog.class).findViewById(R.id.et_remark);
        assertEquals(ME, nickname.getText().toString());
        nickname.setText("小明");
        click(dialog(RemarkDialog.class).findViewById(R.id.dialogPositive));
        TestSupport.await(() -> "小明".equals(three.tvName.getText().toString()));
        assertTrue(server.call("user/getUserCenter", me).contains("\"username\":\"小明\""));

        click(three.btn_change);
        assertEquals("确认开启连续包月？", text(dialog(ConfirmDialog.class), R.id.title_text));
        click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_button));
        TestSupport.await(() -> "已开启连续包月".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.call("user/getUserCenter", me).contains("\"monthly\":\"1\""));
        click(three.btn_change);
        assertEquals("确认关闭连续包月？", text(dialog(ConfirmDialog.class), R.id.title_text));

        ShadowActivity.IntentForResult gallery = pickAfterAllowing(R.id.btn_pick_photo, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        cropAndCheckTheAvatar(me);
    }

    @Test
    public void cameraPhotoTakenAfterAllowingBecomesTheAvatar() throws Exception {
        String me = open("0");
        ShadowActivity.IntentForResult camera = pickAfterAllowing(R.id.btn_take_photo, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PICTURE);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndCheckTheAvatar(me);
    }

    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};

    /**
     * Avatar, then the popup's button; the permission prompt is answered "allow" as a user would.
     */
    private ShadowActivity.IntentForResult pickAfterAllowing(int button, String permission) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(three.mineHead);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
        ShadowActivity.PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, prompt.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * The crop writes the picture to its output and returns; the server then holds it as the avatar.
     */
    private void cropAndCheckTheAvatar(String me) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Path picture = Path.of(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.createDirectories(picture.getParent());
        Files.write(picture, PICTURE);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestSupport.await(() -> server.call("user/getUserCenter", me).contains("headpic_"));
        String url = server.call("user/getUserCenter", me).replaceAll(".*\"headpic\":\"([^\"]+)\".*", "$1");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    @Test
    public void linksOpenTheirScreens() {
        open("0");
        assertEquals("功能未解锁", three.tvHkjTitle.getText().toString());
        // the tab's view is made anew (detached and attached again): its new overlay closes too
        TestSupport.await(() -> ((ViewGroup) three.getView()).getChildCount() == 1);
        main.getSupportFragmentManager().beginTransaction().detach(three).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(three).commitNow();
        TestSupport.await(() -> ((ViewGroup) three.getView()).getChildCount() == 1);
        int[] buttons = {R.id.btn_hkj, R.id.btn_set, R.id.btn_check_location, R.id.btn_location_jurisdiction, R.id.btn_my_track, R.id.btn_use_course};
        Class<?>[] screens = {UnlockFunctionActivity.class, SetActivity.class, HisLocationActivity.class,
                LocationPermissionSettingsActivity.class, TrackActivity.class, UseCourseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(HttpCode.URL_COURSE_IMG_1.endsWith("/file/course_1.png"));
        UseCourseActivity course = MainScreen.open(UseCourseActivity.class, null);
        for (int id : new int[]{R.id.img_course_1, R.id.img_course_2, R.id.img_course_3}) {
            TestSupport.await(() -> ((Request) course.findViewById(id).getTag()).isComplete());
        }
        click(main.findViewById(R.id.btn_faq));
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(HttpCode.URL_FAQ, faq.getStringExtra("url"));
        click(main.findViewById(R.id.btn_share));
        assertNotNull(dialog(SharePopup.class));
        assertEquals("0", PrefsHelper.getInstance().get("level", ""));
    }
}
