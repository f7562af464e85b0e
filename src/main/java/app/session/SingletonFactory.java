/*
 * Dagger factory for Item with no dependencies: the holder class creates one shared factory on
 * first getInstance, while get builds a new Item each call.
 */
package app.session;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<Item> {

  @Override
  public Item get() {
    return newItem();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Item newItem() {
    return new Item();
  }

  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
