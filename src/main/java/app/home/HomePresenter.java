/*
 * Fills the home list of linked users with each user's latest tracked position and a readable
 * address. A heart-list page arriving in onSuccess is turned by JsonUtils into JSONObjects that
 * each carry a baidu_sid and a data list. queryEntityList then asks the trace service about each
 * object in turn, and reverseGeocodeAt resolves one address at a time through the GeoCoder
 * listener, which finally pushes the page to the adapter and advances page. The whole chain shares
 * heartList, jsonList, listIndex and requestIndex, so start must run before loading to attach that
 * listener, and detachView destroys the GeoCoder.
 */
package app.home;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.CoordType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.seek.commonality.WeiZhiApp;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.AppUtils;
import app.photo.JsonUtils;
import app.photo.Logger;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<ResultView, HomeBean> {
    private GeoCoder mSearch;
    /**
     * One JSONObject per trace query, read for its baidu_sid service id and its data list of
     * users; requestIndex walks it.
     */
    private List<JSONObject> jsonList;
    /**
     * Users of the current batch with a known position, filled by the trace callbacks and then
     * addressed one by one at listIndex.
     */
    private List<HomeBean.ListBean> heartList = new ArrayList<>();
    /**
     * Set from each heart-list response; 0 is taken as more pages remaining, and any other value
     * as the last page.
     */
    private int last_page;
    private int listIndex = 0;
    private int requestIndex = 0;
    /**
     * Counts heart-list batches; a trace or geocode answer left over from an earlier batch is
     * dropped.
     */
    private int batch;
    /**
     * The batch of each reverse geocode in flight, oldest first.
     */
    private final List<Integer> geocodeBatches = new ArrayList<>();

    public HomePresenter(Context context, MaterialSmoothRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, swipeRefreshLayout, recyclerView, adapter);
        // Created once here and released in detachView. The listener is attached in start.
        mSearch = GeoCoder.newInstance();
    }

    private void setupGeoListener() {
        // 反地理编码查询结果回调函数
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                hideLoading();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                Log.e("tag", String.valueOf(result != null ? result.error : null));
                // Each answer takes the oldest queued batch number. With batch 4 current, an
                // answer queued under batch 3 unboxes to 3 and is ignored, leaving heartList and
                // listIndex untouched.
                if (geocodeBatches.remove(0) != batch) {
                    return;
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                    // The address is the country name, the formatted address and the semantic
                    // description joined with no separator.
                    heartList.get(listIndex).setAddress(addressDetail.countryName + result.getAddress() + result.getSematicDescription());
                } else {
                    // A null or failed result still gives the entry a fallback text, so the chain
                    // moves on instead of stalling.
                    heartList.get(listIndex).setAddress("暂时没有位置更新！");
                }
                // listIndex advances only after writing, so it always points at the entry whose
                // geocode is pending, and the next request goes out only after this answer.
                listIndex++;
                if (heartList.size() > listIndex) {
                    reverseGeocodeAt(new LatLng(heartList.get(listIndex).getLatitude(), heartList.get(listIndex).getLongitude()));
                } else {
                    // Every entry has an address now: with more pages the rows are published and
                    // page advances for the next load-more, otherwise load-more is ended.
                    if (last_page == 0) {
                        if (page == 1) {
                            // A copy is passed so that clearing heartList for the next batch does
                            // not empty the adapter's rows.
                            adapter.setNewData(new ArrayList<>(heartList));
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapter.addData(heartList);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        page += 1;
                    } else {
                        if (page == 1) {
                            if (heartList == null) {
                                adapter.setNewData(heartList);
                            } else {
                                adapter.replaceData(heartList);
                                // On a single final page, load-more is disabled if the rows do not
                                // fill the screen and then marked as ended.
                                adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            adapter.addData(heartList);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    hideLoading();
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
    }

    @Override
    public void onSuccess(HomeBean bean, String requestCode, String msg) {
        if ("index/getMyheartUser".equals(requestCode)) {
            last_page = bean.getHeart_list().getLastepage();
            handleHeartList(bean.getHeart_list().getList());
        } else {
            // Any other request, such as getIndex, goes straight to the view if it is still
            // attached.
            if (viewRef.get() != null)
                viewRef.get().onRequestSuccess(bean, requestCode, msg);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // 释放地理编码检索实例
        mSearch.destroy();
    }

    @Override
    public void start() {
        super.start();
        // The geocode listener has to be in place before any heart list loads, because the load
        // callback given to setupLoadMore leads to reverseGeocodeAt.
        setupGeoListener();
        setupLoadMore(this::loadIndexData);
    }

    private void loadIndexData() {
        // getIndex is sent only when the context's class name contains HomeFragment; its result
        // reaches the view through onSuccess's other branch.
        if (context.getClass().getCanonicalName().contains("HomeFragment"))
            netClient.getIndex(context, this);
        // The heart list needs a login; without one the adapter is cleared and page is left as it
        // is.
        if (AppUtils.isLoggedIn())
            netClient.getMyheartUser(context, this, page);
        else {
            adapter.setNewData(null);
            hideLoading();
        }
    }


    public void refreshIndex() {
        // Only the index is reloaded here; the heart list and page stay unchanged.
        netClient.getIndex(context, this);
    }


    /**
     * 反地理编码
     */
    private void reverseGeocodeAt(LatLng ptCenter) {
        // The batch is queued before the request so the listener can match each answer to the
        // batch that asked for it.
        geocodeBatches.add(batch);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }

    private void handleHeartList(List<HomeBean.ListBean> list) {
        // An empty or missing page only hides the loader; the adapter keeps its rows and page is
        // not advanced.
        if (list == null || list.size() == 0) {
            hideLoading();
            return;
        }
        // Both counters are reset and heartList emptied so a new batch never mixes with the
        // previous one, whose answers still to come are dropped.
        batch++;
        requestIndex = listIndex = 0;
        heartList.clear();
        // Only the first query is sent now; each trace callback sends the next one.
        jsonList = JsonUtils.toJsonList(list, "baidu_sid");
        queryEntityList(jsonList.get(requestIndex));
    }

    private void queryEntityList(final JSONObject json) {
        try {
            Logger.error("quary1--->", json.getString("baidu_sid"));
            LBSTraceClient mClient = new LBSTraceClient(WeiZhiApp.getAppContext());
            // The object's baidu_sid is the trace service to query, and the filter below limits it
            // to the group's phone numbers, which serve as entity names.
            long serviceId = Long.parseLong(json.getString("baidu_sid"));
            long currentTime = System.currentTimeMillis() / 1000;
            // 构造请求
            FilterCondition filter = new FilterCondition();
            List<String> entityNames = new ArrayList<>();
            // data holds the user beans themselves, so the callback can match them against entity
            // names.
            List<HomeBean.ListBean> list = (List<HomeBean.ListBean>) json.get("data");
            for (int i = 0; i < list.size(); i++) {
                Logger.error("quary2--->", list.get(i).getTel());
                entityNames.add(list.get(i).getTel());
            }
            filter.setEntityNames(entityNames);
            // Captured so a callback arriving after a newer batch has started can tell it is
            // stale.
            final int queryBatch = batch;
            // 创建OnEntityListener
            OnEntityListener entityListener = new OnEntityListener() {
                @Override
                public void onEntityListCallback(EntityListResponse response) {
                    Logger.error("onEntityListCallback", response.toString());
                    if (queryBatch != batch) {
                        return;
                    }
                    // Counts answered queries and is advanced before the status check, so after
                    // the last object it equals jsonList.size().
                    requestIndex++;
                    // Status 0 is success; any other status ends the chain with only the loader
                    // hidden, and no geocode or adapter update follows.
                    if (response.getStatus() == 0) {
                        for (EntityInfo entityInfo : response.getEntities()) {
                            for (int i = 0; i < list.size(); i++) {
                                // A user is added once for each entity whose name equals their
                                // phone; users with no tracked entity are left out of heartList.
                                if (entityInfo.getEntityName().equals(list.get(i).getTel())) {
                                    HomeBean.ListBean listBean = new HomeBean.ListBean();
                                    listBean.setId(list.get(i).getId());
                                    listBean.setHeart_uid(list.get(i).getHeart_uid());
                                    listBean.setName(list.get(i).getName());
                                    listBean.setImg(list.get(i).getImg());
                                    listBean.setBaidu_sid(list.get(i).getBaidu_sid());
                                    listBean.setTel(list.get(i).getTel());
                                    listBean.setTime(list.get(i).getTime());

                                    // Tel and time are then overwritten from the entity, so time
                                    // becomes the entity's last modify time.
                                    listBean.setTel(entityInfo.getEntityName());
                                    listBean.setTime(entityInfo.getModifyTime());
                                    listBean.setLatitude(entityInfo.getLatestLocation().getLocation().latitude);//纬度
                                    listBean.setLongitude(entityInfo.getLatestLocation().getLocation().longitude);//经度
                                    heartList.add(listBean);
                                }
                            }
                        }
                        // Further objects are queried first; geocoding starts only after the last
                        // one, at listIndex 0.
                        if (jsonList.size() > requestIndex) {
                            queryEntityList(jsonList.get(requestIndex));
                        } else {
                            if (heartList.size() > listIndex) {
                                reverseGeocodeAt(new LatLng(heartList.get(listIndex).getLatitude(), heartList.get(listIndex).getLongitude()));
                            } else {
                                // No user had a position, so the loader is hidden and the adapter
                                // keeps its rows.
                                hideLoading();
                            }
                        }
                    } else {
                        hideLoading();
                    }
                }
            };

            // Asks for the first page of at most 1000 entities, with locations in bd09ll
            // coordinates.
            EntityListRequest request =
                    new EntityListRequest(android.R.attr.tag, serviceId, filter, CoordType.bd09ll, 1, 1000);
            // 查询监听请求
            mClient.queryEntityList(request, entityListener);
        } catch (JSONException e) {
            // A missing key ends the chain here, and no later object is queried.
            e.printStackTrace();
        }
    }

}
