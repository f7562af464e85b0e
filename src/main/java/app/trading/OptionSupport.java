/*
 * Levels of option support keyed by private ids; convertIntToEnum returns NotSupport for an
 * unknown id.
 */
package app.trading;

public enum OptionSupport {

  NotSupport(0),
  Option(1),
  MiniOption(2),
  ComplexOption(3);

  private final int id;

  OptionSupport(int id) {
    this.id = id;
  }

  private int getId() {
    return id;
  }

  public static OptionSupport convertIntToEnum(int id) {
    OptionSupport supportDesc = NotSupport;
    for (OptionSupport item : OptionSupport.values()) {
      if (item.getId() == id) {
        supportDesc = item;
        break;
      }
    }
    return supportDesc;
  }
}
