package listeners;

/**
 * Told when the refresh button of a RefreshView is tapped.
 */
public interface RefreshViewListener {
    void onRefresh();
}
