/*
 * Lets an object hand out the shared AppComponent to callers needing injection.
 */
package app.di2;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
