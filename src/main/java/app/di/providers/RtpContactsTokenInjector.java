/*
 * Declares injection into the contacts-token fragment and holds a module that keeps one
 * recipient-token view. The module builds a new token presenter from schedulers, a view, the
 * payee-account repository and resources.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PayeeAccountRepository;
import app.rx.SchedulerTransformers;
import app.transfer2.RecipientTokenPresenter;
import app.transfer2.RecipientTokenPresenter.RecipientTokenView;
import app.transfer2.RecipientTokenPresenterImpl;
import com.dralevan.MobileBanking.rtp.RTPContactsTokenFragment;

public interface RtpContactsTokenInjector {
  void inject(RTPContactsTokenFragment fragment);

  class RtpContactsTokenModule {

    private final RecipientTokenView mView;

    public RtpContactsTokenModule(RecipientTokenView view) {
      mView = view;
    }

    /**
     * The view argument, not mView, is what the presenter gets. The two coincide only when the
     * caller passes in getBuilder()'s result.
     */
    RecipientTokenPresenter createPresenter(SchedulerTransformers schedulers, RecipientTokenView view,
        PayeeAccountRepository repository, Resources resources){
      return new RecipientTokenPresenterImpl(schedulers, view, repository, resources);
    }

    RecipientTokenView getBuilder() {
      return mView;
    }
  }
}
