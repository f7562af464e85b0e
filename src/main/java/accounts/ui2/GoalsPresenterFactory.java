/*
 * Builds AccountsPresenter instances for a GoalsView. The static create() passes its five
 * arguments straight to the constructor, while the no-argument get() from Factory cannot supply a
 * view and throws.
 */
package accounts.ui2;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.mapping.ZelleApiService;
import app.zelle.core.ZelleErrorParser;
import app.zelle.presenter.AccountUtils;

public final class GoalsPresenterFactory implements Factory<AccountsPresenter> {
    @Override
    public AccountsPresenter get() {
        // Presenters are only built through create(), which takes the view.
        throw new UnsupportedOperationException();
    }

    /**
     * No argument is checked for null here; each goes to the constructor unchanged.
     */
    public static AccountsPresenter create(final GoalsView view, final ZelleApiService interactor,
                                           final AccountUtils accountsManager, final Resources resources,
                                           final ZelleErrorParser zelleErrorParser) {
        return new AccountsPresenter(view, interactor, accountsManager, resources, zelleErrorParser);
    }
}
