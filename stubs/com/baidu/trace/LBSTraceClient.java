// Stand-in for the Baidu trace SDK's client (not served): an in-memory trace service shared by the whole process.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.trace.api.entity.DeleteEntityRequest;
import com.baidu.trace.api.entity.DeleteEntityResponse;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.LatestLocation;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.fence.CircleFence;
import com.baidu.trace.api.fence.CreateFenceRequest;
import com.baidu.trace.api.fence.CreateFenceResponse;
import com.baidu.trace.api.fence.DeleteFenceRequest;
import com.baidu.trace.api.fence.DeleteFenceResponse;
import com.baidu.trace.api.fence.FenceInfo;
import com.baidu.trace.api.fence.FenceListRequest;
import com.baidu.trace.api.fence.FenceListResponse;
import com.baidu.trace.api.fence.MonitoredStatus;
import com.baidu.trace.api.fence.MonitoredStatusInfo;
import com.baidu.trace.api.fence.MonitoredStatusRequest;
import com.baidu.trace.api.fence.MonitoredStatusResponse;
import com.baidu.trace.api.fence.OnFenceListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Upload entry: {@link #addPoint} stores a point of an entity (the entity name is a phone) as the
 * tracked phone would upload it; a started trace's gathering stores the device's fix (the location
 * stand-in's) that way at each gather interval. Each service id holds its entities' points and its
 * circle fences; queries are answered from them when called and the answer reaches the listener on
 * the main thread afterwards, like the SDK's.
 */
public class LBSTraceClient {
    private static final Map<Long, Map<String, List<TrackPoint>>> POINTS = new HashMap<>();
    private static final Map<Long, Map<Long, CircleFence>> FENCES = new HashMap<>();
    private static long nextFenceId = 1;

    private final Handler gatherer = new Handler(Looper.getMainLooper());
    private final Runnable gather = this::gather;
    private Trace trace;
    private int gatherInterval = 5;

    public LBSTraceClient(Context context) {
    }

    /**
     * Intervals in seconds; points are stored as they are gathered, so the pack interval is not used.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        this.trace = trace;
        post(() -> listener.onStartTraceCallback(0, "成功"));
    }

    /**
     * Gathers the started trace's entity now and then once per gather interval; a second call
     * restarts the one gathering.
     */
    public void startGather(OnTraceListener listener) {
        gatherer.removeCallbacks(gather);
        gatherer.post(gather);
        post(() -> listener.onStartGatherCallback(0, "成功"));
    }

    private void gather() {
        BDLocation fix = new LocationClient(null).getLastKnownLocation();
        if (fix != null) {
            addPoint(trace.getServiceId(), trace.getEntityName(), fix.getLatitude(), fix.getLongitude(),
                    System.currentTimeMillis() / 1000);
        }
        gatherer.postDelayed(gather, gatherInterval * 1000L);
    }

    /**
     * Stores one point of entity entityName in service serviceId; time in seconds.
     */
    public static synchronized void addPoint(long serviceId, String entityName, double latitude, double longitude,
                                             long timeSeconds) {
        points(serviceId).computeIfAbsent(entityName, k -> new ArrayList<>())
                .add(new TrackPoint(new LatLng(latitude, longitude), timeSeconds));
    }

    /**
     * The entities named by the filter (every entity when it names none), each with its latest point.
     */
    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        List<String> names = request.getFilterCondition() == null ? null : request.getFilterCondition().getEntityNames();
        List<EntityInfo> entities = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (Map.Entry<String, List<TrackPoint>> entity : points(request.getServiceId()).entrySet()) {
                if (names == null || names.isEmpty() || names.contains(entity.getKey())) {
                    TrackPoint latest = latest(entity.getValue());
                    entities.add(new EntityInfo(entity.getKey(),
                            new LatestLocation(latest.getLocation(), latest.getLocTime())));
                }
            }
        }
        EntityListResponse response = new EntityListResponse(request.getTag(),
                page(entities, request.getPageIndex(), request.getPageSize()));
        post(() -> listener.onEntityListCallback(response));
    }

    /**
     * The entity's points from start to end time (inclusive), oldest first, one page of them.
     */
    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        List<TrackPoint> inRange = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (TrackPoint point : points(request.getServiceId())
                    .getOrDefault(request.getEntityName(), Collections.emptyList())) {
                if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                    inRange.add(point);
                }
            }
        }
        inRange.sort(Comparator.comparingLong(TrackPoint::getLocTime));
        HistoryTrackResponse response = new HistoryTrackResponse(request.getTag(), inRange.size(),
                page(inRange, request.getPageIndex(), request.getPageSize()));
        post(() -> listener.onHistoryTrackCallback(response));
    }

    public void deleteEntity(DeleteEntityRequest request, OnEntityListener listener) {
        boolean deleted;
        synchronized (LBSTraceClient.class) {
            deleted = points(request.getServiceId()).remove(request.getEntityName()) != null;
        }
        DeleteEntityResponse response = deleted
                ? new DeleteEntityResponse(request.getTag(), 0, "成功")
                : new DeleteEntityResponse(request.getTag(), 1, "entity不存在");
        post(() -> listener.onDeleteEntityCallback(response));
    }

    public void createFence(CreateFenceRequest request, OnFenceListener listener) {
        CircleFence fence;
        synchronized (LBSTraceClient.class) {
            fence = new CircleFence(nextFenceId++, request.getFenceName(), request.getMonitoredPerson(),
                    request.getCenter(), request.getRadius(), request.getDenoise());
            fences(request.getServiceId()).put(fence.getFenceId(), fence);
        }
        CreateFenceResponse response = new CreateFenceResponse(request.getTag(), fence.getFenceId());
        post(() -> listener.onCreateFenceCallback(response));
    }

    /**
     * Deletes the monitored person's fences among the ids (all of theirs when no ids are given).
     */
    public void deleteFence(DeleteFenceRequest request, OnFenceListener listener) {
        List<Long> deleted = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (CircleFence fence : personFences(request.getServiceId(), request.getMonitoredPerson(),
                    request.getFenceIds())) {
                fences(request.getServiceId()).remove(fence.getFenceId());
                deleted.add(fence.getFenceId());
            }
        }
        DeleteFenceResponse response = deleted.isEmpty()
                ? new DeleteFenceResponse(request.getTag(), 1, "围栏不存在", deleted)
                : new DeleteFenceResponse(request.getTag(), 0, "成功", deleted);
        post(() -> listener.onDeleteFenceCallback(response));
    }

    public void queryFenceList(FenceListRequest request, OnFenceListener listener) {
        List<FenceInfo> infos = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (CircleFence fence : personFences(request.getServiceId(), request.getMonitoredPerson(),
                    request.getFenceIds())) {
                infos.add(new FenceInfo(fence));
            }
        }
        FenceListResponse response = new FenceListResponse(request.getTag(), infos);
        post(() -> listener.onFenceListCallback(response));
    }

    /**
     * In or out of each of the person's fences by the distance of their latest point from the
     * centre; unknown while they have no point.
     */
    public void queryMonitoredStatus(MonitoredStatusRequest request, OnFenceListener listener) {
        List<MonitoredStatusInfo> infos = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            List<TrackPoint> track = points(request.getServiceId()).get(request.getMonitoredPerson());
            LatLng at = track == null ? null : latest(track).getLocation();
            for (CircleFence fence : personFences(request.getServiceId(), request.getMonitoredPerson(),
                    request.getFenceIds())) {
                MonitoredStatus status = at == null ? MonitoredStatus.unknown
                        : distance(at, fence.getCenter()) <= fence.getRadius() ? MonitoredStatus.in : MonitoredStatus.out;
                infos.add(new MonitoredStatusInfo(fence.getFenceId(), status));
            }
        }
        MonitoredStatusResponse response = new MonitoredStatusResponse(request.getTag(), infos);
        post(() -> listener.onMonitoredStatusCallback(response));
    }

    private static Map<String, List<TrackPoint>> points(long serviceId) {
        return POINTS.computeIfAbsent(serviceId, k -> new LinkedHashMap<>());
    }

    private static Map<Long, CircleFence> fences(long serviceId) {
        return FENCES.computeIfAbsent(serviceId, k -> new LinkedHashMap<>());
    }

    private static List<CircleFence> personFences(long serviceId, String person, List<Long> fenceIds) {
        List<CircleFence> found = new ArrayList<>();
        for (CircleFence fence : fences(serviceId).values()) {
            if (Objects.equals(person, fence.getMonitoredPerson())
                    && (fenceIds == null || fenceIds.isEmpty() || fenceIds.contains(fence.getFenceId()))) {
                found.add(fence);
            }
        }
        return found;
    }

    private static TrackPoint latest(List<TrackPoint> track) {
        return Collections.max(track, Comparator.comparingLong(TrackPoint::getLocTime));
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, pageIndex - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // Great-circle distance in metres.
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
