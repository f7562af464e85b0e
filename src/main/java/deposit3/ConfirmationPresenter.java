/*
 * Presenter contract: populate fills the view once; the other three handle button taps.
 */
package deposit3;

public interface ConfirmationPresenter {
    void populate();

    void onDone();

    void onConfirm();

    void onMakeAnother();
}
