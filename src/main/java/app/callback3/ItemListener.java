/*
 * Callback contract notified with ExpiryInfo lists when items change or refresh.
 */
package app.callback3;

import java.util.ArrayList;

import app.orders.ExpiryInfo;

public interface ItemListener {
    void onItemsChanged(ArrayList<ExpiryInfo> expiryInfos);
    void onItemsRefreshed(ArrayList<ExpiryInfo> expiryInfos);
}
