package app.accounts.tasks;

import app.zelle.core.ZelleDecider;

/**
 * Populates the injected Zelle decider of {@link AccountTasksFragment}.
 */
public final class AccountTasksFragmentInjector {
    public static void injectPresenter(AccountTasksFragment fragment,

            ZelleDecider zelleDecider) {
        // Assigns the field directly; this overwrites whatever the constructor's inject call set.
        fragment.zelleService = zelleDecider;
    }
}
