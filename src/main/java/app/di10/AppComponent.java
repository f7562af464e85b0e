package app.di10;

/**
 * Builder takes the upstream appcore component as its only dependency.
 */
public interface AppComponent extends BaseApi {
  interface Builder {
    AppComponent build(appcore.AppComponent module);
  }
}
