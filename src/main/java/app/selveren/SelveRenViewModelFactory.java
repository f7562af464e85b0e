package app.selveren;

import dagger.internal.Factory;

/**
 * Stateless factory; one shared instance comes from the lazily loaded Holder class, while get()
 * still returns a new SelveRenViewModel each call.
 */
public final class SelveRenViewModelFactory implements Factory<SelveRenViewModel> {
    @Override
    public SelveRenViewModel get() {
        return newInstance();
    }

    public static SelveRenViewModelFactory instance() {
        return Holder.INSTANCE;
    }

    public static SelveRenViewModel newInstance() {
        return new SelveRenViewModel();
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on first access, thread-safely.
     */
    private static final class Holder {
        private static final SelveRenViewModelFactory INSTANCE = new SelveRenViewModelFactory();
    }
}
