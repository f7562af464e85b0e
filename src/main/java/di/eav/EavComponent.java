package di.eav;

import app.di2.AppComponent;

/**
 * The EAV component that DaggerEavComponent implements; it is built on the application's component.
 */
public interface EavComponent extends ComponentHolder {

    interface Factory {
        EavComponent create(AppComponent appComponent);
    }
}
