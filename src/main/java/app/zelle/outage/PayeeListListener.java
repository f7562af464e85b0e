/*
 * Loading view that also receives the payee ids once they are loaded.
 */
package app.zelle.outage;

import app.dialog2.LoadingView;

import java.util.List;

public interface PayeeListListener extends LoadingView {
    void onPayeesLoaded(List<String> payeeIds);
}
