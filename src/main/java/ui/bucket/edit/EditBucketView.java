package ui.bucket.edit;

import account5.UIBucket;

import ui.errors.CoroutineScreen;

public interface EditBucketView extends CoroutineScreen {

    void showMessage(String msg);

    void refresh();

    void setBusy(boolean busy);

    void setEnabled(boolean enabled);

    void showTitle(String title);

    void showStep(int num);

    void showDialog(String msg, UIBucket bucket);

    void showPrompt();

    // call goBack with default remember = null
    // see NavigationViewDefaults below
    void goBack(String remember);

    /**
     * Bit 0x1 of $mask marks remember as omitted, so null is passed. A non-null $marker means a
     * super call, which throws UnsupportedOperationException.
     */
    final class NavigationViewDefaults {
        public static void goBack(
            EditBucketView view, String remember, int $mask, Object $marker) {
            if ($marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goBack");
            }

            view.goBack(($mask & 0x1) != 0 ? null : remember);
        }
    }
}
