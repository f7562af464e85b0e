/*
 * Callbacks for the fund list screen: predefined filters with popular categories, a chosen
 * filter's criteria, errors, and refresh and refreshing state.
 */
package app.etf2;

import java.util.List;

import app.bank.data.ServiceError;
import etf.CriteriaItem;
import etf.FilterCriteria;
import etf.PredefinedFilter;

public interface PortfolioListView {
    void showHoldings(List<PredefinedFilter> holdings, List<CriteriaItem> popularCategories, int origin);

    void showDetails(FilterCriteria criteria);

    void showData(ServiceError error);

    void refresh();

    void setRefreshing(boolean refreshing);

    void showGenericError();
}
