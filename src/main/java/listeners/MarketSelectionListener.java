package listeners;

import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.ExchangeCriteria;

/** Told of the market and criteria chosen in dialogs.MarketCriteriaDialog. */
public interface MarketSelectionListener {
    void onMarketCriteriaSelected(Exchange market, ExchangeCriteria criteria);
}
