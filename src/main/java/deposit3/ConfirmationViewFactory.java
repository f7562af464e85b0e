/*
 * Supplies the ConfirmationView from the module, which is the fragment that built that module, and
 * rejects a null result through Dagger's provides check.
 */
package deposit3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmationViewFactory implements Factory<ConfirmationView> {
    private final ConfirmationComponent.ConfirmationModule module;

    public ConfirmationViewFactory(ConfirmationComponent.ConfirmationModule module) {
        this.module = module;
    }

    public static ConfirmationViewFactory create(ConfirmationComponent.ConfirmationModule module) {
        return new ConfirmationViewFactory(module);
    }

    public static ConfirmationView provideView(ConfirmationComponent.ConfirmationModule module) {
        // Throws a NullPointerException if the module was built with a null fragment.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ConfirmationView get() {
        return provideView(module);
    }
}
