package app.deposit;

import aj0.h_2;

/**
 * Factory that exposes the module's wrapped fragment as the AmountView binding.
 */
public final class AmountViewFactory implements aj0.d_2<AmountView> {
    private final AmountComponent.AmountModule module;

    public AmountViewFactory(AmountComponent.AmountModule module) {
        this.module = module;
    }

    public static AmountViewFactory create(AmountComponent.AmountModule module) {
        return new AmountViewFactory(module);
    }

    public static AmountView provideView(AmountComponent.AmountModule module) {
        // The view result goes through the same h_2.f step as the presenter factory.
        return h_2.f(module.provideView());
    }

    @Override
    public AmountView get() {
        return provideView(this.module);
    }
}
