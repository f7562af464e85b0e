/*
 * View contract for a loading screen that shows list entries or an error detail from the service.
 */
package app.statements;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.dialog2.LoadingView;
import app.ui.recycler.ListItem2;

public interface EntriesView extends LoadingView {

    void showEntries(ArrayList<ListItem2> view);

    void showDetail(ServiceError errorMessage);
}
