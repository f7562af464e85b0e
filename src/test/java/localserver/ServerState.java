package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
    }

    /** The secure messages in a folder (INBOX, SENT), as the bank holds them now. */
    public static java.util.List<JsonObject> messages(String folder) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        BankServer.get().a("messages").forEach(m -> {
            if (folder.equals(BankServer.s(m.getAsJsonObject(), "folder"))) out.add(m.getAsJsonObject());
        });
        return out;
    }

    /** The bank's alert data: contact, alert types with their delivery preferences, the customer's alerts. */
    public static JsonObject alerts() {
        return BankServer.get().o("alerts");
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

    /** The buckets of that savings account, as the bank holds them now. */
    public static JsonArray buckets(String accountId) {
        return Savings.buckets(BankServer.get(), accountId);
    }
}
