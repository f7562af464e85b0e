package app.component

/**
 * What the Plaid hub's component is built from: the application's component, reached from the
 * activity that opens the hub.
 */
class DeleteConfirmationModule(val appModule: app.di2.AppComponent)
