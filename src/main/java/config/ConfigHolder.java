/*
 * Keeps the shared ConfigProvider, created once when this class loads.
 */
package config;

final class ConfigHolder {
  static final ConfigProvider instance = new ConfigProvider();
}
