package app.zelle.di;

import app.di8.AppComponent;

/**
 * Keeps the Zelle screens' component; getComponent returns null until init has run.
 */
public class ZelleComponentHolder {
  private final AppComponent appComponent;
  private ZelleFragmentComponent component;

  public ZelleComponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  // Builds the component only once; later calls keep it.
  public void init() {
    if (component == null) {
      component = appComponent.zelleFragmentComponent(new ZelleFragmentModule());
    }
  }

  public ZelleFragmentComponent getComponent() {
    return component;
  }
}
