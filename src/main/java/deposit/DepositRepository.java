/*
 * Describes deposit data operations: FAQ loading, session clearing, deposit submission, image
 * saving and account lookup, alongside synchronous capture, flash and eligibility flags.
 */
package deposit;

import com.dralevan.cms.network.model.HelpFAQ;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.deposit5.DepositConfirmation;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Data source for the deposit screen; methods returning Single or Completable are reactive and do nothing
 * until subscribed.
 */
public interface DepositRepository {

    Single<List<HelpFAQ>> getHelpFaqs();

    Completable clearSession();

    void setCaptureEnabled(boolean isEnabled);

    /**
     * Takes the amount as a double together with three flags, two of them about manual review of
     * the front and back images.
     */
    Single<DepositConfirmation> submitDeposit(
            String accountUid,
            double depositAmount,
            boolean delayedPresentment,
            boolean isImageManuallyReviewed,
            boolean isBackImageManuallyReviewed);

    Completable saveDepositImage(boolean isFront, String imagePath);

    Single<List<Account2>> getAccounts(String accountUids);

    void setFlashEnabled(boolean isEnabled);

    boolean isFrontCapture();

    boolean isDepositEligible();
}
