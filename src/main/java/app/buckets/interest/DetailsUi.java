/*
 * Screen contract that lists UIBucket items or shows empty, and returns the selected item.
 */
package app.buckets.interest;

import java.util.List;

import account5.UIBucket;

import ui.errors.CoroutineScreen;

public interface DetailsUi extends CoroutineScreen {
    void showSurpriseItems(List<UIBucket> uiItems);

    void showEmpty();

    UIBucket getSelectedItem();
}
