/*
 * Order durations with ids and display text, plus helpers that choose which durations to offer for
 * a price type or option strategy. Each helper returns a new list, and unknown ids map to None.
 */
package app.trading;

import java.util.ArrayList;

public enum Duration {
  None(999, "None"),
  DAY(1, "Good For Day"),
  GTC(2, "Good Till Cancel"),

  IOC(3, "Immediate or Cancel"),
  FOK(4, "Fill or Kill"),
  OPEN(5, "On Open"),
  CLOSE(6, "On Close"),
  PostMarket(7, "Post-Market"),
  PreMarket(8, "Pre-Market");

  private final int id;
  private final String description;

  Duration(int id, String desc) {
    this.id = id;
    this.description = desc;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  public static Duration convertToEnum(int id) {
    Duration duration = None;
    for (Duration item : Duration.values()) {
      if (item.getId() == id) {
        duration = item;
        break;
      }
    }
    return duration;
  }

  private static ArrayList<Duration> getComplexOptionList(OrderPriceType priceType) {
    ArrayList<Duration> list = new ArrayList<>();
    list.add(DAY);
    // Market complex-option orders get only DAY; other price types also get GTC.
    if (priceType != OrderPriceType.Market){
      list.add(GTC);
    }
    return list;
  }

  /**
   * Returns null for any price type not listed, such as None, NetDebit, NetCredit or Even.
   */
  public static ArrayList<Duration> getDurationListByPriceType(OrderPriceType priceType) {
    ArrayList<Duration> durations = null;
    switch (priceType) {
      case Limit:
      case Market:
        durations = getList();
        break;
      case Stop:
      case StopLimit:
        durations = getStopList();
        break;
    }

    return durations;
  }

  public static ArrayList<Duration> getList() {
    ArrayList<Duration> list = new ArrayList<>();
    list.add(DAY);
    list.add(GTC);
    list.add(PreMarket);
    list.add(PostMarket);
    return list;
  }

  /**
   * Basic strategies always get DAY and GTC; other strategies depend on the price type.
   */
  public static ArrayList<Duration> getOptionDurationList(OptionStrategy strategy, OrderPriceType priceType) {
    if (strategy == OptionStrategy.Basic) {
      return getStopList();
    }

    return getComplexOptionList(priceType);
  }

  private static ArrayList<Duration> getStopList() {
    ArrayList<Duration> list = new ArrayList<>();
    list.add(DAY);
    list.add(GTC);
    return list;
  }
}
