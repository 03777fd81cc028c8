package com.dallavex.seek.ui.remind;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.FenceListRequest;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import apiserver.ApiServer;
import app.photo.PrefsHelper;

/**
 * Logged-in users on the replacement server, clicks, and list rows.
 */
public final class Fixture {

    private Fixture() {
    }

    /**
     * Stores the login of phone (a new account of that member level) as the login screen does.
     */
    public static String login(ApiServer server, String phone, String level) {
        String uid = server.addUser(phone, level);
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.put("uid", uid);
        prefs.put("level", level);
        prefs.put("exptime", "");
        prefs.put("serviceId", ApiServer.TRACE_SERVICE_ID);
        prefs.put("entityName", phone);
        return uid;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view id of the list's row at position, after laying the list out.
     */
    public static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * The first view under root of class type, e.g. a picker's TimePicker.
     */
    public static View withClass(View root, Class<?> type) {
        return find(root, view -> type.isInstance(view));
    }

    /**
     * The first view under root showing text, e.g. a picker's "确认".
     */
    public static View withText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user's downward pull on a view.
     */
    public static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the trace stand-in and returns the answer its fence listener gets.
     */
    private static Object traceAnswer(java.util.function.Consumer<OnFenceListener> call) {
        List<Object> answers = new ArrayList<>();
        call.accept((OnFenceListener) Proxy.newProxyInstance(OnFenceListener.class.getClassLoader(),
                new Class[]{OnFenceListener.class}, (proxy, method, args) -> answers.add(args[0])));
        shadowOf(Looper.getMainLooper()).idle();
        return answers.get(0);
    }

    /**
     * A 500 m circle fence in the trace stand-in monitoring person; its id.
     */
    public static long fence(String person, double latitude, double longitude) {
        return ((CreateFenceResponse) traceAnswer(listener -> new LBSTraceClient(null).createFence(
                CreateFenceRequest.buildServerCircleRequest(0, ApiServer.TRACE_SERVICE_ID, "fence", person,
                        new LatLng(latitude, longitude), 500, 200, CoordType.bd09ll), listener))).getFenceId();
    }

    public static int fenceCount(String person) {
        return ((FenceListResponse) traceAnswer(listener -> new LBSTraceClient(null).queryFenceList(
                FenceListRequest.buildServerRequest(0, ApiServer.TRACE_SERVICE_ID, person, null, CoordType.bd09ll),
                listener))).getSize();
    }
}
