/*
 * Creates a circular geofence with the Baidu trace SDK, then saves a location appointment on the
 * app server for it. createFence checks the inputs, shows a loading dialog and sends the fence
 * request. fenceListener receives the SDK answer and, on success, stores the fence id and calls
 * addAppointment. The server result arrives either in onSuccess, which closes the dialog, posts
 * "refresh_remind" and finishes LocationAgreedActivity, or in onError, which closes the dialog and
 * deletes the fence just made. The public fields must be filled in before createFence runs.
 */
package app.reminder;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.fence.AddMonitoredPersonResponse;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceRequest;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.DeleteMonitoredPersonResponse;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.HistoryAlarmResponse;
import com.baidu.trace.api.fence.ListMonitoredPersonResponse;
import com.baidu.trace.api.fence.MonitoredStatus;
import com.baidu.trace.api.fence.MonitoredStatusByLocationResponse;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.fence.UpdateFenceResponse;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.dallavex.seek.commonality.WeiZhiApp;
import com.dallavex.seek.ui.remind.LocationAgreedActivity;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.Logger;
import app.photo.ToastUtils;
import app.rxbus.RxBusUtils;

import com.dallavex.frame.mylibrary.manager.ActivityManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FenceCreateModel extends BasePresenter<ResultView, Void> {
    /**
     * Passed to both the create and the delete fence requests; createFence rejects it when null or
     * empty.
     */
    public String careUser;//关心的人
    public String appointUser;
    public String fenceName;//围栏名称
    /**
     * Trace service id for both fence requests; 0 counts as unset and stops createFence.
     */
    public long serviceId;
    public LatLng location;// 圆形围栏中心点坐标
    /**
     * Defaults that apply when the caller leaves radius, denoise and coordType unchanged; all
     * three go into the circle fence request.
     */
    public double radius = 500;// 圆形围栏半径
    public int denoise = 200;// 去噪精度
    public CoordType coordType = CoordType.bd09ll;// 坐标类型
    /**
     * Together with appointUser and fenceName, the appointment fields are sent by addAppointment
     * along with the new fence id.
     */
    public String appointRemark;
    public String appointAddress;
    /**
     * Set from a successful create response and reused by onError to delete that fence if the
     * appointment request fails.
     */
    private long fenceId;
    /**
     * Shown by createFence and dismissed by the callbacks that end the flow: create failure,
     * onSuccess or onError. The list and status callbacks also dismiss it.
     */
    private ProgressDialog progressDialog;
    private LBSTraceClient traceClient;//轨迹

    /**
     * The server reply comes back to this presenter, so onSuccess or onError finishes the flow.
     */
    public void addAppointment(long fenceId) {
        netClient.addPointAppointment(context,this,new Serializable[]{appointUser,fenceName,appointRemark,appointAddress,fenceId});
    }


    public FenceCreateModel(Context context) {
        super(context);
        // Built with the application context rather than the screen context passed in.
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
    }

    public void createFence() {
        // Checks run in the order careUser, serviceId, fenceName, location. The first failure
        // shows its toast and returns before any dialog opens or request is sent.
        if (TextUtils.isEmpty(careUser)) {
            ToastUtils.show(context, "请选择关心的人！");
            return;
        }
        if (serviceId == 0) {
            ToastUtils.show(context, "服务号不存在！");
            return;
        }
        if (TextUtils.isEmpty(fenceName)) {
            ToastUtils.show(context, "请输入围栏名称！");
            return;
        }
        if (location == null) {
            ToastUtils.show(context, "请选择地址！");
            return;
        }
        // android.R.attr.tag is passed as the request tag, the same value deleteFence uses.
        CreateFenceRequest request = CreateFenceRequest
                .buildServerCircleRequest(android.R.attr.tag, serviceId, fenceName, careUser, location,
                        radius, denoise, coordType);
        // The dialog stays open across the SDK call and the server call that follows; it closes
        // only in a callback.
        progressDialog = ToastUtils.createLoadingDialog(context, "正在创建中...");
        progressDialog.show();
        traceClient.createFence(request, fenceListener);


    }

    /**
     * Shared by createFence and deleteFence, so one object receives the answers to both requests.
     */
    public OnFenceListener fenceListener = new OnFenceListener() {
        @Override
        public void onCreateFenceCallback(CreateFenceResponse response) {
            // Status 0 is the SDK's success code; only then is the appointment saved with the new
            // fence id. Otherwise the dialog closes and the SDK's message is shown.
            if (response.getStatus() == 0) {
                response.getTag();
                response.getDistrict();
                fenceId = response.getFenceId();
                response.getFenceShape();
                response.getFenceType();
                // The field is passed rather than a local, so a later onError deletes this same
                // fence.
                addAppointment(fenceId);
            } else {
                progressDialog.dismiss();
                ToastUtils.show(context, response.getMessage());
            }
        }

        @Override
        public void onUpdateFenceCallback(UpdateFenceResponse response) {
        }

        @Override
        public void onDeleteFenceCallback(DeleteFenceResponse response) {
            response.getFenceIds();
            // The delete result is only logged; nothing is shown to the user.
            Logger.error("onDeleteFence--->", response.toString());
        }

        @Override
        public void onFenceListCallback(FenceListResponse response) {
            response.getSize();
            List<FenceInfo> fenceInfos = response.getFenceInfos();
            for (FenceInfo fence : fenceInfos) {
                // Each fence is read according to its shape, and the dialog is closed once after
                // the loop.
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
            progressDialog.dismiss();
        }

        @Override
        public void onMonitoredStatusCallback(MonitoredStatusResponse response) {
            List<MonitoredStatusInfo> monitoredStatusInfos = response.getMonitoredStatusInfos();
            for (MonitoredStatusInfo monitorInfo : monitoredStatusInfos) {
                monitorInfo.getFenceId();
                MonitoredStatus status = monitorInfo.getMonitoredStatus();
                switch (status) {
                    case in:

                        break;
                    case out:

                        break;
                    case unknown:

                        break;
                }
            }
            progressDialog.dismiss();
        }

        @Override
        public void onHistoryAlarmCallback(HistoryAlarmResponse response) {
            response.getFenceAlarmInfos();
        }

        @Override
        public void onAddMonitoredPersonCallback(AddMonitoredPersonResponse response) {

        }

        @Override
        public void onDeleteMonitoredPersonCallback(DeleteMonitoredPersonResponse response) {

        }

        @Override
        public void onListMonitoredPersonCallback(
                ListMonitoredPersonResponse response) {

        }

        @Override
        public void onMonitoredStatusByLocationCallback(
                MonitoredStatusByLocationResponse response) {
        }
    };

    /**
     * Wraps one id in a list and asks the SDK to delete it for the same service and careUser; the
     * answer reaches onDeleteFenceCallback.
     */
    public void deleteFence(long fenceId) {
        List<Long> fenceIds = new ArrayList<>();
        fenceIds.add(fenceId);
        DeleteFenceRequest request = DeleteFenceRequest.buildServerRequest(android.R.attr.tag, serviceId, careUser, fenceIds);
        traceClient.deleteFence(request, fenceListener);
    }

    @Override
    public void onSuccess(Void m, String status, String msg) {
        super.onSuccess(m, status, msg);
        progressDialog.dismiss();
        // The order is: dialog closed, refresh event posted, server message toasted, then
        // LocationAgreedActivity finished.
        RxBusUtils.post("refresh_remind");
        ToastUtils.show(context, msg);
        ActivityManager.getInstance().finishActivity(LocationAgreedActivity.class);
    }

    @Override
    public void onError(String s, String msg) {
        super.onError(s, msg);
        progressDialog.dismiss();
        // Rolls back the SDK fence created just before, so a failed appointment leaves no fence
        // behind.
        deleteFence(fenceId);
    }
}
