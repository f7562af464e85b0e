/*
 * Fetches the customer profile from CustomerService and keeps the latest Customer in the shared
 * CustomerInfoManager. fetchProfile answers from that shared copy when one exists, and otherwise
 * makes a network request and maps its outcome onto LoadCallback. refresh always makes a request
 * and only updates the shared copy on success. Every subscription goes into one
 * CompositeDisposable, and the callbacks check it, so once dispose has run, pending results no
 * longer reach a callback.
 */
package app.profile.data;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import api3.BaseService;

import api2.CustomerService;

import app.rx.SchedulerTransformers;

import customer.CustomerResponse;

import javax.inject.Inject;

import retrofit2.Response;

import app.customerinfo.CustomerInfoProvider;

import app.bank.data.ServiceError;

public class ProfilePresenter extends BaseService implements ProfileLoader, CustomerInfoProvider {
    private CompositeDisposable disposables = new CompositeDisposable();
    private final CustomerService api;
    private final SchedulerTransformers schedulers;

    @Inject
    public ProfilePresenter(CustomerService api, SchedulerTransformers schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    @Override
    public void refresh() {
        // A failed HTTP status, a null body or a response that reports errors is ignored here,
        // leaving the shared profile unchanged.
        api.getCustomer()
                .compose(schedulers.singleTransformer())
                .subscribe(new SingleObserver<Response<CustomerResponse>>() {
                    @Override
                    public void onSuccess(Response<CustomerResponse> response) {
                        CustomerResponse customerResponse = response.body();
                        if (response.isSuccessful() && customerResponse != null) {
                            if (!customerResponse.hasErrors()) {
                                CustomerInfoManager.getInstance()
                                        .setCustomerInfo(customerResponse.getCustomer());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets dispose cancel an in-flight refresh.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void dispose() {
        // A disposed CompositeDisposable disposes anything added later at once, so after this call
        // the presenter delivers no further results.
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public void fetchProfile(LoadCallback callback) {
        // With a null callback the cached branch is skipped, so a request is still made and only
        // the shared state is updated.
        if (CustomerInfoManager.getInstance().getCustomerInfo() != null && callback != null) {
            callback.onSuccess(CustomerInfoManager.getInstance().getCustomerInfo());
        } else {
            api.getCustomer()
                    .compose(schedulers.singleTransformer())
                    .subscribe(new SingleObserver<Response<CustomerResponse>>() {
                        @Override
                        public void onSuccess(Response<CustomerResponse> response) {
                            CustomerResponse customerResponse = response.body();
                            if (response.isSuccessful() && customerResponse != null) {
                                if (customerResponse.hasErrors()) {
                                    if (callback != null && !disposables.isDisposed()) {
                                        // Only the first listed error is passed on.
                                        callback.onError(customerResponse.getErrors().get(0).toError());
                                    }
                                } else {
                                    CustomerInfoManager.getInstance()
                                            .setCustomerInfo(customerResponse.getCustomer());
                                    if (callback != null && !disposables.isDisposed()) {
                                        callback.onSuccess(customerResponse.getCustomer());
                                    }
                                }
                            } else {
                                // A non-success status or an empty body is routed to onError,
                                // which reports the generic apology error.
                                onError(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null && !disposables.isDisposed()) {
                                callback.onError(ServiceError.apologyError());
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }
}
