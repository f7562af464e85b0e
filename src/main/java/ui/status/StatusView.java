/*
 * View contract that shows or hides loading, and shows an image with a description.
 */
package ui.status;

public interface StatusView {

    void showLoading();

    void showMessage(int imageResId, CharSequence description);

    void hideLoading();
}
