/*
 * Dagger factory that supplies the PrepareBackView by asking the module for it, and the module
 * returns the fragment it was built with.
 */
package app.deposit6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<PrepareBackView> {
    private final PrepareBackComponent.PrepareBackModule module;

    public ViewFactory(PrepareBackComponent.PrepareBackModule module) {
        this.module = module;
    }

    @Override
    public PrepareBackView get() {
        return proxyProvideView(module);
    }

    public static ViewFactory create(PrepareBackComponent.PrepareBackModule module) {
        return new ViewFactory(module);
    }

    /**
     * If the module's fragment is null, checkNotNull throws rather than handing null to the
     * presenter.
     */
    public static PrepareBackView proxyProvideView(PrepareBackComponent.PrepareBackModule instance) {
        return Preconditions.checkNotNull(instance.provideView());
    }
}
