package chart;

import java.util.List;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.bank.data.ServiceError;
import funding.FundingData;

/** What SubChartLoader reports to the unfunded account's presenter: the funding data, and errors. */
public interface SubChartCallbacks {

    void onChartDataLoaded(FundingData data);

    void onDataLoaded(String data);

    void showError(ServiceError error);

    void onQuotesLoaded(List<Quote> quotes);

    void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode);
}
