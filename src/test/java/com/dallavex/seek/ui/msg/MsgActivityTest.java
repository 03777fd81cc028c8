package com.dallavex.seek.ui.msg;

import static com.dallavex.seek.MainScreen.click;
import static com.dallavex.seek.MainScreen.dialog;
import static com.dallavex.seek.ui.remind.Fixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.trace.LBSTraceClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.MainScreen;
import com.dallavex.seek.R;
import com.dallavex.seek.TestSupport;
import com.dallavex.seek.ui.HomeFragment;
import com.dallavex.seek.ui.remind.Fixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import shared.app.common.base.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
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

    @Test
    public void acceptingAnInviteMakesFriendsAndRefreshesHome() {
        String me = Fixture.login(server, "13900000111", "0");
        server.call("user/InviteFriend", server.addUser("13900000112", "1"), "friendid", me);
        LBSTraceClient.addPoint(ApiServer.TRACE_SERVICE_ID, "13900000112", 30.5, 114.3, 1700000000);
        MainActivity main = MainScreen.start(null);
        BaseQuickAdapter home = (BaseQuickAdapter) MainScreen.fragment(main.getSupportFragmentManager(), HomeFragment.class).mRecyclerView.getAdapter();

        MsgActivity messages = MainScreen.open(MsgActivity.class, null);
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter rows = (BaseQuickAdapter) list.getAdapter();
        TestSupport.await(() -> rows.getData().size() == 1);
        assertEquals("139****0112", ((TextView) row(list, 0, R.id.item_name)).getText().toString());
        TextView accept = (TextView) row(list, 0, R.id.item_accept);
        assertEquals("处理", accept.getText().toString());
        assertTrue(home.getData().isEmpty());

        click(accept);
        click(dialog(ConfirmDialog.class).findViewById(R.id.confirm_button));
        TestSupport.await(() -> "已同意好友邀请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已处理", ((TextView) row(list, 0, R.id.item_accept)).getText().toString());
        assertFalse(row(list, 0, R.id.item_accept).isEnabled());
        TestSupport.await(() -> home.getData().size() == 1);
        assertTrue(server.call("index/getMyheartUser", me, "page", "1").contains("13900000112"));
    }
}
