package app.profile.data;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import app.auth3.AppSession;

import app.rx.SchedulerTransformers;

import app.bank.data.ServiceException;

/**
 * Checks the fetched status and fails with its error if one is reported.
 */
public class ProfileCheckImpl implements ProfileCheck {
    private final SchedulerTransformers schedulers;

    /**
     * The app context result is discarded; only the schedulers are kept.
     */
    public ProfileCheckImpl(SchedulerTransformers schedulers) {
        AllyBankApplication.getAppContext();
        this.schedulers = schedulers;
    }

    /**
     * Publish an error or publish that the information is complete
     *
     * @param completable the emitter that receives the error or the completion
     *
     * @throws Exception if fetching the status fails
     */
    private static void emitStatus(CompletableEmitter completable) throws
            Exception {
        // Blocking call; it runs on the io scheduler set in checkOnScheduler.
        ApiResponse response = AppSession.getInstance().getBillManager()
                .fetchStatus();
        // An error with a null code counts as success, so only coded errors fail the check.
        if (response.getError() != null && response.getError().getCode() != null) {
            // Skips emitting once the subscriber has disposed.
            if (!completable.isDisposed()) {
                completable.onError(new ServiceException(response.getError()));
            }
        } else {
            if (!completable.isDisposed()) {
                completable.onComplete();
            }
        }
    }

    @Override
    public Completable check() {
        return this.checkOnScheduler();
    }

    /**
     * Build the status check
     *
     * @return a completable that runs the status check with the io scheduler
     */
    public Completable checkOnScheduler() {
        // An exception thrown by fetchStatus reaches the subscriber as an error.
        return Completable.create(completable -> emitStatus(completable))
                .subscribeOn(this.schedulers.ioScheduler());
    }
}
