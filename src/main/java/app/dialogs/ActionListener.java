/*
 * Callback contract for confirm, dismiss, message and click events. It also has a nested
 * implementation whose methods all do nothing, for places that require a listener but need no
 * reaction.
 */
package app.dialogs;

import android.view.View;

public interface ActionListener {
    void onConfirm();

    void onDismiss();

    void showMessage(int resourceId, String str);

    void setOnClickListener(View.OnClickListener onClickListener);

    // Listener that ignores every callback.
    static class NoOpActionListener implements ActionListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void setOnClickListener(View.OnClickListener onClickListener) {
        }

        @Override
        public void showMessage(int resourceId, String str) {
        }
    }
}
