/*
 * Reports whether an activity load finished or failed.
 */
package app.activity;

public interface ActivityLoadListener {
    void onLoadComplete();

    void onLoadFailed();
}
