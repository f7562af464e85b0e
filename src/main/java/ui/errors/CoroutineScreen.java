/*
 * Screen contract extending LoadingView with an error display that takes two optional button
 * callbacks, plus a static helper that fills in defaulted callbacks.
 */
package ui.errors;

import app.dialog2.LoadingView;

import app.errors.ErrorModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface CoroutineScreen extends LoadingView {

    // call showError with defaults:
    //   positiveButtonListener = null
    //   negativeButtonListener = null
    void showError(ErrorModel errorModel, Function0<Unit> positiveButtonListener,
        Function0<Unit> negativeButtonListener);

    /**
     * Default-argument helper for showError: a listener whose mask bit is set is replaced by null.
     */
    final class ErrorDisplayDefaults {
        public static void showError(
            CoroutineScreen coroutineScreen,
            ErrorModel errorModel,
            Function0<Unit> positiveCallback,
            Function0<Unit> negativeCallback,
            int $mask,
            Object $marker
        ) {
            // A non-null $marker throws before anything is shown.
            if ($marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showError");
            }

            // Bit 0x2 clears the positive callback and 0x4 the negative one. Bit 0x1 is never
            // read, so errorModel always passes through; mask 6 sends both callbacks as null.
            coroutineScreen.showError(
                errorModel,
                ($mask & 0x2) != 0 ? null : positiveCallback,
                ($mask & 0x4) != 0 ? null : negativeCallback);
        }
    }
}
