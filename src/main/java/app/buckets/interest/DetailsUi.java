package app.buckets.interest;

import java.util.List;

import account5.UiBucket;

import app.screen.CoroutineScreen;

/**
 * Screen contract for bucket items shown by the interest fragment.
 */
public interface DetailsUi extends CoroutineScreen {
    void showSurpriseItems(List<UiBucket> uiItems);

    void showEmpty();

    UiBucket getSelectedItem();
}
