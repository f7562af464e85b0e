package localserver;

import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
    }

    /** The debit card of that customer id, as the bank holds it now. */
    public static JsonObject debitCard(String cardCustId) {
        return BankServer.find(BankServer.get().a("debitCards"), "cardCustId", cardCustId);
    }
}
