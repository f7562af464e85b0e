/*
 * Contract for a drawer screen: it shows error, warning and info messages, navigates by text and
 * exposes its coroutine scope.
 */
package app.drawer.callbacks;

import app.dialog2.LoadingView;
import kotlinx.coroutines.CoroutineScope;

public interface DrawerActions extends LoadingView {
    void showErrorMessage(String msg);
    void showWarningMessage(String msg);
    void showInfoMessage(String msg);
    void navigateTo(String text);

    CoroutineScope getCoroutineScope();
}
