/*
 * Declares injection into the split review fragment and holds a module that keeps review callbacks
 * plus a total amount. The module builds the review presenter, which gets that stored amount, and
 * wraps the service in a bulk-transfer repository.
 */
package app.di.providers;

import api2.ZelleService;
import app.content.BulkTransferRepository;
import app.content.BulkTransferRepositoryImpl;
import app.content.PayeeRepository;
import app.rx.SchedulerTransformers;
import app.transfer2.PaymentPresenter2;
import app.transfer2.ZelleReviewView;
import app.transfer2.ZelleReviewView.ZelleReviewCallbacks;
import app.zelle.core.ZelleErrorParser;
import com.dralevan.MobileBanking.rtp.SplitReviewFragment;

public interface RtpTransferInjector {
  void inject(SplitReviewFragment fragment);

  class RtpTransferModule {

    private final ZelleReviewCallbacks mCallbacks;
    /**
     * Fixed at construction and passed unchanged into every presenter from createTransfer. For
     * example, a module built with 40.5 gives each presenter 40.5, whatever other arguments
     * arrive.
     */
    private final double mTotalAmount;

    public RtpTransferModule(ZelleReviewCallbacks callbacks, double amount) {
      mCallbacks = callbacks;
      mTotalAmount = amount;
    }

    ZelleReviewView createTransfer(ZelleReviewCallbacks callbacks, BulkTransferRepository service,
        PayeeRepository repository, SchedulerTransformers schedulers, ZelleErrorParser parser) {
      // Uses the callbacks argument rather than mCallbacks. The two match only when the caller
      // passes getBuilder()'s result.
      return new PaymentPresenter2(callbacks, service, repository, schedulers, mTotalAmount, parser);
    }

    /**
     * Each call wraps the given service in a new BulkTransferRepositoryImpl.
     */
    BulkTransferRepository createTransferService(ZelleService service){
      return new BulkTransferRepositoryImpl(service);
    }

    ZelleReviewCallbacks getBuilder() {
      return mCallbacks;
    }
  }
}
