package util;

import android.view.View;

import app.support.DateUtils2;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        DateUtils2.showKeyboard(view);
    }
}
