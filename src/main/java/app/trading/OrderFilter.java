/*
 * Order list filters with ids starting at 1; convertToEnum maps 0 or any unknown id to All.
 */
package app.trading;

public enum OrderFilter {

  All(1),
  Open(2),
  Executed(3);

  private final int id;

  OrderFilter(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public static OrderFilter convertToEnum(int id) {
      OrderFilter orderFilter = All;
      for (OrderFilter item : OrderFilter.values()) {
        if (item.getId() == id) {
          orderFilter = item;
          break;
        }
      }
      return orderFilter;
  }
}
