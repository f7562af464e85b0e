package quote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.galretro.PortfolioStatus;
import app.invest.model2.HoldingSnapshot;

/**
 * The invest service's account-balances answer (a quote of the account): the statuses of the
 * call, its processing time and one entry per account.
 */
public class Event2 {

    @SerializedName("process_datetime")
    public String processDateTime;

    @SerializedName("statuses")
    public List<PortfolioStatus> portfolioStatuses;

    @SerializedName("quotes")
    public List<AccountQuote> quotes;

    /** One account's entry of the answer: its number and its balances. */
    public static class AccountQuote extends HoldingSnapshot {
        @SerializedName("accountNumber")
        public String accountNumber;
    }
}
