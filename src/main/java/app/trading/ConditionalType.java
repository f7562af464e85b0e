/*
 * Pairs each conditional-order type with an id and display text. The id is private, so it is read
 * only by convertToEnum, which returns None for unknown ids.
 */
package app.trading;

public enum ConditionalType {
  
  None(0, "Not Conditional"),
  OCO(1, "One Cancels Others"),
  OTO(2, "One Triggers Others"),
  Bracket(3, "Bracket Order"),
  Blast(4, "Blast All"),
  Contingent(5, "Contingent");

  private final int id;
  private final String description;

  ConditionalType(int id, String desc) {
    this.id = id;
    this.description = desc;
  }

  private int getId() {
    return id;
  }

  public String getDescription() {
    return description;
  }

  public static ConditionalType convertToEnum(int id) {
    ConditionalType conditionalType = None;
    for (ConditionalType item : ConditionalType.values()) {
      if (item.getId() == id) {
        conditionalType = item;
        break;
      }
    }
    return conditionalType;
  }
}
