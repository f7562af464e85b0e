/*
 * A dagger Factory that supplies the AmountView by asking the AmountModule for it. Both the static
 * provideView and get() go through the module, so the view is whatever fragment the module wraps.
 */
package app.deposit;

import dagger.internal.Preconditions;

public final class AmountViewFactory implements dagger.internal.Factory<AmountView> {
    private final AmountComponent.AmountModule module;

    public AmountViewFactory(AmountComponent.AmountModule module) {
        this.module = module;
    }

    public static AmountViewFactory create(AmountComponent.AmountModule module) {
        return new AmountViewFactory(module);
    }

    public static AmountView provideView(AmountComponent.AmountModule module) {
        // The view result goes through the same Preconditions.checkNotNullFromProvides step as the presenter factory.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public AmountView get() {
        // Each call returns the module's stored fragment, so every get() yields the same instance.
        return provideView(this.module);
    }
}
