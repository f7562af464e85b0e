/*
 * Static setters that fill the three @Inject fields of InitiatePresenter by direct assignment,
 * which works because those fields are package-visible and these setters are in the same package.
 */
package app.transfer2;

import android.content.res.Resources;

import app.content.TransactionLoader;
import app.zelle.core.ZelleErrorParser;

public final class InitiatePresenterInjector {

    public static void injectFormatter(InitiatePresenter instance, ZelleErrorParser formatter) {
        instance.formatter = formatter;
    }

    public static void injectDataStore(InitiatePresenter instance, TransactionLoader dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectResources(InitiatePresenter instance, Resources resources) {
        instance.resources = resources;
    }
}
