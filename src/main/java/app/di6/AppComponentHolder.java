/*
 * Keeps one process-wide component reference that must be built before use. Holder.init() asks the
 * application for its AppComponent and stores what create() returns, and getInstance() reads it
 * back through the single Holder instance, failing until init has stored one.
 */
package app.di6;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.di8.AppComponent;

import indicator.WelmeBexAnalysisFragment;

public interface AppComponentHolder {
    void inject(WelmeBexAnalysisFragment fragment);

    Holder HOLDER = Holder.INSTANCE;

    /** The component built by {@link Holder#init()}; throws until then. */
    static AppComponentHolder getInstance() {
        return HOLDER.getComponent();
    }

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private static AppComponentHolder component = null;

        private Holder() {
        }

        public final AppComponentHolder getComponent() {
            AppComponentHolder app = component;
            if (app == null) {
                // getComponent fails fast until init has built a component.
                throw new IllegalStateException("Component is not initialized. Must call initAndGet() first.");
            }

            return app;
        }

        public final void init() {
            AppComponent component = AllyBankApplication.getComponent();
            // A null application component stores null, so getComponent keeps throwing after this
            // call.
            Holder.component = component == null ? null : component.create();
        }
    }
}
