/*
 * Single hook that is called to request an activity refresh.
 */
package app.activity;

public interface ActivityRefreshCallback {
    void onRefresh();
}
