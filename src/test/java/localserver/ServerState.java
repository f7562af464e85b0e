package localserver;

import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
    }

    /** The bank account of that id (with its transactions), as the bank holds it now. */
    public static JsonObject account(String accountId) {
        return BankServer.find(BankServer.get().a("accounts"), "accountId", accountId);
    }

    /** The transaction of that id in the account, as the bank holds it now. */
    public static JsonObject transaction(String accountId, String transactionId) {
        return BankServer.find(account(accountId).getAsJsonArray("transactions"), "transactionId", transactionId);
    }

    /** The savings bucket of that id in the savings account, as the bank holds it now. */
    public static JsonObject bucket(String accountId, String bucketId) {
        return BankServer.find(BankServer.get().o("buckets").getAsJsonArray(accountId), "accountBucketId", bucketId);
    }

    /** The statement, tax form or letter of that id, as the bank holds it now. */
    public static JsonObject document(String documentId) {
        return BankServer.find(BankServer.get().a("documents"), "documentId", documentId);
    }

    /** The debit card of that customer id, as the bank holds it now. */
    public static JsonObject debitCard(String cardCustId) {
        return BankServer.find(BankServer.get().a("debitCards"), "cardCustId", cardCustId);
    }
}
