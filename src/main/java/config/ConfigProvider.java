/*
 * Provider whose get builds a new ConfigStore on every call, while getInstance returns the one
 * shared provider from ConfigHolder.
 */
package config;

import app.oblanex.service.Provider2;

public final class ConfigProvider implements Provider2 {
  @Override
  public final Object get() {
    return newConfigStore();
  }

  public static ConfigProvider getInstance() {
    return ConfigHolder.instance;
  }

  public static ConfigStore newConfigStore() {
    return new ConfigStore();
  }

}
