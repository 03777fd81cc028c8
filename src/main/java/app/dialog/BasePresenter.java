package app.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import app.refresh.OnRefreshCallback;
import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * Sends a screen's requests through OkGoUtils and hands each result or error on to the attached
 * view. loadData() is the hook that (re)loads the screen's data. A list presenter also holds
 * its screen's refresh layout, list and adapter: start() sets up its pull-to-refresh.
 */
public class BasePresenter<V extends ResultView, K> implements NetWorkDataProcessingCallBack<K> {
    public Context context;
    public V view;
    public OkGoUtils netClient = OkGoUtils.getInstance();
    public WeakReference<V> viewRef = new WeakReference<>(null);
    public MaterialSmoothRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    /**
     * The page a paged list asks for next; a refresh starts again at 1.
     */
    public int page = 1;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public BasePresenter(Context context, MaterialSmoothRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        this(context);
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }

    public void attachView(V view) {
        this.view = view;
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        view = null;
        viewRef.clear();
    }

    /**
     * A pull (and this call itself, at once) sets page 1 and runs the callback.
     */
    public void setupRefresh(OnRefreshCallback callback) {
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            callback.onRefresh();
        });
        refreshLayout.refreshComplete();
        refreshLayout.autoRefresh();
    }

    /**
     * As setupRefresh; the adapter's load-more runs the same callback for the next page.
     */
    public void setupLoadMore(OnRefreshCallback callback) {
        adapter.getLoadMoreModule().setOnLoadMoreListener(callback::onRefresh);
        setupRefresh(callback);
    }

    /**
     * Shows one page of a paged list: page 1 replaces the rows, a later page adds to them. A last
     * page (lastPage nonzero) ends load-more; otherwise page moves on to the next one.
     */
    public void handleListData(List list, int lastPage) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (lastPage != 0) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            page++;
        }
    }

    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void loadData() {
    }

    public void start() {
    }

    @Override
    public void onSuccess(K k, String requestCode, String msg) {
        hideLoading();
        // A list answer replaces the rows of the presenter's adapter.
        if (adapter != null && k instanceof List) {
            adapter.setNewData((List) k);
        }
        if (view != null) {
            view.onRequestSuccess(k, requestCode, msg);
        }
    }

    @Override
    public void onError(String requestCode, String msg) {
        hideLoading();
        if (view != null) {
            view.onRequestError(requestCode, msg);
        }
    }
}
