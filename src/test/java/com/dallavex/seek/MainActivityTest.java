package com.dallavex.seek;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.MainScreen.dialog;
import static com.dallavex.seek.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.seek.socket.VoiceService;
import com.dallavex.seek.ui.login.LoginActivity;
import com.dallavex.seek.ui.remind.Fixture;
import com.king.app.updater.service.DownloadService;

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
import app.config.AppConfig;
import app.photo.PrefsHelper;
import app.popup.ServiceAgreementPopup;
import app.rxbus.RxBusUtils;
import shared.app.common.base.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        MainScreen.closeAll();
        server.stop();
    }

    private static MainActivity firstRun() {
        return MainScreen.open(MainActivity.class, null);
    }

    private String nextService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void firstRunAsksForNotificationsAndDecliningPrivacyCloses() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = firstRun();
        ConfirmDialog prompt = dialog(ConfirmDialog.class);
        assertEquals("检测到您还没有打开通知是否去打开", text(prompt, R.id.message_text));
        click(prompt.findViewById(R.id.confirm_button));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        ServiceAgreementPopup privacy = dialog(ServiceAgreementPopup.class);
        assertEquals("隐私政策", privacy.titleView.getText().toString());
        click(privacy.closeButton);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpCode.URL_PRIVACY, page.getStringExtra("url"));
        click(privacy.cancelButton);
        assertTrue(main.isFinishing());
        assertEquals(0, (int) PrefsHelper.getInstance("user_data_file").get("is_show_service", 0));
        assertNull(nextService());
    }

    @Test
    public void acceptingBothPopupsEntersMainOnceAndLaterRunsEnterAtOnce() {
        firstRun();
        click(dialog(ServiceAgreementPopup.class).confirmButton);
        ServiceAgreementPopup agreement = dialog(ServiceAgreementPopup.class);
        assertEquals("用户协议", agreement.titleView.getText().toString());
        assertNull(nextService());
        click(agreement.confirmButton);
        assertEquals(1, (int) PrefsHelper.getInstance("user_data_file").get("is_show_service", 0));
        assertEquals(AdvertisingService.class.getName(), nextService());
        assertEquals(VoiceService.class.getName(), nextService());

        MainScreen.start(null);
        assertNull(dialog(ServiceAgreementPopup.class));
        assertEquals(VoiceService.class.getName(), nextService());
    }

    @Test
    public void newerVersionShowsTheUpgradeDialog() {
        server.setVersion(AppConfig.VERSION_CODE + 1, "V2.0.0", "新增位置分享", "http://127.0.0.1:1/seek.apk", 0);
        MainScreen.start(null);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.progress_bar) != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("V2.0.0", text(upgrade, R.id.title_text));
        assertEquals("新增位置分享", text(upgrade, R.id.message_text));
        // The updater binds its download service, which reports the start and then the refused connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        click(upgrade.findViewById(R.id.confirm_button));
        TestSupport.await(() -> "重新下载".equals(text(upgrade, R.id.confirm_button)));
        // The bar, gone until a download starts, is left invisible by the failed one.
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void loginFromTheUserTabClosesTheLoginScreenAndKeepsTheTab() {
        MainActivity main = MainScreen.start(null);
        click(main.findViewById(R.id.rbthree));
        click(main.findViewById(R.id.tv_name));
        LoginActivity login = MainScreen.open(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        login.etPhone.setText("13900000063");
        click(login.btnCode);
        TestSupport.await(() -> !login.btnCode.isEnabled());
        login.etCode.setText(server.lastCode("13900000063"));
        click(login.findViewById(R.id.btn_login));
        TestSupport.await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(R.id.rbthree, main.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void sharedLinkOpensTheMainScreenWithTheInvite() {
        Fixture.login(server, "13900000064", "0");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/web/share.html?tel=13900000065"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        MainScreen.start(link.setClassName(app, target.activityInfo.name));
        assertEquals("13900000065邀请您加他为好友？", text(dialog(ConfirmDialog.class), R.id.message_text));
    }

    @Test
    public void inviteLinkIsKeptOfferedAfterLoginAndBackMovesTheTaskToBack() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/web/share.html?tel=13900000062"));
        MainActivity main = MainScreen.start(link);
        assertEquals("13900000062", PrefsHelper.getInstance("user_data_file").get("invite_phone", ""));
        assertNull(dialog(ConfirmDialog.class));

        click(main.findViewById(R.id.rbthree));
        Fixture.login(server, "13900000061", "0");
        server.addUser("13900000062", "0");
        RxBusUtils.post("rx_login_success");
        TestSupport.await(() -> dialog(ConfirmDialog.class) != null);
        assertEquals(R.id.rbthree, main.radioGroup.getCheckedRadioButtonId());
        ConfirmDialog invite = dialog(ConfirmDialog.class);
        assertEquals("13900000062邀请您加他为好友？", text(invite, R.id.message_text));
        click(invite.findViewById(R.id.confirm_button));
        TestSupport.await(() -> "已找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PrefsHelper.getInstance("user_data_file").get("invite_phone", ""));

        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(!main.isFinishing());
    }
}
