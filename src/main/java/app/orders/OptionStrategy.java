/*
 * Holds one multi-leg option order as an ordered list of OptionPosition legs, together with
 * order-level price type, quantity and cost figures. applyStrategyLegs takes the leg already at
 * index 0 and the list of expiries, and adds the legs the strategy type needs, using neighboring
 * strikes or the next expiry. It then sets each leg's status flags and copies symbol, contracts,
 * underlying data and a derived side from leg one to the new legs. applyStrategyFlags repeats only
 * the flag step and then hides equity legs. A locked strategy keeps its legs unchanged, and screen
 * mode is read from the InvestState singleton.
 */
package app.orders;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;

import app.invest.InvestState;
import app.support.DateUtils2;
import app.trading.Duration;
import app.trading.OptionSupport;
import app.trading.OrderPriceType;
import app.trading.SecurityType;
import app.trading.TransactionType;

import java.util.ArrayList;
import java.util.List;

public class OptionStrategy extends BaseOrder
{
  private Duration underlying;
  /**
   * Expiry list kept on the strategy. repriceLegOne and refreshLegExpiries read this list through
   * getQuotes, not the expiries argument given to applyStrategyLegs, so it must be set before a
   * calendar build or an expiry refresh.
   */
  private ArrayList<ExpiryInfo> quotes;
  /**
   * These are only stored and returned. getTrailingAmount returns volatility and
   * getTrailingPercent returns dividend.
   */
  private double totalCost, totalRisk, underlyingPrice,
    volatility, dividend;

  /**
   * locked is declared without a value, but the constructor sets it to false. applyStrategyLegs
   * and isOrderPlaced unbox it, so setLocked must never receive null.
   */
  private Boolean assigned = false, closed = false, locked;
  /**
   * Defaults to one, and getQuantity returns it as a double.
   */
  private int quantity = 1;
  private OrderPriceType orderType = OrderPriceType.Limit;
  /**
   * Index order matters: index 0 is the leg every build starts from, and the configure and flag
   * methods refer to legs by fixed positions 0 to 3.
   */
  private List<OptionPosition> legs;
  private String priceText, estimatedTotalText;
  private double estimatedTotal;
  /**
   * The enum is written with its package because this class has the same simple name,
   * OptionStrategy.
   */
  private app.trading.OptionStrategy strategyType;

  /**
   * Starting unlocked lets applyStrategyLegs run. With UnKnown, applyStrategyLegs changes nothing
   * and applyStrategyFlags uses the default flags.
   */
  public OptionStrategy()
  {
    instrumentType = SecurityType.Option;
    setLocked(false);
    legs = new ArrayList<OptionPosition>();
    strategyType = app.trading.OptionStrategy.UnKnown;
  }

  /**
   * Called by buildCondorLegs once the four strikes are set. Legs two to four copy leg one's
   * symbol, contracts, underlying symbol, type and underlying price, and their strikes stay as
   * they are. Legs two and three take the side opposite to leg one, and leg four takes the same
   * side, so BuyToOpen on leg one gives the opposite side on the middle pair and BuyToOpen on the
   * outer leg.
   */
  private void configureCondorLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(leg1.getSecurityType());
    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());

    OptionPosition leg3 = legs.get(2);

    leg3.setSymbol(leg1.getSymbol());
    leg3.setContracts(leg1.getContracts());
    leg3.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg3.setSecurityType(leg1.getSecurityType());
    leg3.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg3.setUnderlyingPrice(leg1.getUnderlyingPrice());

    OptionPosition leg4 = legs.get(3);

    leg4.setSymbol(leg1.getSymbol());
    leg4.setContracts(leg1.getContracts());
    leg4.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg4.setSecurityType(leg1.getSecurityType());
    leg4.setSide(leg1.getSide());
    leg4.setUnderlyingPrice(leg1.getUnderlyingPrice());
  }

  /**
   * Called by buildCoveredLegs, and it turns leg two into the equity leg. For a Call leg one, a
   * sell-side option becomes a stock Buy and a buy-side option a stock Sell. For any other type
   * the direction matches leg one's. A side outside these four cases leaves leg two's side
   * unchanged, because neither switch has a default.
   */
  private void configureRatioLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    if ( leg1.getSecurityType() == OptionType.Call )
    {
      switch ( leg1.getSide() )
      {
        case SellToClose:
          leg2.setSide(TransactionType.Buy); break;

        case SellToOpen:
          leg2.setSide(TransactionType.Buy); break;

        case BuyToClose:
          leg2.setSide(TransactionType.Sell); break;

        case BuyToOpen:
          leg2.setSide(TransactionType.Sell); break;
      }
    }
    else
    {
      switch ( leg1.getSide() )
      {
        case SellToClose:
          leg2.setSide(TransactionType.Sell); break;

        case SellToOpen:
          leg2.setSide(TransactionType.Sell); break;

        case BuyToClose:
          leg2.setSide(TransactionType.Buy); break;

        case BuyToOpen:
          leg2.setSide(TransactionType.Buy); break;
      }
    }

    // The label comes from the inherited getDuration.
    leg2.setLabel(getDuration());
    // The value is scaled from leg one's by 100, so 3 becomes 300.
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice() * 100);
    leg2.setSecurityType(OptionType.Equity);
  }

  /**
   * Called by buildDiagonalLegs. Leg two keeps the symbol, contracts, date text and strike it got
   * from the next expiry, and takes only leg one's type, its opposite side and its underlying
   * price.
   */
  private void configureCoveredCallLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSecurityType(leg1.getSecurityType());
    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
  }

  /**
   * Called by buildButterflyLegs. The middle leg takes the opposite side and twice leg one's
   * underlying price, so 1 becomes 2. The third leg mirrors leg one's side and value.
   */
  private void configureDoubleLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(leg1.getSecurityType());
    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice() * 2);

    OptionPosition leg3 = legs.get(2);

    leg3.setSymbol(leg1.getSymbol());
    leg3.setContracts(leg1.getContracts());
    leg3.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg3.setSecurityType(leg1.getSecurityType());
    leg3.setSide(leg1.getSide());
    leg3.setUnderlyingPrice(leg1.getUnderlyingPrice());
  }

  /**
   * Leg one is forced to Put and leg two becomes the opposite-side Put. Leg three becomes an
   * opposite-side Call and leg four a same-side Call.
   */
  private void configureIronButterflyLegs()
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSecurityType(OptionType.Put);

    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(OptionType.Put);

    OptionPosition leg3 = legs.get(2);

    leg3.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg3.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg3.setSymbol(leg1.getSymbol());
    leg3.setContracts(leg1.getContracts());
    leg3.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    // buildIronButterflyLegs adds leg three without a strike, so it takes leg two's strike and the
    // two middle legs share one strike.
    leg3.setPrice(leg2.getPrice());
    leg3.setSecurityType(OptionType.Call);

    OptionPosition leg4 = legs.get(3);

    leg4.setSide(leg1.getSide());
    leg4.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg4.setSymbol(leg1.getSymbol());
    leg4.setContracts(leg1.getContracts());
    leg4.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg4.setSecurityType(OptionType.Call);
  }

  /**
   * Same layout as the iron butterfly: Put on legs one and two, Call on legs three and four, with
   * the middle pair on the opposite side. The difference is that leg three keeps the separate
   * strike buildIronCondorLegs gave it.
   */
  private void configureIronCondorLegs()
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSecurityType(OptionType.Put);

    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(OptionType.Put);

    OptionPosition leg3 = legs.get(2);

    leg3.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg3.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg3.setSymbol(leg1.getSymbol());
    leg3.setContracts(leg1.getContracts());
    leg3.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg3.setSecurityType(OptionType.Call);

    OptionPosition leg4 = legs.get(3);

    leg4.setSide(leg1.getSide());
    leg4.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg4.setSymbol(leg1.getSymbol());
    leg4.setContracts(leg1.getContracts());
    leg4.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg4.setSecurityType(OptionType.Call);
  }

  /**
   * Called by buildRatioLegs. The underlying price is not copied, so leg two keeps the 2 set
   * during the build.
   */
  private void configureSpreadLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(leg1.getSecurityType());
  }

  /**
   * Called by buildRolloutLegs. The side comes from getOppsiteWithStatus instead of getOppsite,
   * and leg two keeps the symbol, contracts and date of the later expiry it was built from.
   */
  private void configureCalendarLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsiteWithStatus(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSecurityType(leg1.getSecurityType());
  }

  /**
   * Called by buildSpreadLegs. Leg two copies every shared field from leg one and takes the
   * opposite side, and its own higher strike stays.
   */
  private void configureVerticalLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(leg1.getSecurityType());
  }

  /**
   * Both legs end up on the same side and strike, with a Call first and a Put second.
   */
  private void configureStraddleLegs()
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSecurityType(OptionType.Call);

    OptionPosition leg2 = legs.get(1);

    leg2.setSide(leg1.getSide());
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setPrice(leg1.getPrice());
    leg2.setSecurityType(OptionType.Put);
  }

  /**
   * Leg two takes the other option type: a Call leg one gives a Put, and any other type gives a
   * Call.
   */
  private void configureStrangleLegs()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    leg2.setSide(leg1.getSide());
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());

    if ( leg1.getSecurityType() == OptionType.Call )
      leg2.setSecurityType(OptionType.Put);
    else
      leg2.setSecurityType(OptionType.Call);
  }

  /**
   * Leg one is a Call and leg two a Put at the same strike on the opposite side.
   */
  private void configureSyntheticLegs()
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSecurityType(OptionType.Call);

    OptionPosition leg2 = legs.get(1);

    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setPrice(leg1.getPrice());
    leg2.setSecurityType(OptionType.Put);
  }

  private void configureBasicLegs()
  {
    applyBasicFlags();
  }

  /**
   * Looks up the expiry matching leg one's symbol and contracts, then steps up two strikes. With
   * strikes [40, 45, 50, 55] and leg one at 45, leg two gets 50 and leg three 55. If leg one is at
   * the top strike, both new legs get -1. The expiries list must hold a match, because
   * findHigherStrike reads the result's prices.
   */
  private void buildButterflyLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    OptionPosition leg3 = new OptionPosition();

    leg3.setPrice(findHigherStrike(leg2.getPrice(), expiry));
    legs.add(leg3);

    applyButterflyFlags();
    configureDoubleLegs();
  }

  private void buildCalendarLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    // Leg one's side is flipped before the lookup. Leg one's symbol and contracts are unchanged,
    // so the lookup still finds the same expiry.
    leg1.setSide(TransactionType.getOppsite(leg1.getSide()));
    ExpiryInfo expiry = findNextQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    // Leg two is dated from the next expiry for the same symbol. When there is none, findNextQuote
    // returns leg one's own expiry, so both legs share a date.
    leg2.setSymbol(expiry.getSymbol());
    leg2.setContracts(expiry.getDay());
    leg2.setUnderlyingSymbol(expiry.formatFullDate());
    legs.add(leg2);

    applyCalendarFlags();
    // Runs after the flags. It looks up the next expiry again, this time in the quotes field, to
    // give leg two leg one's strike.
    repriceLegOne();
  }

  /**
   * Flips leg one, adds leg two one strike below it, and adds an unpriced leg three that
   * configureCollarEquityLegs turns into the equity leg. With strikes [40, 45, 50] and leg one at
   * 45, leg two gets 40.
   */
  private void buildCollarLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSide(TransactionType.getOppsite(leg1.getSide()));
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findLowerStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    OptionPosition leg3 = new OptionPosition();

    leg3.setLabel(getDuration());
    legs.add(leg3);

    applyCollarFlags();
    configureCollarEquityLegs();
  }

  /**
   * Three successive higher strikes, each found from the one before. With strikes [40, 45, 50, 55,
   * 60] and leg one at 45, the new legs get 50, 55 and 60. Running out of strikes gives -1, and
   * every later step stays at -1.
   */
  private void buildCondorLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    OptionPosition leg3 = new OptionPosition();

    leg3.setPrice(findHigherStrike(leg2.getPrice(), expiry));
    legs.add(leg3);

    OptionPosition leg4 = new OptionPosition();

    leg4.setPrice(findHigherStrike(leg3.getPrice(), expiry));
    legs.add(leg4);

    applyCondorFlags();
    configureCondorLegs();
  }

  private void buildCoveredLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);

    // Only a Call leg one is flipped. A Put keeps its side.
    if ( leg1.getSecurityType() == OptionType.Call )
      leg1.setSide(TransactionType.getOppsite(leg1.getSide()));

    OptionPosition leg2 = new OptionPosition();

    leg2.setLabel(getDuration());
    legs.add(leg2);

    applyCoveredFlags();
    configureRatioLegs();
  }

  /**
   * Flips leg one and takes the next expiry. The higher strike is found in that later expiry's
   * strike list, so leg one's strike must appear there or leg two gets -1.
   */
  private void buildDiagonalLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSide(TransactionType.getOppsite(leg1.getSide()));
    ExpiryInfo expiry = findNextQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setSymbol(expiry.getSymbol());
    leg2.setContracts(expiry.getDay());
    leg2.setUnderlyingSymbol(expiry.formatFullDate());
    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    applyDiagonalFlags();
    configureCoveredCallLegs();
  }

  /**
   * Leg two is one strike above leg one, and leg four one strike above leg two. Leg three is added
   * without a strike and gets leg two's during configuration. With strikes [40, 45, 50] and leg
   * one at 40, the legs are 40, 45, 45 and 50.
   */
  private void buildIronButterflyLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSide(TransactionType.getOppsite(leg1.getSide()));
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    OptionPosition leg3 = new OptionPosition();
    legs.add(leg3);

    OptionPosition leg4 = new OptionPosition();

    leg4.setPrice(findHigherStrike(leg2.getPrice(), expiry));
    legs.add(leg4);

    applyIronButterflyFlags();
    configureIronButterflyLegs();
  }

  /**
   * Like buildCondorLegs, except that leg one's side is flipped first and the legs are then
   * configured as Put and Call pairs.
   */
  private void buildIronCondorLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSide(TransactionType.getOppsite(leg1.getSide()));
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    OptionPosition leg3 = new OptionPosition();

    leg3.setPrice(findHigherStrike(leg2.getPrice(), expiry));
    legs.add(leg3);

    OptionPosition leg4 = new OptionPosition();

    leg4.setPrice(findHigherStrike(leg3.getPrice(), expiry));
    legs.add(leg4);

    applyIronCondorFlags();
    configureIronCondorLegs();
  }

  private void buildRatioLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    // This value stays 2, because configureSpreadLegs does not overwrite leg two's underlying
    // price.
    leg2.setUnderlyingPrice(2);

    // A Call leg one takes the next higher strike, and any other type the next lower one.
    if ( leg1.getSecurityType() == OptionType.Call )
      leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    else
      leg2.setPrice(findLowerStrike(leg1.getPrice(), expiry));

    legs.add(leg2);

    applyRatioFlags();
    configureSpreadLegs();
  }

  private void buildRolloutLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);

    // Opening sides become the matching closing sides. Any other side is left as it is.
    if ( leg1.getSide() == TransactionType.BuyToOpen )
      leg1.setSide(TransactionType.SellToClose);
    else if (leg1.getSide() == TransactionType.SellToOpen )
      leg1.setSide(TransactionType.BuyToClose);

    ExpiryInfo expiry = findNextQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setSymbol(expiry.getSymbol());
    leg2.setContracts(expiry.getDay());
    leg2.setUnderlyingSymbol(expiry.formatFullDate());
    // The rolled leg keeps leg one's strike when the later expiry lists it. Otherwise it takes
    // that expiry's first strike, and it stays at -1 only when the list is empty.
    double strike = findExactStrike(leg1.getPrice(), expiry);

    if ( strike == -1 && expiry.getPrices().size() > 0 )
      leg2.setPrice(expiry.getPrices().get(0));
    else
      leg2.setPrice(strike);

    legs.add(leg2);

    applyRolloutFlags();
    configureCalendarLegs();
  }

  private void buildSpreadLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);

    // Only a Put leg one is flipped. In both cases leg two is placed one strike higher.
    if ( leg1.getSecurityType() == OptionType.Put )
      leg1.setSide(TransactionType.getOppsite(leg1.getSide()));

    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    leg2.setPrice(findHigherStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    applySpreadFlags();
    configureVerticalLegs();
  }

  /**
   * The straddle's second leg is added empty, so getting the Put as leg two needs an existing leg
   * at index 0. The configure step fills the new leg's symbol, strike and side.
   */
  private void buildStraddleLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = new OptionPosition();
    legs.add(leg1);

    applyStraddleFlags();
    configureStraddleLegs();
  }

  private void buildStrangleLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = legs.get(0);
    ExpiryInfo expiry = findQuote(leg1.getSymbol(),
      leg1.getContracts(), expiries);

    OptionPosition leg2 = new OptionPosition();

    // Leg two is one strike lower. configureStrangleLegs then gives it the other option type.
    leg2.setPrice(findLowerStrike(leg1.getPrice(), expiry));
    legs.add(leg2);

    applyStrangleFlags();
    configureStrangleLegs();
  }

  /**
   * As with the straddle, the new leg is appended after the existing one and filled entirely by
   * configureSyntheticLegs.
   */
  private void buildSyntheticLegs(ArrayList<ExpiryInfo> expiries)
  {
    OptionPosition leg1 = new OptionPosition();
    legs.add(leg1);

    applySyntheticFlags();
    configureSyntheticLegs();
  }

  /**
   * Sets the five status flags on leg one only. The other flag methods set the same five on each
   * leg they name, and some also set visible.
   */
  private void applyBasicFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);
  }

  private void applyButterflyFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);

    OptionPosition leg3 = legs.get(2);

    leg3.setExpired(true);
    leg3.setAssigned(true);
    leg3.setExercised(true);
    leg3.setClosed(true);
    leg3.setPartiallyFilled(true);
  }

  private void applyCalendarFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  private void applyCollarFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);

    OptionPosition leg3 = legs.get(2);

    leg3.setExpired(true);
    leg3.setAssigned(true);
    leg3.setExercised(true);
    leg3.setClosed(true);
    leg3.setPartiallyFilled(true);
    // Leg three is the collar's equity leg. applyStrategyFlags hides equity legs after this runs,
    // so this visible flag is reset there.
    leg3.setVisible(true);
  }

  private void applyCondorFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);

    OptionPosition leg3 = legs.get(2);

    leg3.setExpired(true);
    leg3.setAssigned(true);
    leg3.setExercised(true);
    leg3.setClosed(true);
    leg3.setPartiallyFilled(true);

    OptionPosition leg4 = legs.get(3);

    leg4.setExpired(true);
    leg4.setAssigned(true);
    leg4.setExercised(true);
    leg4.setClosed(true);
    leg4.setPartiallyFilled(true);
  }

  private void applyCoveredFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
    // Leg two is the covered equity leg, so applyStrategyFlags hides it again afterwards.
    leg2.setVisible(true);
  }

  private void applyDiagonalFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  /**
   * Both branches set the same six flags, so every leg ends up with all six true whatever its
   * type.
   */
  private void applyDefaultFlags()
  {
    for ( OptionPosition leg : legs )
    {
      if ( leg.getSecurityType() == OptionType.Equity )
      {
        leg.setExercised(true);
        leg.setClosed(true);
        leg.setPartiallyFilled(true);
        leg.setVisible(true);
        leg.setExpired(true);
        leg.setAssigned(true);
      }
      else
      {
        leg.setExercised(true);
        leg.setClosed(true);
        leg.setPartiallyFilled(true);
        leg.setVisible(true);
        leg.setExpired(true);
        leg.setAssigned(true);
      }
    }
  }

  private void applyIronButterflyFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);

    OptionPosition leg3 = legs.get(2);

    leg3.setExpired(true);
    leg3.setAssigned(true);
    leg3.setExercised(true);
    leg3.setClosed(true);
    leg3.setPartiallyFilled(true);
    // Leg three is an option leg here, so it stays visible after applyStrategyFlags.
    leg3.setVisible(true);

    OptionPosition leg4 = legs.get(3);

    leg4.setExpired(true);
    leg4.setAssigned(true);
    leg4.setExercised(true);
    leg4.setClosed(true);
    leg4.setPartiallyFilled(true);
  }

  private void applyIronCondorFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);

    OptionPosition leg3 = legs.get(2);

    leg3.setExpired(true);
    leg3.setAssigned(true);
    leg3.setExercised(true);
    leg3.setClosed(true);
    leg3.setPartiallyFilled(true);

    OptionPosition leg4 = legs.get(3);

    leg4.setExpired(true);
    leg4.setAssigned(true);
    leg4.setExercised(true);
    leg4.setClosed(true);
    leg4.setPartiallyFilled(true);
  }

  /**
   * Linear scan that returns the first entry whose symbol equals the given one and whose day
   * equals contracts. It returns null when the list is null or nothing matches. Entry symbols must
   * be non-null because equals is called on them.
   */
  private ExpiryInfo findQuote(String symbol,
    int contracts, ArrayList<ExpiryInfo> quotes)
  {
    ExpiryInfo quote = null;

    if ( quotes != null )
      for ( int i = 0; i < quotes.size(); i++ )
      {
        ExpiryInfo candidate = quotes.get(i);

        if ( candidate.getSymbol().equals(symbol) &&
          candidate.getDay() == contracts )
          return candidate;
      }

    return quote;
  }

  private void applyRatioFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  /**
   * Returns the strike just before an exact match in list order, or -1 when the price is absent or
   * at index 0. With [40, 45, 50], 45 gives 40 and 40 gives -1. The comparison unboxes the Double,
   * so it is numeric equality.
   */
  private double findLowerStrike(double price,
    ExpiryInfo expiry)
  {
    ArrayList<Double> prices = expiry.getPrices();

    if ( prices != null )
      for ( int i = 0; i < prices.size(); i++ )
      {
        if ( prices.get(i) == price && i > 0 )
          return prices.get(i - 1);
      }

    return -1;
  }

  private void applyRolloutFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  /**
   * Finds the entry matching symbol and day, then scans forward from it for the next entry with
   * the same symbol, whatever its day. With [A/15, B/15, A/22], symbol A and day 15 give A/22. If
   * nothing follows, the matched entry itself is returned. It returns null only when nothing
   * matches at all.
   */
  private ExpiryInfo findNextQuote(String symbol,
    int contracts, ArrayList<ExpiryInfo> quotes)
  {
    ExpiryInfo quote, next = null;

    if ( quotes != null )
      for ( int i = 0; i < quotes.size(); i++ )
      {
        quote = quotes.get(i);

        if ( quote.getSymbol().equals(symbol) &&
          quote.getDay() == contracts )
        {
          // The inner loop advances the outer index, and both outcomes return, so the outer loop
          // never resumes.
          for ( i++; i < quotes.size(); i++ )
          {
            next = quotes.get(i);

            if ( next.getSymbol().equals(symbol) )
              return next;
          }

          return quote;
        }
      }

    return null;
  }

  /**
   * Used for Legout. Leg one gets all five flags false, while leg two gets expired and assigned
   * false and the other three true. It needs at least two legs.
   */
  private void applyPartialFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(false);
    leg1.setAssigned(false);
    leg1.setExercised(false);
    leg1.setClosed(false);
    leg1.setPartiallyFilled(false);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(false);
    leg2.setAssigned(false);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  /**
   * Returns the strike just after an exact match, or -1 when the price is absent or last. With
   * [40, 45, 50], 45 gives 50 and 50 gives -1.
   */
  private double findHigherStrike(double price,
    ExpiryInfo expiry)
  {
    ArrayList<Double> prices = expiry.getPrices();

    if ( prices != null )
      for ( int i = 0; i < prices.size(); i++ )
      {
        if ( prices.get(i) == price &&
          i < (prices.size() - 1) )
          return prices.get(i + 1);
      }

    return -1;
  }

  private void applySpreadFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  private void applyStraddleFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(false);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
    leg2.setVisible(true);
  }

  private void applyStrangleFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
  }

  private void applySyntheticFlags()
  {
    OptionPosition leg1 = legs.get(0);

    leg1.setExpired(true);
    leg1.setAssigned(true);
    leg1.setExercised(true);
    leg1.setClosed(true);
    leg1.setPartiallyFilled(true);

    OptionPosition leg2 = legs.get(1);

    leg2.setExpired(true);
    leg2.setAssigned(true);
    leg2.setExercised(true);
    leg2.setClosed(true);
    leg2.setPartiallyFilled(true);
    leg2.setVisible(true);
  }

  /**
   * Returns the price itself when the list contains it, otherwise -1. It works as a membership
   * test.
   */
  private double findExactStrike(double price,
    ExpiryInfo expiry)
  {
    ArrayList<Double> prices = expiry.getPrices();

    if ( prices != null )
      for ( int i = 0; i < prices.size(); i++ )
      {
        if ( prices.get(i) == price )
          return prices.get(i);
      }

    return -1;
  }

  /**
   * Returns the boxed value so that copyStrategy can pass it to setLocked unchanged.
   */
  private Boolean getLocked()
  {
    return locked;
  }

  /** True for an order loaded from a placed order (order detail locks it for modify or copy). */
  public boolean isOrderPlaced()
  {
    return locked;
  }

  /**
   * Gives leg two leg one's strike as found in the next expiry, where it is -1 if absent. It also
   * gives leg two leg one's type, the opposite side and the underlying price.
   */
  private void repriceLegOne()
  {
    OptionPosition leg1 = legs.get(0);
    OptionPosition leg2 = legs.get(1);

    // Reads the quotes field, not the expiries passed to the build. If the field is unset,
    // findNextQuote returns null.
    ExpiryInfo expiry = findNextQuote(leg1.getSymbol(),
      leg1.getContracts(), getQuotes());

    leg2.setPrice(findExactStrike(leg1.getPrice(), expiry));
    leg2.setSecurityType(leg1.getSecurityType());
    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());
  }

  /**
   * Called by buildCollarLegs. Leg one becomes a Call, and leg two a Put on the opposite side that
   * keeps its lower strike. Leg three becomes the equity leg, with its side following leg two's
   * direction.
   */
  private void configureCollarEquityLegs()
  {
    OptionPosition leg1 = legs.get(0);
    leg1.setSecurityType(OptionType.Call);

    OptionPosition leg2 = legs.get(1);

    leg2.setSymbol(leg1.getSymbol());
    leg2.setContracts(leg1.getContracts());
    leg2.setUnderlyingSymbol(leg1.getUnderlyingSymbol());
    leg2.setSecurityType(OptionType.Put);
    leg2.setSide(TransactionType.getOppsite(leg1.getSide()));
    leg2.setUnderlyingPrice(leg1.getUnderlyingPrice());

    OptionPosition leg3 = legs.get(2);
    leg3.setSecurityType(OptionType.Equity);

    // A sell-side option on leg two gives a stock Sell, and a buy-side one a stock Buy. Any other
    // side leaves leg three's side unset here.
    switch ( leg2.getSide())
    {
      case SellToClose:
        leg3.setSide(TransactionType.Sell); break;

      case SellToOpen:
        leg3.setSide(TransactionType.Sell); break;

      case BuyToClose:
        leg3.setSide(TransactionType.Buy); break;

      case BuyToOpen:
        leg3.setSide(TransactionType.Buy); break;
    }

    leg3.setLabel(getDuration());
    // Scaled like the ratio equity leg, so 3 becomes 300.
    leg3.setUnderlyingPrice(leg1.getUnderlyingPrice() * 100);
  }

  /**
   * The copy gets the lock state, the strategy type and a copy of each leg made by leg.copy(), in
   * a new list. Quantity, order type, totals, quotes and texts take the constructor defaults.
   */
  public OptionStrategy copyStrategy()
  {
    OptionStrategy strategy = new OptionStrategy();

    strategy.setLocked(getLocked());
    strategy.setStrategyType(getStrategyType());

    ArrayList<OptionPosition> legsOut = new ArrayList<OptionPosition>();

    for ( OptionPosition leg : getLegs() )
      legsOut.add(leg.copy());

    strategy.setLegs(legsOut);
    return strategy;
  }

  public void setLocked(Boolean locked)
  {
    this.locked = locked;
  }

  public void setAssigned(Boolean assigned)
  {
    this.assigned = assigned;
  }

  public void setTotalCost(double totalCost)
  {
    this.totalCost = totalCost;
  }

  public void setTotalRisk(double totalRisk)
  {
    this.totalRisk = totalRisk;
  }

  public void setQuantity(int quantity)
  {
    this.quantity = quantity;
  }

  public void setUnderlying(Duration underlying)
  {
    this.underlying = underlying;
  }

  public void setQuotes(ArrayList<ExpiryInfo> quotes)
  {
    this.quotes = quotes;
  }

  public void setClosed(Boolean closed)
  {
    this.closed = closed;
  }

  /**
   * Replaces each leg's underlying-symbol text with a date built from its contracts value in the
   * MMM dd yyyy pattern.
   */
  public void formatExpiryDates()
  {
    for ( OptionPosition leg : getLegs() )
      leg.setUnderlyingSymbol(DateUtils2.formatDate(leg.getContracts(), "MMM dd yyyy"));
  }

  /**
   * Uses the quotes field. A leg with no matching expiry keeps its current text.
   */
  public void refreshLegExpiries()
  {
    ExpiryInfo expiry;

    for ( OptionPosition leg : getLegs() )
    {
      expiry = findQuote(leg.getSymbol(), leg.getContracts(), getQuotes());

      if ( expiry != null )
        leg.setUnderlyingSymbol(expiry.formatFullDate());
    }
  }

  public Boolean getAssigned()
  {
    return assigned;
  }

  /**
   * Reapplies the strategy's status flags to the existing legs without adding any. Legout has no
   * case here, so for it only the equity step below runs.
   */
  public void applyStrategyFlags()
  {
    switch ( getStrategyType() )
    {
      case Basic: applyBasicFlags(); break;
      case Butterfly: applyButterflyFlags(); break;
      case Calendar: applyCalendarFlags(); break;
      case Condor: applyCondorFlags(); break;
      case Covered: applyCoveredFlags(); break;
      case Collar: applyCollarFlags(); break;
      case Diagonal: applyDiagonalFlags(); break;
      case IronButterfly: applyIronButterflyFlags(); break;
      case IronCondor: applyIronCondorFlags(); break;
      case Ratio: applyRatioFlags(); break;
      case Rollout: applyRolloutFlags(); break;
      case Spread: applySpreadFlags(); break;
      case Straddle: applyStraddleFlags(); break;
      case Strangle: applyStrangleFlags(); break;
      case Synthetic: applySyntheticFlags(); break;
      case UnKnown: applyDefaultFlags(); break;
      case Freeform: applyDefaultFlags(); break;
    }

    // Runs after the switch, so equity legs end up hidden even where a flag method set them
    // visible.
    for ( OptionPosition leg : legs )
      if ( leg.getSecurityType() == OptionType.Equity )
        leg.setVisible(false);
  }

  /**
   * Unboxes assigned, which starts as false, and maps it to Yes or No.
   */
  public String describeAssigned()
  {
    return assigned ? "Yes" : "No";
  }

  /**
   * Matching is by summary text, not by identity. Each leg's pending flag is cleared until the
   * first match, which is then marked. The loop stops there, so legs after the match keep their
   * previous pending value.
   */
  public void selectLeg(OptionPosition selected)
  {
    for ( OptionPosition leg : getLegs() )
    {
      leg.setPending(false);

      if ( leg.getSummary()
        .equals(selected.getSummary()) )
      {
        leg.setPending(true);
        break;
      }
    }
  }

  public double getTotalCost()
  {
    return totalCost;
  }

  /**
   * Hides every leg, and does nothing when the list is null.
   */
  public void resetLegFlags()
  {
    if ( legs != null )
      for ( OptionPosition leg : legs )
        leg.setVisible(false);
  }

  /**
   * Returns the value stored through setVolatility.
   */
  @Override public double getTrailingAmount()
  {
    return volatility;
  }

  public double getTotalRisk()
  {
    return totalRisk;
  }

  public void setVolatility(double volatility)
  {
    this.volatility = volatility;
  }

  public double getQuantity()
  {
    return quantity;
  }

  /**
   * Stores the given list itself, so later changes made through the caller's reference show up in
   * this strategy.
   */
  public void setLegs(List<OptionPosition> legs)
  {
    this.legs = legs;
  }

  public Duration getUnderlying()
  {
    return underlying;
  }

  public void setOrderType(OrderPriceType orderType)
  {
    this.orderType = orderType;
  }

  @Override public OrderPriceType getOrderType()
  {
    return orderType;
  }

  public void setUnderlyingPrice(double underlyingPrice)
  {
    this.underlyingPrice = underlyingPrice;
  }

  public ArrayList<ExpiryInfo> getQuotes()
  {
    return quotes;
  }

  /**
   * Returns the value stored through setDividend.
   */
  @Override public double getTrailingPercent()
  {
    return dividend;
  }

  /**
   * Needs at least one leg: a strategy with no legs always reports a standard option.
   */
  public OptionSupport getContractType()
  {
    // A first-leg symbol containing "7" marks a mini option
    if ( getLegs() != null && getLegs().size() > 0 &&
      getLegs().get(0).getSymbol() != null &&
      getLegs().get(0).getSymbol().contains("7") )
      return OptionSupport.MiniOption;

    return OptionSupport.Option;
  }

  public void setDividend(double dividend)
  {
    this.dividend = dividend;
  }

  /**
   * Delegates to the enum, so strategyType must not be null.
   */
  public String getStrategyTypeDescription()
  {
    return strategyType.getDescription();
  }

  public List<OptionPosition> getLegs()
  {
    return legs;
  }

  public double getUnderlyingPrice()
  {
    return underlyingPrice;
  }

  public void setStrategyType(
    app.trading.OptionStrategy strategyType)
  {
    this.strategyType = strategyType;
  }

  public app.trading.OptionStrategy getStrategyType()
  {
    return strategyType;
  }

  /**
   * Call this once, with only the starting leg in the list. The build methods append legs and then
   * address them by index 1 to 3, so a second call would add more legs after those already
   * configured. Basic and Legout only set flags, and UnKnown, Freeform and any other type leave
   * the legs untouched.
   */
  public void applyStrategyLegs(ArrayList<ExpiryInfo> expiries)
  {
    // Placed orders loaded for modify or copy keep their legs exactly as loaded.
    if ( locked )
      return;

    switch ( getStrategyType() )
    {
      case Basic: configureBasicLegs(); break;
      case Butterfly: buildButterflyLegs(expiries); break;
      case Calendar: buildCalendarLegs(expiries); break;
      case Collar: buildCollarLegs(expiries); break;
      case Covered: buildCoveredLegs(expiries); break;
      case Condor: buildCondorLegs(expiries); break;
      case Diagonal: buildDiagonalLegs(expiries); break;
      case IronButterfly: buildIronButterflyLegs(expiries); break;
      case IronCondor: buildIronCondorLegs(expiries); break;
      case Ratio: buildRatioLegs(expiries); break;
      case Rollout: buildRolloutLegs(expiries); break;
      case Spread: buildSpreadLegs(expiries); break;
      case Straddle: buildStraddleLegs(expiries); break;
      case Strangle: buildStrangleLegs(expiries); break;
      case Synthetic: buildSyntheticLegs(expiries); break;
      case Legout: applyPartialFlags(); break;
    }
  }

  public Boolean getClosed()
  {
    return closed;
  }

  /** The price text order detail showed for the placed order (empty for a new order). */
  public String getPriceText()
  {
    return priceText;
  }

  public void setPriceText(String priceText)
  {
    this.priceText = priceText;
  }

  public void setEstimatedTotal(double estimatedTotal)
  {
    this.estimatedTotal = estimatedTotal;
  }

  public void setEstimatedTotalText(String estimatedTotalText)
  {
    this.estimatedTotalText = estimatedTotalText;
  }

  /** A placed order opened to be changed: the trade screen is in MODIFY_ORDER mode. */
  public boolean isChangeOrder()
  {
    return InvestState.getInstance().getTradeLevel() == ScreenTarget.MODIFY_ORDER;
  }

  /** A placed order opened to be changed or copied, so its fields come prefilled. */
  public boolean isPrefilled()
  {
    ScreenTarget level = InvestState.getInstance().getTradeLevel();
    return level == ScreenTarget.MODIFY_ORDER || level == ScreenTarget.COPY_ORDER;
  }

  /**
   * True for every trade level other than MODIFY_ORDER and COPY_ORDER.
   */
  public boolean isNewOrder()
  {
    return !isPrefilled();
  }
}
