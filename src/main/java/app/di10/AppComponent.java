/*
 * Component contract whose Builder creates it from an app.di2.AppComponent.
 */
package app.di10;

public interface AppComponent extends AppComponent2 {
  interface Builder {
    AppComponent build(app.di2.AppComponent module);
  }
}
