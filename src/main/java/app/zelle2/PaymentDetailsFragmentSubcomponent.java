package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.paymentdetails.PaymentDetailsFragment;

/**
 * Dagger-android subcomponent that injects PaymentDetailsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface PaymentDetailsFragmentSubcomponent extends AndroidInjector<PaymentDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<PaymentDetailsFragment> {
        @Override
        PaymentDetailsFragmentSubcomponent create(PaymentDetailsFragment instance);
    }
}
