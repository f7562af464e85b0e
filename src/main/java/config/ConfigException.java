/*
 * Checked exception carrying a message and an optional underlying cause.
 */
package config;

public final class ConfigException extends Exception {

  public ConfigException(final String message) {
    super(message);
  }

  public ConfigException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
