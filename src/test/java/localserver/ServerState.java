package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the tests read of the running local server's state. */
public final class ServerState {

    private ServerState() {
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

    /** The signed-in customer's record (profile, password, devices), as the bank holds it now. */
    public static JsonObject customer() {
        return BankServer.get().o("customer");
    }

    /** The record of the customer of that username, signed in or not, as the bank holds it now. */
    public static JsonObject customer(String username) {
        return BankServer.find(BankServer.get().a("customers"), "username", username);
    }

    /** The devices enrolled at the bank for the customer's passcode or biometrics sign-in. */
    public static JsonArray devices() {
        return Auth.devices(BankServer.get());
    }

    /** Turns a feature flag of the bank's event-handling flags on or off for Android. */
    public static void setEventFlag(String name, boolean android) {
        JsonObject flag = BankServer.find(BankServer.get().files().getAsJsonObject("EventHandlingFlags.json").getAsJsonArray("event"),
                "name", name);
        flag.getAsJsonObject("values").addProperty("android", android);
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

    /** A tracked activity of the status tracker (a wire, a check order), as the bank holds it now. */
    public static JsonObject activity(String transactionId) {
        return BankServer.find(BankServer.get().a("activities"), "transactionId", transactionId);
    }

    /** The customer's what's-new cards (coachmarks), as the bank holds them now; a test may add one. */
    public static JsonArray coachmarks() {
        return BankServer.get().a("coachmarks");
    }

    /** The tracked activities of the status tracker, as the bank holds them now; a test may add one. */
    public static JsonArray activities() {
        return BankServer.get().a("activities");
    }

    /** A what's-new card (coachmark) of the customer, as the bank holds it now. */
    public static JsonObject coachmark(String id) {
        return BankServer.find(BankServer.get().a("coachmarks"), "id", id);
    }

    /** The debit card of that customer id, as the bank holds it now. */
    public static JsonObject debitCard(String cardCustId) {
        return BankServer.find(BankServer.get().a("debitCards"), "cardCustId", cardCustId);
    }

    /** The customers' debit cards, the latest issued last, as the bank holds them now. */
    public static JsonArray debitCards() {
        return BankServer.get().a("debitCards");
    }

    /** An account as the bank holds it now. */
    public static JsonObject account(String accountId) {
        return Accounts.account(BankServer.get(), accountId);
    }

    /** A purchase that the bank posts today on the account, as a card payment at a shop does. */
    public static JsonObject purchase(String accountId, String amount, String description) {
        return Accounts.post(BankServer.get(), account(accountId), new java.math.BigDecimal(amount).negate(), description, "Purchase");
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

    /** Whether the customer's session is open at the bank. */
    public static boolean signedIn() {
        return BankServer.get().sessionToken != null;
    }

    /** The session sits idle past its time-out, as if the user had left the app alone that long. */
    public static void idlePastTimeOut() {
        BankServer s = BankServer.get();
        s.lastSeen = System.currentTimeMillis() - s.sessionTimeoutSeconds() * 1000 - 1000;
    }

    /** The bank ends the customer's session, as a log-out elsewhere does. */
    public static void endSession() {
        BankServer.get().sessionToken = null;
    }

    /** The buckets of that savings account, as the bank holds them now. */
    public static JsonArray buckets(String accountId) {
        return Savings.buckets(BankServer.get(), accountId);
    }

    /** The invest account of that number, as the bank holds it now (its holdings and cash). */
    public static JsonObject investAccount(String accountNumber) {
        return BankServer.find(BankServer.get().o("invest").getAsJsonArray("accounts"), "accountNumberPvtEncrypt", accountNumber);
    }

    /** The assertion that the bank's single sign-on last handed out for the invest sign-in, or null. */
    public static String investAssertion() {
        JsonObject customer = BankServer.get().o("customer");
        return customer.has("investAssertion") ? customer.get("investAssertion").getAsString() : null;
    }

    /** The transfers the bank holds (done, in process, scheduled, cancelled). */
    public static JsonArray transfers() {
        return BankServer.get().a("transfers");
    }

    /** The customer's Zelle profile, contacts, payments and requests. */
    public static JsonObject zelle() {
        return BankServer.get().o("zelle");
    }

    /** The household's net worth as the bank computes it now: netWorth, totalAssets, totalLiabilities. */
    public static JsonObject netWorth() {
        return Invest.netWorth(BankServer.get());
    }

    /** An eBill as the bank holds it now. */
    public static JsonObject ebill(String ebillId) {
        return BankServer.find(BankServer.get().o("billPay").getAsJsonArray("ebills"), "ebillId", ebillId);
    }

    /** The symbols of the invest watchlist of that name, as the bank holds them now, or null when there is none. */
    public static java.util.List<String> watchlistSymbols(String name) {
        JsonObject list = BankServer.find(BankServer.get().o("invest").getAsJsonArray("watchlists"), "name", name);
        if (list == null) {
            return null;
        }
        java.util.List<String> symbols = new java.util.ArrayList<>();
        list.getAsJsonArray("symbols").forEach(e -> symbols.add(e.getAsString()));
        return symbols;
    }

    /** The invest orders the bank holds (placed, filled, cancelled), the latest last. */
    public static JsonArray investOrders() {
        return BankServer.get().o("invest").getAsJsonArray("orders");
    }

    /** The boosters of that savings account (round ups, recurring transfers), as the bank holds them now. */
    public static JsonArray boosters(String accountId) {
        JsonArray out = new JsonArray();
        BankServer.get().a("boosters").forEach(e -> {
            if (accountId.equals(e.getAsJsonObject().get("accountId").getAsString())) out.add(e);
        });
        return out;
    }

    /** The check deposits the bank holds, oldest first (a new one pending). */
    public static JsonArray deposits() {
        return BankServer.get().a("deposits");
    }

    /** The deposit limits and what is used of them today. */
    public static JsonObject depositLimits() {
        return BankServer.get().o("depositLimits");
    }

    /** The check being deposited: the images uploaded so far. */
    public static JsonObject depositDraft() {
        return BankServer.get().o("depositDraft");
    }

    /** The bank's content: call wait minutes, ATMs, videos and their poster, products. */
    public static JsonObject content() {
        return BankServer.get().o("content");
    }

    /** A video of the video service, with the number of times its stream was played. */
    public static JsonObject video(String id) {
        return BankServer.find(BankServer.get().o("content").getAsJsonArray("videos"), "id", id);
    }

    /** The customer's Zelle e-mails and phones (emailTokens, phoneTokens), as the bank holds them now. */
    public static JsonObject zelleTokens() {
        return BankServer.get().o("zelle").getAsJsonObject("profile").getAsJsonObject("tokenInfoList");
    }

    /** The check orders the bank holds, in the order they were placed. */
    public static JsonArray checkOrders() {
        return BankServer.get().a("checkOrders");
    }

    /** The deposit slip and envelope orders the bank holds, in the order they were placed. */
    public static JsonArray depositSlipOrders() {
        return BankServer.get().a("depositSlipOrders");
    }

    /** The market's quote of a symbol as the bank holds it (its last price, the previous close, ...). */
    public static JsonObject investQuote(String symbol) {
        return BankServer.get().o("invest").getAsJsonObject("quotes").getAsJsonObject(symbol);
    }

    /** The managed model portfolio of that id, as the bank holds it (its funds' weights and its cash weight, in percent). */
    public static JsonObject modelPortfolio(int id) {
        return BankServer.find(BankServer.get().o("invest").getAsJsonArray("modelPortfolios"), "modelPortfolioId", String.valueOf(id));
    }

    /** The funds the ETF screener searches. */
    public static JsonArray etfs() {
        return BankServer.get().o("invest").getAsJsonArray("etfs");
    }

    /** The institutions the customer has linked through the link service (connection, name, status). */
    public static JsonArray institutions() {
        return BankServer.get().a("institutions");
    }

    /** Every account the bank holds: the customer's own and the external ones. */
    public static JsonArray accounts() {
        return Accounts.all(BankServer.get());
    }
}
