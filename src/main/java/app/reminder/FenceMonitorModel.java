/*
 * Shows, in a refreshable list, the monitored status of the logged-in user's trace entity, queried
 * through the Baidu trace SDK. start registers a refresh callback that reads serviceId and
 * entityName from PrefsHelper, with defaults 0 and an empty string, and sends a status query whose
 * answer reaches fenceListener. onMonitoredStatusCallback ends loading, shows the raw response in
 * an alert, clears the adapter and adds one blank row per status entry. The other callbacks log,
 * toast on fence creation, or do nothing. Nothing is queried until start has run and a refresh is
 * triggered.
 */
package app.reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.FenceAlarmInfo;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatus;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusRequest;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.seek.commonality.WeiZhiApp;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.Logger;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.refresh.OnRefreshCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class FenceMonitorModel extends BasePresenter<ResultView, UserBean> {
    /**
     * Built once in the constructor from the application context and reused for every refresh
     * query.
     */
    private LBSTraceClient traceClient;
    public FenceMonitorModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // The refresh layout, list and adapter go to BasePresenter, which the setupRefresh and
        // adapter calls here rely on.
        super(context, layout, recyclerView, adapter);
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
    }

    @Override
    public void start() {
        // The query is sent on each refresh, so every pull asks the SDK again rather than reusing
        // an earlier answer.
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                // The logged-in user's own entity against the fences that monitor it.
                traceClient.queryMonitoredStatus(MonitoredStatusRequest.buildServerRequest(android.R.attr.tag,
                        PrefsHelper.getInstance().get("serviceId", 0L), PrefsHelper.getInstance().get("entityName", ""), null), fenceListener);
            }
        });
    }

    /**
     * Public listener that receives the SDK answer to the status query sent on refresh.
     */
    public OnFenceListener fenceListener = new OnFenceListener() {
        @Override
        public void onCreateFenceCallback(CreateFenceResponse response) {
            // Only status 0 is handled, with a log line and a success toast; any other status is
            // ignored silently.
            if (response.getStatus() == 0) {
                response.getTag();
                response.getDistrict();
                response.getFenceId();
                response.getFenceShape();
                response.getFenceType();
                Logger.error("onCreateFence--->",
                        response.getFenceId() + "---<>");
                ToastUtils.show(context, "创建成功");
            }
        }

        // Update answers are ignored.
        @Override
        public void onUpdateFenceCallback(UpdateFenceResponse response) {

        }

        @Override
        public void onDeleteFenceCallback(DeleteFenceResponse response) {
            response.getFenceIds();
        }

        // Logs each fence, then reads it by shape; nothing from it reaches the adapter.
        @Override
        public void onFenceListCallback(FenceListResponse response) {
            response.getSize();
            List<FenceInfo> fenceInfos = response.getFenceInfos();
            for (FenceInfo fence : fenceInfos) {
                Logger.error("onCreateFence--->", fence.toString() + "---<>");
                switch (fence.getFenceShape()) {
                    // 获取圆形围栏
                    case circle:
                        CircleFence circle = fence.getCircleFence();
                        circle.getFenceId();
                        circle.getCenter();
                        circle.getRadius();
                        circle.getDenoise();
                        circle.getMonitoredPerson();
                        break;
                    // 获取多边形围栏
                    case polygon:
                        fence.getPolygonFence().getVertexes();
                        break;
                    // 获取线型围栏
                    case polyline:
                        fence.getPolylineFence().getVertexes();
                        break;
                    // 获取行政区划围栏
                    case district:
                        fence.getDistrictFence().getDistrict();
                        break;
                }
            }
        }

        @Override
        public void onMonitoredStatusCallback(MonitoredStatusResponse response) {
            // Loading is ended first, before the alert and the list rebuild.
            hideLoading();
            // The click listener is empty; the alert only shows the response's text form.
            ToastUtils.showAlertDialog(context, response.toString(), (dialog, which) -> {

            });
            Logger.error("onHistoryAlarm--->",response.toString());
            List<MonitoredStatusInfo> monitoredStatusInfos = response.getMonitoredStatusInfos();
            // Each answer replaces the rows of the previous one.
            adapter.setNewData(null);
            // With three status entries, the list ends with three blank rows once the previous
            // rows are cleared.
            for (MonitoredStatusInfo monitorInfo : monitoredStatusInfos) {
                // One empty PositionAppointBean row is appended per status entry before the status is
                // checked.
                adapter.addData(new PositionAppointBean());
                monitorInfo.getFenceId();
                MonitoredStatus status = monitorInfo.getMonitoredStatus();
                // Each status only writes a log line; a status outside in, out and unknown matches
                // no case and does nothing.
                switch (status) {
                    case in:
                        Logger.error("onHistoryAlarm--->","555555555555");
                        break;
                    case out:
                        Logger.error("onHistoryAlarm--->","6666666666666666");
                        break;
                    case unknown:
                        Logger.error("onHistoryAlarm--->","77777777777777");
                        break;
                }
            }
        }

        @Override
        public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
            // History alarms are only logged, first the whole list and then each entry.
            Logger.error("onHistoryAlarm--->","111111111111111111111");
            List<FenceAlarmInfo> fenceAlarmInfos = response.getFenceAlarmInfos();
            Logger.error("onHistoryAlarm--->",fenceAlarmInfos.toString());
            for (FenceAlarmInfo alarm : fenceAlarmInfos) {
                Logger.error("onHistoryAlarm--->",alarm.toString());
            }
        }

        // Add and delete monitored-person answers are ignored.
        @Override
        public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse response) {

        }

        @Override
        public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse response) {

        }

        @Override
        public void onListMonitoredPersonCallback(
                ListMonitoredPersonResponse response) {
            // Monitored-person list and by-location answers are only logged.
            Logger.error("onHistoryAlarm--->","22222222222");
            Logger.error("onHistoryAlarm--->",response.toString());
        }

        @Override
        public void onMonitoredStatusByLocationCallback(
                MonitoredStatusByLocationResponse response) {
            Logger.error("onHistoryAlarm--->","33333333333");
            Logger.error("onHistoryAlarm--->",response.toString());
        }
    };
}
