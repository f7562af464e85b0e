/*
 * Order price types with ids and display text. It includes helpers that choose the types offered
 * for a stock order or an option strategy and give the matching validation message. Lookups by id
 * or description fall back to None.
 */
package app.trading;

import java.util.ArrayList;
import java.util.List;

public enum OrderPriceType {

  None(999, "None"),
  Market(1, "Market"),
  Limit(2, "Limit"),
  Stop(3, "Stop"),
  StopLimit(4, "Stop Limit"),
  /**
   * Ids 5 and 6 are unused, so convertToEnum maps them to None.
   */
  NetDebit(7, "Net Debit"),
  NetCredit(8, "Net Credit"),
  Even(9, "Even");

  private final int id;
  private final String description;

  OrderPriceType(int id, String description) {
    this.id = id;
    this.description = description;
  }

  public int getId() {
    return id;
  }

  public String getDescription() {
    return description;
  }

  public static OrderPriceType convertToEnum(int id) {
    OrderPriceType priceType = None;
    for (OrderPriceType item : OrderPriceType.values()) {
      if (item.getId() == id) {
        priceType = item;
        break;
      }
    }
    return priceType;
  }

  /**
   * Returns the constant, not an id, matching the description exactly and case-sensitively;
   * unknown or null text yields None.
   */
  public static OrderPriceType getIdFromDescription(String desc) {
    OrderPriceType priceType = None;
    for (OrderPriceType item: OrderPriceType.values()) {
      if (item.getDescription().equals(desc)) {
        priceType = item;
        break;
      }
    }
    return priceType;
  }

  /**
   * Basic gets the four stock types; Collar, Covered, Straddle and Strangle omit Even; the default
   * list adds Even.
   */
  public static List<OrderPriceType> getListsByStrategy(OptionStrategy optionStrategy) {
    List<OrderPriceType> priceTypeList = new ArrayList<>();
    switch (optionStrategy) {
      case Basic:
        priceTypeList.add(Limit);
        priceTypeList.add(Market);
        priceTypeList.add(Stop);
        priceTypeList.add(StopLimit);
        break;
      case Collar:
      case Covered:
      case Straddle:
      case Strangle:
        priceTypeList.add(Market);
        priceTypeList.add(NetDebit);
        priceTypeList.add(NetCredit);
        break;
      // Only Rollover lists NetCredit first; Rollout falls to the default list.
      case Rollover:
        priceTypeList.add(NetCredit);
        priceTypeList.add(NetDebit);
        priceTypeList.add(Market);
        priceTypeList.add(Even);
        break;
      default:
        priceTypeList.add(Market);
        priceTypeList.add(NetDebit);
        priceTypeList.add(NetCredit);
        priceTypeList.add(Even);
        break;
    }
    return priceTypeList;
  }

  public static List<OrderPriceType> getStockOrderTypes() {
    List<OrderPriceType> orderTypeList = new ArrayList<>();
    orderTypeList.add(Limit);
    orderTypeList.add(Market);
    orderTypeList.add(Stop);
    orderTypeList.add(StopLimit);
    return orderTypeList;
  }

  /**
   * Returns the validate string based on the
   * order type
   *
   * @return  the validate string
   */
  public static String getValidateString(OrderPriceType orderPriceType, Boolean isLimitToStop ) {
    // Market, Even and None keep the empty string.
    String validateString = "";

    switch (orderPriceType) {
      case Stop:
        validateString = "Stop Price must be a positive number.";
        break;
      case Limit:
        validateString = "Limit Price must be a positive number.";
        break;
      case StopLimit:
        // The Boolean is unboxed here, so it must not be null for StopLimit; true names the Limit
        // price, false the Stop price.
        validateString = (isLimitToStop ? "Limit" : "Stop") + " Price must be a positive number.";
        break;
      case NetDebit:
      case NetCredit:
        validateString = "Price should be a valid number";
        break;
      default:
        break;
    }

    return validateString;
  }
}
