package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.details2.InboundInvoiceDetailFactory;

/**
 * Dagger-android subcomponent that injects InboundInvoiceDetailFactory (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface InboundInvoiceDetailFragmentSubcomponent extends AndroidInjector<InboundInvoiceDetailFactory> {
    interface Factory extends AndroidInjector.Factory<InboundInvoiceDetailFactory> {
        @Override
        InboundInvoiceDetailFragmentSubcomponent create(InboundInvoiceDetailFactory instance);
    }
}
