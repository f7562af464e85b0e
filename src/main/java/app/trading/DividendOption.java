/*
 * Dividend handling choices with ids and display text. None uses id 999 and is the fallback for
 * unknown ids. getList builds a fresh list each call, leaving None out so only real choices are
 * offered.
 */
package app.trading;

import java.util.ArrayList;

public enum DividendOption {

  None(999, "None"),
  Reinvest(1, "Reinvest"),
  Cash(2, "Cash");

  private final int id;
  private final String description;

  DividendOption(int id, String desc) {
    this.id = id;
    this.description = desc;
  }

  public String getDescription() {
    return description;
  }

  public int getId() {
    return id;
  }

  public static DividendOption convertToEnum(int id) {
    DividendOption dividendOption = None;
    for (DividendOption item : DividendOption.values()) {
      if (item.getId() == id) {
        dividendOption = item;
        break;
      }
    }
    return dividendOption;
  }

  public static ArrayList<DividendOption> getList() {
    ArrayList<DividendOption> list = new ArrayList<>();
    list.add(DividendOption.Reinvest);
    list.add(DividendOption.Cash);
    return list;
  }
}
