/*
 * Declares injection into the contacts fragment and holds a module that keeps one recipient-picker
 * view. The module builds a new picker presenter from resources, a view, the payee repository and
 * the error parser.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PayeeRepository;
import app.transfer2.RecipientPicker;
import app.transfer2.RecipientPicker.RecipientPickerView;
import app.transfer2.RecipientPickerPresenter;
import app.zelle.core.ZelleErrorParser;
import com.dralevan.MobileBanking.rtp.RTPContactsFragment;

public interface RtpContactsFragmentInjector {
  void inject(RTPContactsFragment fragment);

  class RtpContactsFragmentModule {

    private final RecipientPickerView mBuilder;

    public RtpContactsFragmentModule(RecipientPickerView builder) {
      mBuilder = builder;
    }

    /**
     * The builder argument becomes the presenter's view. It matches mBuilder only when the caller
     * passes getBuilder()'s value.
     */
    RecipientPicker createRecipientPicker(Resources resources, RecipientPickerView builder,
        PayeeRepository repository, ZelleErrorParser parser) {
      return new RecipientPickerPresenter(resources, builder, repository, parser);
    }

    RecipientPickerView getBuilder() {
      return mBuilder;
    }
  }
}
