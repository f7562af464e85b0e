/*
 * Turns a BaseOrder into a PositionRequest of string and int params for the order service.
 * buildRequest dispatches on the instrument type to an equity, mutual fund or option builder, each
 * of which starts from baseRequest and casts the order to its concrete class, so the instrument
 * type must match the order's real class. Option requests also carry a list of per-leg maps from
 * legsParams. The selected account is read from the shared InvestState singleton, and acctNum is
 * added only when it is set there.
 */
package app.support;

import app.invest.InvestState;
import app.orders.BaseOrder;
import app.orders.EquityOrder;
import app.orders.MutualFundOrder;
import app.orders.OptionPosition;
import app.trading.OptionOrderType;
import app.trading.OptionStrategy;
import app.trading.OrderPriceType;
import app.trading.TransactionType;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import app.util3.NumberFormatter;
import app.util3.StringSanitizer;

import network.PositionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds PositionRequest params from orders.
 */
public class OrderRequestBuilder {

  /**
   * Common header for all three order builders: the fixed source value and, when available, the
   * account number.
   */
  private static PositionRequest baseRequest() {
    PositionRequest positionRequest = new PositionRequest();
    positionRequest.putInt("source", 2);

    // Both the account and its number must be non-null; otherwise acctNum is left out rather than
    // sent as null.
    if (InvestState.getInstance().getOptionsData().getSelectedAccount() != null &&
        InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber() != null) {
      positionRequest.putString("acctNum", InvestState.getInstance().getOptionsData().getSelectedAccount().getAccountNumber());
    }
    return positionRequest;
  }

  /**
   * Builds one string map per leg, in leg order, for the "legs" list of an option request.
   */
  private static List<Map<String, String>> legsParams(app.orders.OptionStrategy strategy) {
    List<OptionPosition> positionLegs = strategy.getLegs();
    List<Map<String, String>> params = new ArrayList<>();

    for (int i = 0; i < positionLegs.size(); i++) {
      HashMap legMap = new HashMap();
      // Equity legs send their display name and raw side id. Option legs send the symbol, a side
      // id converted through OptionOrderType, and root, expiry and strike fields that equity legs
      // lack.
      if (positionLegs.get(i).getSecurityType() == OptionType.Equity) {
        legMap.put("sym", positionLegs.get(i).getDisplayName());
        legMap.put("tranType", String.valueOf(positionLegs.get(i).getSide().getId()));
      } else {
        legMap.put("sym", positionLegs.get(i).getSymbol());
        legMap.put("tranType", String.valueOf(OptionOrderType.getTransationOptionType(positionLegs.get(i).getSide()).getId()));
        legMap.put("root", positionLegs.get(i).getSymbol());
        legMap.put("exp", DateUtils2.formatExpiryDay(positionLegs.get(i).getContracts()));
        legMap.put("strike", NumberFormatter.formatWithPattern(positionLegs.get(i).getPrice(), "#0.00##"));
      }
      // bid, ask and last come from marketValue, cost and quantity, the fields
      // OrderUtils.applyQuote fills from a quote's effective bid, ask and last.
      legMap.put("bid", NumberFormatter.formatWithPattern(positionLegs.get(i).getMarketValue(), "#0.####"));
      legMap.put("ask", NumberFormatter.formatWithPattern(positionLegs.get(i).getCost(), "#0.####"));
      legMap.put("last", NumberFormatter.formatWithPattern(positionLegs.get(i).getQuantity(), "#0.####"));
      // qty is taken from getUnderlyingPrice, not from quantity.
      legMap.put("qty", NumberFormatter.formatNumber(positionLegs.get(i).getUnderlyingPrice(), 0, false, true));
      legMap.put("type", String.valueOf(positionLegs.get(i).getSecurityType().getId()));

      params.add(legMap);
    }
    return params;
  }

  /**
   * The cast throws ClassCastException unless the order really is a MutualFundOrder; buildRequest
   * routes only MutualFund instruments here.
   */
  private static PositionRequest mutualFundRequest(BaseOrder baseOrder) {
    PositionRequest mutualFundRequest = baseRequest();
    MutualFundOrder mutualFundOrder = (MutualFundOrder)baseOrder;

    mutualFundRequest.putInt("tranType", mutualFundOrder.getSide().getId());

    // Without a quote, the symbol, last price and all four minimum-investment fields are omitted;
    // the minimums have their dollar sign stripped first.
    if (baseOrder.getQuote() != null) {
      mutualFundRequest.putString("sym", baseOrder.getQuote().getSymbol());
      mutualFundRequest.putString("last", NumberFormatter.formatWithPattern(baseOrder.getQuote().getLast(), "#0.####"));
      mutualFundRequest.putString("minInv", StringSanitizer.removeDollarSign(baseOrder.getQuote().getMinimumInitial()));
      mutualFundRequest.putString("minReInv", StringSanitizer.removeDollarSign(baseOrder.getQuote().getMinimumSubsequent()));
      mutualFundRequest.putString("minInvIRA", StringSanitizer.removeDollarSign(baseOrder.getQuote().getMinimumIra()));
      mutualFundRequest.putString("minReInvIRA", StringSanitizer.removeDollarSign(baseOrder.getQuote().getSubsequentIra()));
    }

    // SellShares sends qty from getAmount, BuyAmount and SellAmount send dolAmt from getShares,
    // and any other side sends neither key.
    switch (mutualFundOrder.getSide()) {
      case SellShares:
        mutualFundRequest.putString("qty", NumberFormatter.formatWithPattern(mutualFundOrder.getAmount(), "#0.##"));
        break;
      case BuyAmount:
      case SellAmount:
        mutualFundRequest.putString("dolAmt", NumberFormatter.formatWithPattern(mutualFundOrder.getShares(), "#0.##"));
        break;
    }

    mutualFundRequest.putInt("dur", mutualFundOrder.getTimeInForce().getId());
    mutualFundRequest.putInt("dist", mutualFundOrder.getShareClass().getId());

    // Sends "0" when no account is selected, as well as for non-IRA accounts.
    String isIRA = InvestState.getInstance().getOptionsData().getSelectedAccount() != null &&
        InvestState.getInstance().getOptionsData().getSelectedAccount().isIra() ? "1" : "0";
    mutualFundRequest.putString("isIRA", isIRA);
    return mutualFundRequest;
  }

  private static PositionRequest optionRequest(BaseOrder baseOrder) {
    PositionRequest optionRequest = baseRequest();
    app.orders.OptionStrategy optionStrategy = (app.orders.OptionStrategy) baseOrder;

    // ordId is sent only for an already placed order with a non-empty number, so a new order goes
    // without one.
    if (optionStrategy.isOrderPlaced() && optionStrategy.getOrderNumber() != null && !optionStrategy.getOrderNumber().equals("")) {
      optionRequest.putString("ordId", baseOrder.getOrderNumber());
    }
    optionRequest.putInt("stratNm", optionStrategy.getStrategyType().getId());
    optionRequest.putInt("numLegs", optionStrategy.getLegs().size());
    OrderPriceType orderType = optionStrategy.getOrderType();
    // NetDebit, NetCredit and Even are sent as Limit; e.g. a NetDebit order gets Limit's id in
    // ordType.
    OrderPriceType finalOrderType = orderType == OrderPriceType.NetDebit ||
        orderType == OrderPriceType.NetCredit ||
        orderType == OrderPriceType.Even
        ? OrderPriceType.Limit
        : orderType;
    optionRequest.putInt("ordType", finalOrderType.getId());
    // The switch uses the original type, so the collapsed net types still add a limit price from
    // getTrailingAmount. Stop adds a stop price from getTrailingPercent, and other types add no
    // price keys.
    switch (orderType) {
      case Limit:
      case NetCredit:
      case NetDebit:
      case Even:
        optionRequest.putString("limit", NumberFormatter.formatWithPattern(optionStrategy.getTrailingAmount(), "#0.00##"));
        break;
      case Stop:
        optionRequest.putString("stop", NumberFormatter.formatWithPattern(optionStrategy.getTrailingPercent(), "#0.00##"));
        break;
      case StopLimit:
        optionRequest.putString("limit", NumberFormatter.formatWithPattern(optionStrategy.getTrailingAmount(), "#0.00##"));
        optionRequest.putString("stop", NumberFormatter.formatWithPattern(optionStrategy.getTrailingPercent(), "#0.00##"));
        break;
    }
    // Here dur comes from getUnderlying's id, whereas equity and mutual fund requests use the time
    // in force.
    optionRequest.putInt("dur", optionStrategy.getUnderlying().getId());
    optionRequest.putString("aon", optionStrategy.getAssigned() ? "1" : "0");

    // A Basic strategy is a debit when its first leg buys, to open or to close. Other strategies
    // are a debit when the order type's description contains "Debit".
    if (optionStrategy.getStrategyType() == OptionStrategy.Basic) {
      optionRequest.putString("isDebit", optionStrategy.getLegs().get(0).getSide() == TransactionType.BuyToClose ||
          optionStrategy.getLegs().get(0).getSide() == TransactionType.BuyToOpen
          ? "1" : "0");
    } else {
      optionRequest.putString("isDebit", optionStrategy.getOrderType().getDescription().contains("Debit") ? "1" : "0");
    }

    optionRequest.putList("legs", legsParams(optionStrategy));

    return optionRequest;
  }

  /**
   * Returns null when the instrument type is none of Option, Equity or MutualFund.
   */
  public static PositionRequest buildRequest(BaseOrder baseOrder) {
    PositionRequest result = null;
    switch (baseOrder.getInstrumentType()) {
      case Option:
        result = optionRequest(baseOrder);
        break;
      case Equity:
        result = equityRequest(baseOrder);
        break;
      case MutualFund:
        result = mutualFundRequest(baseOrder);
        break;
    }
    return result;
  }

  private static PositionRequest equityRequest(BaseOrder baseOrder) {
    PositionRequest positionRequest = baseRequest();
    EquityOrder equityOrder = (EquityOrder)baseOrder;

    // Unlike option orders, an equity order sends ordId whenever it has a non-empty number, placed
    // or not.
    if (equityOrder.getOrderNumber() != null && !equityOrder.getOrderNumber().equals("")) {
      positionRequest.putString("ordId", baseOrder.getOrderNumber());
    }
    positionRequest.putInt("tranType", equityOrder.getSide().getId());

    if (baseOrder.getQuote() != null) {
      positionRequest.putString("sym", baseOrder.getQuote().getSymbol());
      positionRequest.putString("bid", NumberFormatter.formatWithPattern(baseOrder.getQuote().getEffectiveBid(), "#0.####"));
      positionRequest.putString("ask", NumberFormatter.formatWithPattern(baseOrder.getQuote().getEffectiveAsk(), "#0.####"));
      positionRequest.putString("last", NumberFormatter.formatWithPattern(baseOrder.getQuote().getEffectiveLast(), "#0.####"));
    }
    // qty is filled from getAuxPrice via formatAuto.
    positionRequest.putString("qty", NumberFormatter.formatAuto(equityOrder.getAuxPrice()));
    OrderPriceType orderType = equityOrder.getOrderType();
    // The order type is sent unchanged. Only Limit, Stop and StopLimit add a limit and/or stop
    // price, taken from getTrailingAmount and getTrailingPercent.
    positionRequest.putInt("ordType", orderType.getId());
    switch (orderType) {
      case Limit:
        positionRequest.putString("limit", NumberFormatter.formatWithPattern(equityOrder.getTrailingAmount(), "#0.00##"));
        break;
      case Stop:
        positionRequest.putString("stop", NumberFormatter.formatWithPattern(equityOrder.getTrailingPercent(), "#0.00##"));
        break;
      case StopLimit:
        positionRequest.putString("limit", NumberFormatter.formatWithPattern(equityOrder.getTrailingAmount(), "#0.00##"));
        positionRequest.putString("stop", NumberFormatter.formatWithPattern(equityOrder.getTrailingPercent(), "#0.00##"));
        break;
    }
    positionRequest.putInt("dur", equityOrder.getTimeInForce().getId());
    // All-or-none is encoded as "1" or "0", as in option requests.
    positionRequest.putString("aon", equityOrder.getAllOrNoneFlag() ? "1" : "0");

    return positionRequest;
  }
}
