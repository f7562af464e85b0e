package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
    }

    /** The debit card of that customer id, as the bank holds it now. */
    public static JsonObject debitCard(String cardCustId) {
        return BankServer.find(BankServer.get().a("debitCards"), "cardCustId", cardCustId);
    }

    /** An account as the bank holds it now. */
    public static JsonObject account(String accountId) {
        return Accounts.account(BankServer.get(), accountId);
    }

    /** The bill payments the bank holds, oldest first. */
    public static JsonArray billPayments() {
        return BankServer.get().o("billPay").getAsJsonArray("payments");
    }

    /** The bill payment made last. */
    public static JsonObject lastBillPayment() {
        JsonArray all = billPayments();
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
