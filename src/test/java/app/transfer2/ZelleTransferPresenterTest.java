/*
 * Checks the order in which the presenter's submitTransfer drives its view around the
 * fetchPaymentWithAmount load. The view is a proxy that only logs method names into calls, and the
 * interactor hands back a prepared Single. Every scheduler is the trampoline, so all work the
 * presenter schedules runs on the test thread before submitTransfer returns. That makes the log
 * complete right after each call, both for a success and for an error.
 */
package app.transfer2;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import app.banking.model.AccountSummary;
import app.content.PaymentInteractor;
import app.limits.TransferLimits;
import app.model.customer.TokenRequest;
import app.payment.PaymentDraft;
import app.rx.SchedulerTransformers;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The send amount step's load on submit: the loading shows while it runs and ends with its answer. */
public class ZelleTransferPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private final ZelleView.ZelleSpeedView view = (ZelleView.ZelleSpeedView) Proxy.newProxyInstance(
            ZelleView.ZelleSpeedView.class.getClassLoader(), new Class<?>[] {ZelleView.ZelleSpeedView.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                // Returning null suits only view methods that return void, which the logged ones
                // are expected to be.
                return null;
            });

    /**
     * Trampoline runs queued work in order on the current thread, so the assertions need no
     * waiting or advancing of time.
     */
    private static final SchedulerTransformers NOW = new SchedulerTransformers() {
        @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler computationScheduler() { return Schedulers.trampoline(); }
    };

    private static PaymentInteractor answering(Single<Pair<AccountSummary, TransferLimits>> answer) {
        return new PaymentInteractor() {
            // submitPayment completes at once and fetchPaymentResult never answers; the test
            // relies only on fetchPaymentWithAmount.
            @Override public Completable submitPayment(TokenRequest request) { return Completable.complete(); }
            @Override public Single<AccountSummary> fetchPaymentResult(PaymentDraft draft) { return Single.never(); }
            @Override public Single<Pair<AccountSummary, TransferLimits>> fetchPaymentWithAmount(PaymentDraft draft) { return answer; }
        };
    }

    @Test
    public void theLoadingShowsFirstAndEndsWhenTheAnswerOrTheErrorComes() {
        // A pair holding two nulls is enough for the success path to show the receipt and the
        // selected account.
        new ZelleTransferPresenter(null, view, answering(Single.just(Pair.<AccountSummary, TransferLimits>create(null, null))), NOW)
                .submitTransfer(new PaymentDraft(null));
        // Progress is dismissed before the result is shown, so the result appears only after the
        // loading ends.
        assertEquals(Arrays.asList("showProgress", "dismissProgress", "showReceipt", "showSelectedAccount"), calls);

        // Cleared so the second run's log holds only its own calls.
        calls.clear();
        new ZelleTransferPresenter(null, view, answering(Single.error(new IOException("no answer"))), NOW)
                .submitTransfer(new PaymentDraft(null));
        // On error the same show/dismiss pair wraps showError, and neither showReceipt nor
        // showSelectedAccount is called.
        assertEquals(Arrays.asList("showProgress", "dismissProgress", "showError"), calls);
    }
}
