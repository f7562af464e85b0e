/*
 * Supplies PositionsDetailFragment, which takes no dependencies, so create returns one shared
 * factory; each get() still builds a new fragment.
 */
package app.detail.inject;

import dagger.internal.Factory;

import com.dralevan.wealth.ui.fragment.detail.PositionsDetailFragment;

public final class PositionsDetailFragmentFactory implements Factory<PositionsDetailFragment> {
  public static PositionsDetailFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PositionsDetailFragment newInstance() {
    return new PositionsDetailFragment();
  }

  @Override
  public PositionsDetailFragment get() {
    return newInstance();
  }

  /**
   * INSTANCE is built on the first call to create(), and JVM class initialization makes it built
   * only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final PositionsDetailFragmentFactory INSTANCE = new PositionsDetailFragmentFactory();
  }
}
