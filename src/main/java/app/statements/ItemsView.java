/*
 * View contract for showing statement list items or a text message.
 */
package app.statements;

import java.util.ArrayList;

import app.invest.statements.StatementListItem;

public interface ItemsView {

    void showItems(ArrayList<StatementListItem> items);

    void showMessage(String message);
}
