/*
 * Builds a one-leg option strategy from a strike pair and an expiry entry, then wraps a strategy
 * in an order holder and publishes it to the shared invest state for the options trade screen. The
 * constructor injects resources and keeps the quote, which both methods read: buildOptionOrder
 * takes its symbol and session from it, and prepareOrder attaches it to the strategy before
 * storing the order.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import app.invest.InvestState;
import app.orders.ExpiryInfo;
import app.orders.OptionPosition;
import app.orders.OrderHolder;
import app.quotedetail.OptionPair;
import app.quotedetail.Quote2;
import app.trading.TransactionType;

import java.util.ArrayList;

import javax.inject.Inject;

public class OptionOrderFactory {

    @Inject
    Resources resources;

    private final Quote2 position;

    public OptionOrderFactory(Fragment resourceBearer, Context context, Quote2 position) {
        // Resources comes from the application component here, or can be assigned afterwards
        // through ResourcesInjector.
        AllyBankApplication.getComponent().inject(this);
        this.position = position;
    }


    public void prepareOrder(app.trading.OptionStrategy tradingStrategy, app.orders.OptionStrategy quote){
        OrderHolder order = new OrderHolder();
        order.setOrder(quote);
        quote.setQuote(position);
        quote.setStrategyType(tradingStrategy);
        quote.setClosed(true);
        // For the Basic strategy both the strategy's underlying price and the first leg's are
        // zeroed, so the leg list must already hold at least one entry.
        if(tradingStrategy == app.trading.OptionStrategy.Basic) {
            quote.setUnderlyingPrice(0);
            quote.getLegs().get(0).setUnderlyingPrice(0);
        }
        // Both calls write to the shared InvestState singleton: the asset class is set to Option
        // before the order holder is stored with the fill-quotes action key.
        InvestState.getInstance().setTradingLevel(AssetClass.Option);
        InvestState.getInstance().setOptionsSettings(order, ActionKey.ACTION_KEY_TRADE_TAB_OPTION_FILLQUOTES);

    }

    public app.orders.OptionStrategy buildOptionOrder(OptionPair option, boolean isCall, boolean isSell, ArrayList<ExpiryInfo> expiryInfo, int index){
        app.orders.OptionStrategy optionStrategy = new app.orders.OptionStrategy();
        optionStrategy.setDuration(position.getSymbol());

        OptionPosition optionPosition = new OptionPosition();
        optionPosition.setLabel(position.getSymbol());
        // The leg's underlying price is 1 in both branches; only the strategy's value depends on
        // the session, 1 when the quote has no session and 0 when it has one.
        if (position.getSession() == null) {
            optionPosition.setUnderlyingPrice(1);
            optionStrategy.setUnderlyingPrice(1);
        } else {
            optionPosition.setUnderlyingPrice(1);
            optionStrategy.setUnderlyingPrice(0);
        }
        // The call/put flag picks only the security type; the symbol comes from expiryInfo at
        // index either way, so index must lie within that list.
        if(isCall){
            optionPosition.setSecurityType(OptionType.Call);
            optionPosition.setSymbol(expiryInfo.get(index).getSymbol());
        }else{
            optionPosition.setSecurityType(OptionType.Put);
            optionPosition.setSymbol(expiryInfo.get(index).getSymbol());
        }
        // The same expiry entry's day value fills the contract count, and the pair's strike
        // becomes the leg price.
        optionPosition.setContracts(expiryInfo.get(index).getDay());
        optionPosition.setFlagged(true);
        optionPosition.setPrice(option.getStrike());
        // A sell opens with SellToOpen, otherwise BuyToOpen; no closing side is produced here.
        if(isSell){
            optionPosition.setSide(TransactionType.SellToOpen);
        }else{
            optionPosition.setSide(TransactionType.BuyToOpen);
        }
        optionStrategy.getLegs().add(optionPosition);

        // Risk and cost are taken from the call or put side of the pair, matching the security
        // type chosen above.
        if(isCall){
            optionStrategy.setTotalRisk(option.getCall().getRisk());
            optionStrategy.setTotalCost(option.getCall().getCost());
        }else{
            optionStrategy.setTotalRisk(option.getPut().getRisk());
            optionStrategy.setTotalCost(option.getPut().getCost());
        }
        return optionStrategy;
    }
}
