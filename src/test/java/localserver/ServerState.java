package localserver;

import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
    }

    /** The signed-in customer's record (profile, password, devices), as the bank holds it now. */
    public static JsonObject customer() {
        return BankServer.get().o("customer");
    }

    /** The devices enrolled at the bank for the customer's passcode or biometrics sign-in. */
    public static com.google.gson.JsonArray devices() {
        return Auth.devices(BankServer.get());
    }

    /** Turns a feature flag of the bank's event-handling flags on or off for Android. */
    public static void setEventFlag(String name, boolean android) {
        JsonObject flag = BankServer.find(BankServer.get().files().getAsJsonObject("EventHandlingFlags.json").getAsJsonArray("event"),
                "name", name);
        flag.getAsJsonObject("values").addProperty("android", android);
    }

    /** The debit card of that customer id, as the bank holds it now. */
    public static JsonObject debitCard(String cardCustId) {
        return BankServer.find(BankServer.get().a("debitCards"), "cardCustId", cardCustId);
    }
}
