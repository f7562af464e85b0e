/*
 * Declares the UI operations a screen offers for loading and feedback: a progress bar, a progress
 * dialog, a generic error, a snackbar and a configurable dialog. DialogDefaults.showDialog lets
 * callers leave arguments out through a bitmask. It puts a null or false default in place of each
 * omitted argument and then calls the instance.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LoadingView {
    void showProgressBar();

    void hideProgressBar() ;

    void showGenericError();

    void hideProgressDialog();

    void showProgressDialog();

    void showSnackBar(String message);

    /**
     * Titles, messages, button texts, callbacks and layout ids may arrive as null when they are
     * left at their defaults, and cancelable may arrive as false.
     */
    void showDialog(CharSequence title,
                    CharSequence message,
                    CharSequence positiveButtonText,
                    CharSequence negativeButtonText,
                    boolean cancelable,
                    Function0<Unit> onPositiveButtonClick,
                    Function0<Unit> onDismiss,
                    Integer titleLayout,
                    Integer messageLayout
    );

    /**
     * A static helper for calling showDialog with some arguments omitted. The trailing handler
     * must be null for the call to go through.
     */
    final class DialogDefaults {
        // Each set bit of mask replaces the matching argument with its default value.
        public static void showDialog(LoadingView instance,
                                      CharSequence title,
                                      CharSequence message,
                                      CharSequence positiveButtonText,
                                      CharSequence negativeButtonText,
                                      boolean cancelable,
                                      Function0 onPositiveButtonClick,
                                      Function0 onDismiss,
                                      Integer titleLayout,
                                      Integer messageLayout,
                                      int mask,
                                      Object handler) {
            // A non-null handler marks a super call, which always throws here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
            }
            // Mask bit n stands for argument n+1. Mask 5 (binary 101) sets title and
            // positiveButtonText to null and passes the other arguments through. Mask 16 forces
            // cancelable to false.
            instance.showDialog((mask & 1) != 0 ? null : title,
                    (mask & 2) != 0 ? null : message,
                    (mask & 4) != 0 ? null : positiveButtonText,
                    (mask & 8) != 0 ? null : negativeButtonText,
                    (mask & 16) != 0 ? false : cancelable,
                    (mask & 32) != 0 ? null : onPositiveButtonClick,
                    (mask & 64) != 0 ? null : onDismiss,
                    (mask & 128) != 0 ? null : titleLayout,
                    (mask & 256) != 0 ? null : messageLayout);
        }
    }
}
