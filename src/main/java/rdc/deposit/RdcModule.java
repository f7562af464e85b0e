/*
 * Injection contract for RdcFragment. Its nested RdcModuleProviders builds a new RdcControllerImpl
 * on each call and returns the wrapped fragment as the options view.
 */
package rdc.deposit;

import android.content.res.Resources;

import deposit.DepositView;

public interface RdcModule {

    void inject(RdcFragment screen);

    class RdcModuleProviders {
        private final RdcFragment fragment;

        public RdcModuleProviders(RdcFragment fragment) {
            this.fragment = fragment;
        }

        RdcController provideController(Resources resources, RdcOptionsView view, DepositView helper) {
            return new RdcControllerImpl(resources, view, helper);
        }

        RdcOptionsView provideView() {
            return fragment;
        }
    }
}
