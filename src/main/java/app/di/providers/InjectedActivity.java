/*
 * Base host that fills its component holder from the app component, initialises it, and exposes
 * the holder's fragment component through getComponent.
 */
package app.di.providers;

import javax.inject.Inject;

import app.di8.AppComponent;
import app.base.BaseComponentHost;
import app.zelle.di.ZelleComponentHolder;
import app.zelle.di.ZelleFragmentComponent;

public abstract class InjectedActivity extends BaseComponentHost<ZelleFragmentComponent> {

  @Inject protected ZelleComponentHolder component;

  @Override
  protected void onInject(AppComponent appComponent) {
    // inject must run before init(): it is what sets the component field, so reversing the two
    // lines would dereference null.
    appComponent.inject(this);
    component.init();
  }

  @Override
  public ZelleFragmentComponent getComponent() {
    return component.getComponent();
  }
}
