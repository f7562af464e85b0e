package adapter;

import evlaro.positions.PositionEntry;

/**
 * What a row of WatchListAdapter asks of its screen: the remove button of an entry was pressed.
 */
public interface WatchListAdapterListener {
    void onDeleteRequested(PositionEntry entry);
}
