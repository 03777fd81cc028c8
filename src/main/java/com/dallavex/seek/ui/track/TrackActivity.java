/*
 * Shows on a map the recorded track of either the user or another tracked entity, within a chosen
 * time window. getTitleText picks the target. Without intent extras it reads the service id and
 * entity name from preferences. With extras it takes them from an Object[] extra and queries that
 * entity's latest position, which sets latestLatLng and a marker. initData creates the trace
 * client, the map, the unlock popup and the two date pickers, and sets a default window of the
 * last three hours. A trajectory tap from a logged-in member sends a history request, and
 * trackListener filters and draws the result.
 */
package com.dallavex.seek.ui.track;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.commonality.WeiZhiApp;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;

import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.DateTimePicker;
import app.photo.PrefsHelper;
import app.photo.MapUtils;
import app.photo.DateUtils;
import app.photo.PolylineUtils;
import app.photo.ToastUtils;
import app.photo.AppUtils;
import app.core.business.mvp.location.MapPresenter;
import app.popup.UnlockPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrackActivity extends BaseActivity<MapPresenter> {

    @BindView(R.id.map) public MapView map;
    @BindView(R.id.tv_start) public TextView tvStart;
    @BindView(R.id.tv_end) public TextView tvEnd;
    private BaiduMap baiduMap;
    public DateTimePicker startTimePicker;
    public DateTimePicker endTimePicker;
    private UnlockPopup vipDialog;
    /**
     * 轨迹服务ID
     */
    public long serviceId;

    /**
     * Window bounds are in seconds, as the history request expects, and only initData and the
     * picker callbacks set them.
     */
    private long startTime;

    private long endTime;

    /**
     * 轨迹服务
     */
    private LBSTraceClient traceClient;

    /**
     * Entity标识
     */
    public String entityName;

    /**
     * 轨迹点集合
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    /**
     * 保存最新一个点
     */
    private LatLng latestLatLng;

    // Track云检索监听器，处理历史轨迹查询结果
    public OnTrackListener trackListener = new OnTrackListener() {

        // 历史轨迹回调
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            int total = response.getTotal();

            // The list is cleared on every response, so an error or an empty result is drawn from
            // an empty list rather than from the previous track's points.
            trackPoints.clear();
            // A non-zero status shows the server message, and a zero total shows a not-found
            // notice. Only a successful, non-empty response fills the list.
            if (0 != response.getStatus()) {
                ToastUtils.show(context, "结果为：" + response.getMessage());
            } else if (0 == total) {
                ToastUtils.show(context, "未查询到历史轨迹");
            } else {
                List<TrackPoint> points = response.getTrackPoints();

                if (null != points) {

                    for (TrackPoint trackPoint : points) {
                        // Points that PolylineUtils flags as invalid are skipped, so the line can
                        // hold fewer points than total.
                        if (!PolylineUtils.isInvalidPoint(
                                trackPoint.getLocation().getLatitude(),
                                trackPoint.getLocation().getLongitude())) {

                            trackPoints.add(PolylineUtils.toLatLng(trackPoint.getLocation()));
                        }
                    }
                }
            }
            new PolylineUtils().drawHistoryTrack(baiduMap, trackPoints, SortType.asc);
            // Only queryEntityLocation sets latestLatLng, so the marker is re-added only when
            // viewing another entity whose position has already arrived.
            if (null != latestLatLng) {
                MapUtils.addMarker(baiduMap, latestLatLng);
            }
        }
    };

    @Override
    public boolean needsEventBus() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    public String getTitleText() {
        // Besides giving the title, this sets serviceId and entityName, which both the position
        // query and the history request use.
        if (getIntent().getExtras() == null) {
            serviceId = PrefsHelper.getInstance().get("serviceId", 0L);
            entityName = PrefsHelper.getInstance().get("entityName", "");
            return "我的轨迹";
        }
        //B的信息
        Object[] obj = (Object[]) getIntent().getExtras().getSerializable("obj");
        // The extra is an array that holds the entity name at index 0 and the service id at index
        // 1.
        entityName = (String) obj[0];
        // Going through String.valueOf accepts any type whose text is a whole number. For example,
        // Integer 42 and String "42" both give 42L, while other text throws NumberFormatException.
        serviceId = Long.parseLong(String.valueOf(obj[1]));
        queryEntityLocation(entityName);
        return "Ta的轨迹";
    }

    @Override
    public void initData() {
        vipDialog = new UnlockPopup(context);
        vipDialog.setListener(() -> openUnlockFunction());
        // Replaces any client that an earlier queryEntityLocation call stored in this field. Later
        // history requests go through this instance.
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
        baiduMap = presenter.initMap(map);
        startTimePicker = new DateTimePicker(context);
        endTimePicker = new DateTimePicker(context);
        Calendar calendar = Calendar.getInstance();
        // Moving the calendar back three hours gives the default start. endTime reads a fresh
        // calendar, so the default window is the last three hours.
        calendar.add(Calendar.HOUR_OF_DAY, -3);
        // Dividing milliseconds by 1000 truncates to whole seconds, so 5999 ms becomes 5.
        startTime = DateUtils.toDate(calendar).getTime() / 1000;

        endTime = DateUtils.toDate(Calendar.getInstance()).getTime() / 1000;
        tvStart.setText(DateUtils.format(
                String.valueOf(DateUtils.toDate(calendar).getTime() / 1000),
                "yyyy-MM-dd HH:mm"));
        tvEnd.setText(DateUtils.format(
                String.valueOf(DateUtils.toDate(Calendar.getInstance())
                        .getTime() / 1000),
                "yyyy-MM-dd HH:mm"));

        // The start picker receives the calendar already moved back three hours. The end picker is
        // given no calendar here.
        startTimePicker.initDatePickerWithDefault("选择开始时间",
                calendar,
                (date, view) -> {
                    setStartTime(date, view);
                });

        endTimePicker.initDatePickerWithRange("选择结束时间",
                (date, view) -> {
                    setEndTime(date, view);
                });
    }

    /**
     * 打开解锁功能的界面
     */
    private void openUnlockFunction() {
        ActivityUtils.startActivity(context, UnlockFunctionActivity.class);
    }

    private void setStartTime(Date date, View view) {
        // The bound and its label are set from the same seconds value, so they stay in agreement.
        startTime = date.getTime() / 1000;
        tvStart.setText(DateUtils.format(String.valueOf(date.getTime() / 1000),
                "yyyy-MM-dd HH:mm"));
    }

    private void setEndTime(Date date, View view) {
        endTime = date.getTime() / 1000;
        tvEnd.setText(DateUtils.format(String.valueOf(date.getTime() / 1000),
                "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            map.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(context);
    }

    @Override
    @OnClick({
            R.id.btn_guiji,
            R.id.tv_start,
            R.id.tv_end
    })

    public void onViewClicked(View view) {

        // The base handler runs first for every bound id, and the switch then acts on the three
        // ids bound here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_guiji:
                // A logged-in non-member gets the unlock popup, whose listener opens
                // UnlockFunctionActivity. Only a logged-in member reaches the request.
                if (AppUtils.checkLogin(context)) {
                    if (!AppUtils.isMember()) {
                        vipDialog.show();
                    } else {
                        // 创建历史轨迹请求实例
                        HistoryTrackRequest historyTrackRequest =
                                new HistoryTrackRequest(android.R.attr.tag, serviceId, entityName);
                        // 设置轨迹查询起止时间
                        // 开始时间(单位：秒)
                        historyTrackRequest.setStartTime(startTime);
                        // 结束时间(单位：秒)
                        historyTrackRequest.setEndTime(endTime);
                        // 设置分页大小
                        historyTrackRequest.setPageSize(1000);
                        // 设置页码
                        historyTrackRequest.setPageIndex(1);

                        // 是否返回纠偏后轨迹
                        historyTrackRequest.setProcessed(true);
                        // 设置纠偏选项
                        ProcessOption processOption = new ProcessOption();
                        // Asks for the processed track with denoising, thinning and road matching,
                        // a radius threshold of 100 and automatic transport mode.
                        processOption.setNeedDenoise(true);
                        processOption.setNeedVacuate(true);
                        processOption.setNeedMapMatch(true);
                        processOption.setRadiusThreshold(100);
                        processOption.setTransportMode(TransportMode.auto);
                        // Only page 1 with a size of 1000 is requested, and trackListener asks for
                        // no further pages, so at most that first page is drawn.
                        historyTrackRequest.setProcessOption(processOption);

                        // 设置里程填充方式
                        historyTrackRequest.setSupplementMode(SupplementMode.no_supplement);

                        // 查询历史轨迹
                        traceClient.queryHistoryTrack(historyTrackRequest, trackListener);
                    }
                }
                break;

            case R.id.tv_start:
                // Each label opens its own picker, and the picked date comes back through
                // setStartTime or setEndTime.
                startTimePicker.showTimePicker();
                break;

            case R.id.tv_end:
                endTimePicker.showTimePicker();

                break;
        }
    }

    // 查询实时位置
    private void queryEntityLocation(String entityName) {
        // Builds a client of its own, so this query does not depend on initData having run.
        // initData may later put another instance in the same field.
        traceClient = new LBSTraceClient(WeiZhiApp.getAppContext());
        // 分页大小
        int pageSize = 1000;

        // 分页索引
        int pageIndex = 1;

        // The filter names only this one entity, and positions are requested in bd09ll
        // coordinates.
        FilterCondition filterCondition = new FilterCondition();
        List<String> entity = new ArrayList<>();
        entity.add(entityName);
        filterCondition.setEntityNames(entity);
        // 设置坐标类型
        CoordType coordType = CoordType.bd09ll;
        // 请求标识
        int tag = android.R.attr.tag;
        // 创建entity查询请求实例
        EntityListRequest request = new EntityListRequest(tag, serviceId,
                filterCondition, coordType, pageIndex, pageSize);

        // 查询entity列表
        OnEntityListener entityListener = new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse response) {
                // A non-zero status is ignored without any message.
                if (0 == response.getStatus()) {
                    // 获取查询返回的entity列表
                    List<EntityInfo> entities = response.getEntities();
                    // Each entity moves the camera to zoom 17 and gets a marker. latestLatLng ends
                    // up holding the last entity's position, and trackListener marks it again
                    // after drawing.
                    for (EntityInfo entity : entities) {
                        latestLatLng = new LatLng(entity.getLatestLocation()
                                .getLocation().latitude, entity
                                .getLatestLocation().getLocation().longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latestLatLng).zoom(17);

                        baiduMap.animateMapStatus(MapStatusUpdateFactory
                                .newMapStatus(builder.build()));

                        MapUtils.addMarker(baiduMap,latestLatLng);
                    }
                }
            }
        };

        traceClient.queryEntityList(request, entityListener);
    }

}
