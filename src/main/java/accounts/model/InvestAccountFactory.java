package accounts.model;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

/**
 * Static factory for InvestAccount instances with only the type and a fixed numeric value set.
 */
public final class InvestAccountFactory {

    public static final InvestAccount createWealthAccount() {
        // Every other argument is null or false.
        return new InvestAccount(null, null, InvestAccountType.WEALTH.getValue(),
                null, null, null, false, false,
               null, null, false, false,
                false, null, null, 32763, null);

    }

}
