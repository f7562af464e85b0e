package chart;

import java.util.List;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.bank.data.ServiceError;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;

/**
 * What ChartDataLoader reports to the performance chart's presenter: the performance of a changed
 * period, or the performance with the account summary of a full load, and errors.
 */
public interface ChartCallbacks {

    void onChartRequested(Performance performance);

    void onChartLoaded(Performance performance, AccountSummary accountSummary);

    void showError(ServiceError error);

    void onQuotesLoaded(List<Quote> quotes);

    void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode);
}
