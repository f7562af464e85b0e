package app.tracking;

/**
 * A callback for receiving session information.
 */
public interface SessionCallback extends IntegrationProvider {

  /**
   * Delivers the session information.
   *
   * @param response the session information
   */
  public void deliver(final CookieStore response);

}
