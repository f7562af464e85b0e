package app.accounts;

import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import java.util.ArrayList;
import java.util.List;

import accounts.model.AccountInfo;
import app.result.Resource;
import io.reactivex.Observable;

/**
 * The customer's accounts as the session holds them (written from its one implementor,
 * com.dralevan.MobileBanking.managers.AccountsManager, and its callers).
 */
public interface AccountsRepository {

    ArrayList<Account2> getStandardAccounts();

    List<AccountInfo> getAccountSummaries();

    Observable<Resource<List<AccountInfo>>> getWealthAccountsStream();

    List<InvestAccount> getInvestAccounts();
}
