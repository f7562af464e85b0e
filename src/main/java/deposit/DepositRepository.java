package deposit;

import com.dralevan.cms.network.model.HelpFAQ;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.deposit5.DepositConfirmation;

import io.reactivex.b_2;
import io.reactivex.x_2;

import java.util.List;

/**
 * Data source for the deposit screen; methods returning x_2 or b_2 are reactive and do nothing
 * until subscribed.
 */
public interface DepositRepository {

    x_2<List<HelpFAQ>> getHelpFaqs();

    b_2 clearSession();

    void setCaptureEnabled(boolean isEnabled);

    /**
     * The two review flags are passed separately for the front and the back image.
     */
    x_2<DepositConfirmation> submitDeposit(
            String accountUid,
            double depositAmount,
            boolean delayedPresentment,
            boolean isImageManuallyReviewed,
            boolean isBackImageManuallyReviewed);

    b_2 saveDepositImage(boolean isFront, String imagePath);

    /**
     * The presenter passes "v2" here, so this argument is treated as a version tag rather than a
     * list of account ids.
     */
    x_2<List<Account2>> getAccounts(String accountUids);

    void setFlashEnabled(boolean isEnabled);

    boolean isFrontCapture();

    boolean isDepositEligible();
}
