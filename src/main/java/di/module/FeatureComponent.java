package di.module;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;

import app.overdraft.OverdraftTransferFragment;

import app.accounts.ui.AccountMapper;

import app.rx.SchedulerTransformers;

import api2.CustomerService;

import account.details.AccountDetailsInteractor;

import flow.FlowController;
import flow.FlowControllerImpl;

import presenter.OverdraftPresenter;
import presenter.OverdraftPresenterImpl;

/**
 * Injection entry point for an OverdraftTransferFragment feature; FeatureModule supplies its bindings.
 */
public interface FeatureComponent {
    void inject(OverdraftTransferFragment feature);

    /**
     * Holds the OverdraftTransferFragment given at construction and serves it as the OverdraftPresenter.View, so every
     * screen built here shares that one instance.
     */
    class FeatureModule {
        private final OverdraftTransferFragment feature;

        public FeatureModule(OverdraftTransferFragment feature) {
            this.feature = feature;
        }

        OverdraftPresenter.View provideScreenBuilder() {
            // Returns the held feature itself, so OverdraftTransferFragment must implement OverdraftPresenter.View.
            return feature;
        }

        AccountMapper provideHelper() {
            // Returns a new mapper on each call; nothing here caches it.
            return new AccountMapper();
        }

        FlowController provideFlowController(
                AccountsManager manager,
                CustomerService data,
                AccountDetailsInteractor config
        ) {
            return new FlowControllerImpl(manager, data, config);
        }

        OverdraftPresenter provideScreen(
                SchedulerTransformers screenEngine,
                Resources resources,
                OverdraftPresenter.View builder,
                FlowController flow,
                AccountMapper helper
        ) {
            return new OverdraftPresenterImpl(screenEngine, resources, builder, flow, helper);
        }
    }
}
