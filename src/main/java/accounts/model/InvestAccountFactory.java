/*
 * Supplies a ready-made InvestAccount whose only meaningful argument is the WEALTH type value.
 * Each call returns a new instance.
 */
package accounts.model;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

public final class InvestAccountFactory {

    public static final InvestAccount createWealthAccount() {
        // Every other argument takes its default value.
        return new InvestAccount(null, "", InvestAccountType.WEALTH.getValue(),
                "", "", "", false, false,
               "", "", false, false,
                false, "", null);

    }

}
