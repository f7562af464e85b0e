/*
 * Option strategies with ids, display text and icon ids. Helpers choose which strategies a trading
 * level may use and which tap hint to show. convertToEnum falls back to UnKnown, and every list
 * helper returns a new list.
 */
package app.trading;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;

import java.util.ArrayList;

public enum OptionStrategy {

  Basic(1, "Calls & Puts", R.drawable.icon_options_calls_puts, false),
  Butterfly(2, "Butterfly", R.drawable.icon_options_butterfly, false),
  Calendar(3, "Calendar Spread", R.drawable.icon_options_calendar_spread, false),
  Condor(4, "Condor", R.drawable.icon_options_condor, false),
  Covered(5, "Covered", R.drawable.icon_options_covered, false),

  IronButterfly(6, "Iron Butterfly", R.drawable.icon_options_iron_butterfly, false),
  IronCondor(7, "Iron Condor", R.drawable.icon_options_iron_condor, false),
  Rollout(8, "Roll Over", R.drawable.icon_options_rollover, false),
  Ratio(9, "Ratio Spread", R.drawable.icon_options_ratio_spread, false),
  Spread(10, "Spread", R.drawable.icon_options_vertical_spread, false),
  Straddle(11, "Straddle", R.drawable.icon_options_straddle, false),
  Strangle(12, "Strangle", R.drawable.icon_options_strangle, false),
  Collar(13, "Collar", R.drawable.icon_options_collar, false),

  Freeform(14, "Custom", -1, false),
  Legout(15, "Leg Out", -1, false),
  /**
   * Rollout (8) and Rollover (16) share text and icon but are distinct ids, and some methods here
   * and in OrderPriceType treat them differently.
   */
  Rollover(16, "Roll Over", R.drawable.icon_options_rollover, false),
  Freestyle(17, "Free Style", -1, false),
  UnKnown(18, "UnKnown", -1, false),
  Diagonal(19, "Diagonal Spread", R.drawable.icon_options_diagonal_spread, false),
  Synthetic(20, "Synthetic", R.drawable.icon_options_synthetic, false)
  ;

  private final int id;
  private final String description;
  /**
   * A drawable id, or -1 for Freeform, Legout, Freestyle and UnKnown, which have no icon.
   */
  private final int imageSourceId;
  /**
   * The only mutable field: each constant is a single shared instance, so setStatus changes what
   * every caller sees. All constants start false.
   */
  private Boolean status;

  OptionStrategy(int id, String desc, int imageId, Boolean status) {
    this.id = id;
    this.description = desc;
    this.imageSourceId = imageId;
    this.status = status;
  }

  public static OptionStrategy convertToEnum(int id) {
    OptionStrategy strategy = UnKnown;
    for (OptionStrategy item : OptionStrategy.values()) {
      if (item.getId() == id) {
        strategy = item;
        break;
      }
    }
    return strategy;
  }

  public static ArrayList<OptionStrategy> getCustom() {
    ArrayList<OptionStrategy> strategyList = new ArrayList<>();
    strategyList.add(Freeform);
    return strategyList;
  }
  
  /**
   * A null level gives an empty list; the first two levels get 3 strategies, SpreadsAndStraddles
   * gets 14.
   */
  public static ArrayList<OptionStrategy> getListsByOptionLevel(OptionsTradingLevel tradingLevel) {
    ArrayList<OptionStrategy> strategyList = new ArrayList<>();
    if (tradingLevel == null){
      return strategyList;
    }

    switch (tradingLevel) {
      case LongCallsAndPuts:
      case CoveredCallsAndPutsOnly:
        strategyList.add(Basic);
        strategyList.add(Covered);
        strategyList.add(Rollout);
        break;

      case SpreadsAndStraddles:
        strategyList.add(Basic);
        strategyList.add(Butterfly);
        strategyList.add(Calendar);
        strategyList.add(Collar);
        strategyList.add(Condor);
        strategyList.add(Covered);
        strategyList.add(Diagonal);
        strategyList.add(IronButterfly);
        strategyList.add(IronCondor);
        strategyList.add(Ratio);
        strategyList.add(Rollout);
        strategyList.add(Spread);
        strategyList.add(Straddle);
        strategyList.add(Strangle);
        break;

      // Any other level gets the same 14 strategies plus Synthetic.
      default:
        strategyList.add(Basic);
        strategyList.add(Butterfly);
        strategyList.add(Calendar);
        strategyList.add(Collar);
        strategyList.add(Condor);
        strategyList.add(Covered);
        strategyList.add(Diagonal);
        strategyList.add(IronButterfly);
        strategyList.add(IronCondor);
        strategyList.add(Ratio);
        strategyList.add(Rollout);
        strategyList.add(Spread);
        strategyList.add(Straddle);
        strategyList.add(Strangle);
        strategyList.add(Synthetic);
        break;
    }

    return strategyList;
  }
  public int getId() {
    return id;
  }

  public int getImageSourceId() {
    return imageSourceId;
  }

  public Boolean getStatus() {
    return status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Gets the tip description by option type
   *
   * @param optionStrategy The option strategy
   * @return the tip desciption
   */
  public static String getTipDescriptionByType(OptionStrategy optionStrategy) {
    // Cases differ only in which option the user is told to tap. Legout and every unlisted
    // strategy (Basic, Freeform, Freestyle, UnKnown) get the generic text.
    String tipDescription;
    switch (optionStrategy) {
      case Strangle:
      case Collar:
      case Synthetic:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the call option in the strategy";
        break;
      case Covered:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to trade in the strategy";
        break;

      case Legout:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to trade";
        break;
      case Rollout:
      case Rollover:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to roll over";
        break;
      case Diagonal:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the lowest strike option in the strategy";
        break;
      case Butterfly:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the lowest strike option in the strategy";
        break;
      case Calendar:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to trade in the strategy";
        break;
      case Condor:
      case Spread:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the lowest strike option in the strategy";
        break;
      case Ratio:
      case Straddle:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to trade in the strategy";
        break;
      case IronButterfly:
      case IronCondor:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the lowest strike put option in the strategy";
        break;
      default:
        tipDescription = "Tap on Bid (Sell) or Ask (Buy) on the option to trade";
    }

    return tipDescription;
  }

}
