package app.refresh;

/**
 * What a list presenter requests on pull-to-refresh, and on load-more when set up for it.
 */
public interface OnRefreshCallback {
    void onRefresh();
}
