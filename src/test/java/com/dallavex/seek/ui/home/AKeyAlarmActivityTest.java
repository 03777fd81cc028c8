package com.dallavex.seek.ui.home;

import static com.dallavex.seek.ui.remind.Fixture.click;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.login.LoginActivity;
import com.dallavex.seek.ui.remind.Fixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.popup.ContactPopup;

@RunWith(RobolectricTestRunner.class)
public class AKeyAlarmActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int contacts(AKeyAlarmActivity activity) {
        return ((BaseQuickAdapter) activity.rv_name.getAdapter()).getData().size();
    }

    @Test
    public void memberAddsContactSendsAlarmAndDeletes() {
        String uid = Fixture.login(server, "13800000001", "1");
        AKeyAlarmActivity activity = Robolectric.buildActivity(AKeyAlarmActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_alarm));
        TestSupport.await(() -> "请先添加紧急联系人".equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.btn_contacts));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.pop_confirm));
        assertEquals("请输入联系人手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.pop_msg)).setText("13900000009");
        click(popup.findViewById(R.id.pop_type2));
        click(popup.findViewById(R.id.pop_confirm));
        assertFalse(popup.isShowing());
        TestSupport.await(() -> contacts(activity) == 1);
        assertEquals("13900000009", ((TextView) row(activity.rv_name, 0, R.id.tv_phone)).getText().toString());
        assertTrue(server.call("user/userAlarmList", uid).contains("\"tel\":\"13900000009\",\"type\":\"2\""));

        click(activity.findViewById(R.id.btn_alarm));
        TestSupport.await(() -> "已向1位紧急联系人发送报警信息".equals(ShadowToast.getTextOfLatestToast()));

        click(row(activity.rv_name, 0, R.id.btn_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertEquals(0, contacts(activity));
        TestSupport.await(() -> server.call("user/userAlarmList", uid).equals("{\"list\":[]}"));
    }

    @Test
    public void addingAndSendingNeedLoginThenMembership() {
        AKeyAlarmActivity activity = Robolectric.buildActivity(AKeyAlarmActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_contacts));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ContactPopup);

        String uid = Fixture.login(server, "13800000001", "0");
        click(activity.findViewById(R.id.btn_alarm));
        assertEquals("com.dallavex.seek.ui.buy.UnlockFunctionActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先开通会员", server.call("user/sendAlarm", uid));
        assertEquals("请先开通会员", server.call("user/addAlarmUser", uid, "tel", "13900000009", "type", "1"));
    }
}
