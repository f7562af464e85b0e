/*
 * Base fragment that, when dependencies are injected, reads the fragment component from its host
 * and hands it to the subclass's initComponent hook. If the host has no component yet, it throws
 * IllegalStateException instead, so initComponent never receives null.
 */
package app.di.providers;

import app.base.BaseComponentFragment;
import app.zelle.di.ZelleFragmentComponent;

public abstract class ComponentInitActivity extends BaseComponentFragment<ZelleFragmentComponent> {

  @Override
  protected void injectDependencies() {
    ZelleFragmentComponent component = host.getComponent();
    if (component == null) {
      throw new IllegalStateException("Component is not initialized");
    }
    initComponent(component);
  }

  /**
   * Initialize with the resolved component.
   *
   * @param component - ZelleFragmentComponent.
   */
  protected abstract void initComponent(ZelleFragmentComponent component);
}
