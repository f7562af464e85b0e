/*
 * View contract for showing a list of tax form summaries.
 */
package app.statements;

import java.util.ArrayList;

import app.invest.statements.TaxFormsItem;

public interface SummaryView {
    void showSummaries(ArrayList<TaxFormsItem> summaries);
}
