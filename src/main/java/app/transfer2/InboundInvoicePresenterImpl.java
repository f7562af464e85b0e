/*
 * Loads inbound invoices in two chained steps: a completable check runs first, and the invoices
 * are fetched only once it completes. The fetched list is narrowed to unpaid final invoices. The
 * first of them is shown with its sender's name and the unpaid total, and that total is also
 * stored as the current page in the shared session manager. Both subscriptions go into one
 * composite disposable, which onDestroy disposes.
 */
package app.transfer2;

import api2.ZelleService;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.profile.data.ProfileCheckImpl;
import app.rx.SchedulerTransformersImpl;
import app.rx.SchedulerTransformers;
import app.zelle.ui.ZelleTextHighlighter;
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleInvoices;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class InboundInvoicePresenterImpl implements InboundInvoicePresenter {
    private final InvoiceView view;
    private final ProfileCheckImpl invoiceRepository;
    private final SchedulerTransformers schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ZelleService invoiceFetcher;

    @Inject
    public InboundInvoicePresenterImpl(InvoiceView view, SchedulerTransformers schedulers, ZelleService invoiceFetcher) {
        this.view = view;
        // The check object is built here with its own scheduler transformers, not with the
        // injected ones.
        this.invoiceRepository = new ProfileCheckImpl(new SchedulerTransformersImpl());
        this.schedulers = schedulers;
        this.invoiceFetcher = invoiceFetcher;
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void onInvoicesFetched(ZelleInvoices invoices) {
        view.hideLoading();
        // Stays null when the response carries no invoice list, which falls through to the empty
        // display below.
        List<InboundInvoice> unpaidInvoices = null;
        if (invoices.getInboundInvoices() != null) {
            unpaidInvoices = ZelleTextHighlighter.filterUnpaidFinalInvoices(invoices.getInboundInvoices());
        }
        if (unpaidInvoices != null && (!unpaidInvoices.isEmpty())) {
            PopManager popManager = AppSession.getInstance().getBillManager();
            // The unpaid total from the response, not the size of the filtered list, is recorded
            // as the current page and passed as the page number.
            popManager.setCurrentPage(invoices.getInboundUnpaidTotal());
            final InboundInvoice unpaidInvoice = unpaidInvoices.get(0);
            String userFullName = unpaidInvoice.getSenderFirstName() + " " + unpaidInvoice.getSenderLastName();
            view.showInvoice(invoices.getInboundUnpaidTotal(), userFullName, unpaidInvoice);
        } else {
            // Zero, an empty name and a null invoice tell the view that there is no unpaid invoice
            // to show.
            view.showInvoice(0, "", null);
        }
    }

    /**
     * A failed invoice fetch only hides loading; no error is shown.
     */
    private void onFetchError(Throwable ignored) throws Exception {
        hideLoading();
    }

    /**
     * A failed check shows error code 1 and leaves the loading state as it is.
     */
    private void onLoadError(Throwable throwable) {
        view.showErrorCode(1);
    }

    @Override
    public void loadInvoices() {
        view.showLoading();
        final Disposable disposable = invoiceRepository.checkOnScheduler()
                .compose(schedulers.completableTransformer())
                .subscribe(this::fetchInvoices, this::onLoadError);
        disposables.add(disposable);
    }

    private void fetchInvoices() {
        final Disposable disposable = invoiceFetcher.getZelleInvoices()
                .compose(schedulers.singleTransformer())
                .subscribe(this::onInvoicesFetched, this::onFetchError);
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // After dispose, unlike clear, any disposable added to the container is disposed at once,
        // so loading again after this has no effect.
        disposables.dispose();
    }
}
