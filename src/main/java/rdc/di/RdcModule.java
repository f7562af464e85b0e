/*
 * Provider methods for the deposit feature's graph, called by the Provide*Factory classes. The
 * module keeps the InjectedFragment it was built with and gives it to the navigator. It turns
 * three named Retrofit instances into API interfaces. It creates new DepositState, DepositRequest
 * and RdcRepository objects on each call, and combines account, camera and outage checks into
 * CaptureFlags.
 */
package rdc.di;

import android.content.Context;
import android.content.pm.PackageManager;

import app.account.support.Logger;
import app.auth3.AuthManager;
import deposit.DepositRepository;
import deposit.DepositView;
import app.deposit.mapping.DepositNavigator;
import app.deposit.mapping.DepositState;
import app.deposit.mapping.RdcRepository;
import deposit2.AppConfigApi;
import deposit2.DepositApi;
import deposit2.RdcAccountsApi;
import app.deposit5.CaptureFlags;
import app.deposit5.DepositRequest;
import app.rx.SchedulerTransformers;
import app.system.InputValidator;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import javax.inject.Named;

import retrofit2.Retrofit;

public class RdcModule {
    private final InjectedFragment fragment;

    public RdcModule(InjectedFragment fragment) {
        this.fragment = fragment;
    }

    // An outage reported in the session response makes the user ineligible
    boolean isRdcEligible(AuthManager authManager) {
        // Defaults to eligible, so a null AuthManager or a missing session response leaves it
        // true.
        boolean isRdcEligible = true;
        try {
            if (authManager != null && null != authManager.getSessionResponse() && authManager.getSessionResponse().findOutage("OutageName") != null) {
                isRdcEligible = false;
            }
        } catch (Exception e) {
            // Any exception during the session lookup, such as one thrown inside findOutage, is
            // logged and treated as ineligible rather than passed up.
            Logger.error("RdcModule", "Exception in isRdcEligible(), e::" + e.getMessage());
            return false;
        }
        return isRdcEligible;
    }

    DepositRepository provideRdcFlow(DepositApi bankApi,
                                     RdcAccountsApi ensentaApi,
                                     AppConfigApi cmsApi,
                                     DepositState repository,
                                     SecurePreferences securePreferences,
                                     SchedulerTransformers session) {
        return new RdcRepository(bankApi, ensentaApi, cmsApi, repository, securePreferences, session);
    }

    DepositView provideRdcPresenter(DepositState depositState) {
        // The navigator receives the fragment this module was created with, which is the one
        // passed to RdcComponentProvider.initComponent when the component was built.
        return new DepositNavigator(fragment, depositState);
    }

    DepositState provideRdcRepository() {
        return new DepositState();
    }

    RdcAccountsApi provideEnsentaApi(@Named("bankEnsentaRetrofitService") Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements the interface's annotated endpoints
        // against that Retrofit instance.
        return retrofit.create(RdcAccountsApi.class);
    }

    DepositApi provideBankApi(@Named("bankRetrofitService") Retrofit retrofit) {
        return retrofit.create(DepositApi.class);
    }

    AppConfigApi provideCmsApi(@Named("cmsRetrofitService") Retrofit retrofit) {
        return retrofit.create(AppConfigApi.class);
    }

    CaptureFlags provideDeviceCapabilities(Context context, AuthManager authManager) {
        boolean isSystemAccountFeatureAvailable = InputValidator.isBankAccount();
        boolean isSystemCameraFeatureAvailable =
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        // All three checks run on every call, and none of them is cached here.
        boolean isRdcEligible = isRdcEligible(authManager);
        // Example: an account that passes the check, a device with a camera and a listed outage
        // give flags with account and camera set but rdcEligible false.
        return new CaptureFlags.CaptureFlagsBuilder()
                .withAccountFeature(isSystemAccountFeatureAvailable)
                .withCameraFeature(isSystemCameraFeatureAvailable)
                .withRdcEligible(isRdcEligible)
                .build();
    }

    DepositRequest provideRdcHelper() {
        return new DepositRequest();
    }
}
