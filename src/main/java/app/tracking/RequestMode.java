package app.tracking;

/**
 * Indicates whether requests are made automatically (AUTOMATIC) or manually (MANUAL).
 */
public enum RequestMode {

  /**
   * MANUAL is used for session requests made by the WebView bridge.
   */
  MANUAL, AUTOMATIC;

  /**
   * Determines whether this is {@link #AUTOMATIC}
   *
   * @return true if this instance is {@link #AUTOMATIC}
   */
  public boolean isAutomatic() {
    return this == AUTOMATIC;
  }

  /**
   * Determines whether this is {@link #MANUAL}
   *
   * @return true if this instance is {@link #MANUAL}
   */
  public boolean isManual() {
    return this == MANUAL;
  }

}
