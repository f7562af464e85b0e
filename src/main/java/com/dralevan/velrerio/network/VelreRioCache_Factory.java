package com.dralevan.velrerio.network;

import dagger.internal.Factory;

/**
 * Dagger factory; each get call builds a new VelreRioCache, while the factory itself is a
 * shared singleton.
 */
public final class VelreRioCache_Factory implements Factory<VelreRioCache> {
  @Override
  public VelreRioCache get() {
    return newInstance();
  }

  public static VelreRioCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VelreRioCache newInstance() {
    return new VelreRioCache();
  }

  /**
   * Holder class defers creating the singleton until create is first called, with thread safety
   * from class initialisation.
   */
  private static final class InstanceHolder {
    private static final VelreRioCache_Factory INSTANCE = new VelreRioCache_Factory();
  }
}
