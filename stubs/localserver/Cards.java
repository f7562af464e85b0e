// Local stand-in for the bank's servers: debit cards (lock, controls and alerts, travel locations,
// replacement) and mobile check deposits (images, submit, history, limits).
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Cards {
    private Cards() {}

    private static final JsonObject DAPI_OK = obj("statusCode", "200", "statusDescription", "Success");

    static void register(BankServer s) {
        s.on("GET", "v1/cards/debit", r -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.a("debitCards")) {
                JsonObject c = card(e.getAsJsonObject());
                c.addProperty("custCardId", s(e.getAsJsonObject(), "cardCustId"));
                cards.add(c);
            }
            return obj("cards", cards, "dapiStatus", DAPI_OK);
        });
        s.on("GET", "v1/cards/debit/([^/]+)", r -> details(card(s, r.g(1))));
        s.on("POST", "v1/cards/debit/([^/]+)/controls/lock", r -> {
            JsonObject c = card(s, r.g(1));
            boolean lock = Boolean.parseBoolean(r.p("isCardLocked"));
            c.addProperty("isCardLocked", lock);
            c.addProperty("isRecurringAllowed", Boolean.parseBoolean(r.p("isRecurringAllowed")));
            controls(c).add("allDeclines", obj("isCardLocked", lock, "isRecurringAllowed", c.get("isRecurringAllowed")));
            return obj("statusCode", "200", "statusDescription", lock ? "Card locked" : "Card unlocked");
        });
        // Each control the request names (channels, merchant categories, locations, cross-border, amount) replaces the
        // card's; the others stay. A negative amount removes the limit.
        s.on("PUT", "v1/cards/debit/([^/]+)/controls/settings", r -> {
            JsonObject c = card(s, r.g(1));
            for (String k : List.of("declines", "alerts")) {
                if (!r.jo().has(k)) continue;
                for (java.util.Map.Entry<String, JsonElement> en : r.jo().getAsJsonObject(k).entrySet()) {
                    JsonElement v = en.getValue();
                    boolean noLimit = "transactionAmount".equals(en.getKey()) && !v.isJsonNull() && v.getAsBigDecimal().signum() < 0;
                    controls(c).getAsJsonObject(k).add(en.getKey(), noLimit ? JsonNull.INSTANCE : v.deepCopy());
                }
            }
            return obj("statusCode", "200", "statusDescription", "Success", "status", "SUCCESS");
        });
        s.on("POST", "v1/cards/debit/([^/]+)/controls/alertall", r -> {
            controls(card(s, r.g(1))).add("allalerts", obj("isAlertAllActive", Boolean.parseBoolean(r.p("isAlertAllActive"))));
            return obj("statusCode", "200", "status", "SUCCESS");
        });
        s.on("GET", "v1/cards/debit/([^/]+)/controls/transactions", r -> obj("dapiStatus", DAPI_OK, "pageInfo",
                obj("moreAvailable", false, "nextPageNumber", null, "pageSize", 25, "transactionsList", card(s, r.g(1)).get("transactions"))));
        s.on("GET", "v1/cards/debit/([^/]+)/controls/transactions/([^/]+)", r -> obj("dapiStatus", DAPI_OK, "transactionDetail",
                need(find(card(s, r.g(1)).getAsJsonArray("transactions"), "referenceNumber", r.g(2)), "Card transaction")));
        s.on("GET", "v1/products/bank/eligibility(?:/account/([^/]+))?", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.a("debitCards")) {
                JsonObject c = e.getAsJsonObject();
                if (r.g(1) == null || r.g(1).equals(s(c, "accountId"))) {
                    out.add(obj("accountNumber", s(c, "accountNumber"), "eligible", true, "cardEligible", "Y",
                            "custCardId", s(c, "cardCustId"), "lastFourDigits", s(c, "lastFourDigits"), "expireDate", s(c, "expireDate"),
                            "cardStatusDescription", s(c.getAsJsonObject("statusDetails"), "statusDescription")));
                }
            }
            return obj("dapiStatus", DAPI_OK, "cards", out);
        });
        // A replacement closes the old card of the account and issues a new, not yet embossed one.
        s.on("POST", "v1/cards/debit/order", r -> {
            JsonObject old = null;
            for (JsonElement e : s.a("debitCards")) {
                JsonObject c = e.getAsJsonObject();
                boolean same = r.p("accountNumber") != null && r.p("accountNumber").equals(s(c, "accountNumber"));
                old = same && c.get("isCardActive").getAsBoolean() ? c : old;
            }
            need(old, "Active card for this account");
            old.addProperty("isCardActive", false);
            old.add("statusDetails", status("CLOSED", "Replaced"));
            JsonObject c = old.deepCopy();
            String number = String.valueOf(4000 + s.a("debitCards").size() * 1111 % 6000);
            BankServer.merge(c, obj("cardCustId", s.newId("CC"), "lastFourDigits", number, "isCardActive", true,
                    "isCardEmbossed", false, "isCardLocked", false, "embossedDate", null, "transactions", new JsonArray(),
                    "expireDate", java.time.LocalDate.now().plusYears(4).withDayOfMonth(1).toString(),
                    "statusDetails", status("ORDERED", "Replacement ordered")));
            s.a("debitCards").add(c);
            return details(c);
        });
        deposits(s);
    }

    private static JsonObject status(String status, String description) {
        return obj("status", status, "statusDescription", description, "statusDisplay", description, "statusReasonCode", "00");
    }

    private static JsonObject card(BankServer s, String id) {
        return need(find(s.a("debitCards"), "cardCustId", id), "Card " + id);
    }

    private static JsonObject controls(JsonObject c) {
        return c.getAsJsonObject("controls");
    }

    private static JsonObject card(JsonObject c) {
        return BankServer.copy(c, "accountNumber", "cardCustId", "expireDate", "embossedDate", "isCardActive",
                "isControlsEnrolled", "isCardEmbossed", "isCardLocked", "lastFourDigits", "statusDetails");
    }

    private static JsonObject details(JsonObject c) {
        return obj("cardDetail", card(c), "controlSettings", obj("controls", controls(c)), "dapiStatus", DAPI_OK);
    }

    // ---------------------------------------------------------------- deposits

    private static void deposits(BankServer s) {
        s.on("POST", "v2/deposit/image/(front|back)", r -> {
            String image = r.p("checkImagePvtEncrypt");
            if (image == null || image.isEmpty()) throw new Fail(400, "IMAGE_REQUIRED", "The check image is missing");
            s.o("depositDraft").addProperty(r.g(1), image);
            return null;
        });
        s.on("PUT", "v2/deposit", r -> obj("deposit", deposit(s, r.p("toAccountId"), r.p("depositAmountPvtEncrypt"))));
        // The limits' help: what is left today of the daily and per-check limits, from the state.
        s.on("GET", "depositLimits", r -> {
            JsonObject l = s.o("depositLimits");
            BigDecimal left = leftToday(s);
            return obj("FAQ", List.of(
                    obj("id", "itemLimit", "question", "How much can I deposit in one check?", "answer", "$" + s(l, "itemLimit")),
                    obj("id", "dailyLimit", "question", "How much can I deposit today?", "answer", "$" + BankServer.money(left)
                            + " of your daily limit of $" + s(l, "dailyLimit")),
                    obj("id", "monthlyLimit", "question", "How much can I deposit in a month?", "answer", "$" + s(l, "monthlyLimit"))));
        });
        s.on("GET", "v2/deposits", r -> {
            JsonArray out = new JsonArray();
            JsonArray all = s.a("deposits");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject d = all.get(i).getAsJsonObject().deepCopy();
                d.remove("front");
                d.remove("back");
                out.add(d);
            }
            return obj("postedDepositSummary", out, "pagination",
                    obj("pageNumber", "1", "totalPages", "1", "totalNumberOfRecords", String.valueOf(out.size())));
        });
        s.on("GET", "v2/deposits/([^/]+)/checkImages", r -> {
            need(find(s.a("deposits"), "depositId", r.g(1)), "Deposit");
            String host = "https://" + r.headers.getFirst("Host") + "/v2/deposits/" + r.g(1) + "/images/";
            return obj("checkImageUrls", List.of(host + "front", host + "back"));
        });
        s.on("GET", "v2/deposits/([^/]+)/images/(front|back)", r -> {
            JsonObject d = need(find(s.a("deposits"), "depositId", r.g(1)), "Deposit");
            String image = s(d, r.g(2));
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                bytes = Base64.getDecoder().decode(s(s.o("content"), "checkImagePng"));
            }
            return new BankServer.Res(200, bytes, "image/png");
        });
    }

    /**
     * The older deposit protocol: one servlet, the service named by serviceID in the form, answers with opstatus. The
     * servlet's route is Content's, as its help services answer before sign-in; it hands the other services here.
     */
    static Object servlet(BankServer s, Req r) throws Exception {
        s.signedIn(r);
        try {
            switch (String.valueOf(r.p("serviceID"))) {
                case "GetRDCAccounts":
                    // What is left of today's limit, which the app counts each deposit against (a check's own limit is
                    // the deposit's to check).
                    String left = BankServer.money(leftToday(s));
                    List<JsonElement> out = new ArrayList<>();
                    for (JsonElement e : Accounts.all(s)) {
                        JsonObject a = e.getAsJsonObject();
                        if (!Accounts.external(a) && List.of("DDA", "SDA", "MMA").contains(s(a, "accountType"))) {
                            JsonObject v = Accounts.view(s, a);
                            out.add(BankServer.merge(BankServer.copy(v, "accountId", "accountNickname",
                                    "accountType", "accountNumberPvtEncrypt", "maskedAccountNumber"), obj("remAmtLimit", left,
                                    "availableBalancePvtEncrypt", "$" + grouped(num(v, "availableBalancePvtEncrypt")))));
                        }
                    }
                    return obj("opstatus", 0, "remAmtLimit", left, "RDCAccounts", arr(out));
                case "UploadRDCFrontImage":
                case "UploadRDCBackImage":
                    String image = r.p("checkImage");
                    if (image == null || image.isBlank()) throw new Fail(400, "IMAGE_REQUIRED", "The check image is missing");
                    // Sent in the URL-safe alphabet; kept in the standard one, as the other images are.
                    s.o("depositDraft").addProperty(r.p("serviceID").contains("Front") ? "front" : "back",
                            image.replace('-', '+').replace('_', '/'));
                    return obj("opstatus", 0);
                case "DepositECheck":
                    JsonObject d = deposit(s, r.p("toAccountId"), r.p("depositAmountPvtEncrypt"));
                    d.addProperty("depositAmountPvtEncrypt", grouped(num(d, "depositAmountPvtEncrypt")));
                    return obj("opstatus", 0, "deposit", List.of(d), "descDS", new JsonArray());
                default:
                    throw new Fail(404, "404", "No stand-in for service " + r.p("serviceID"));
            }
        } catch (Fail f) {
            return obj("opstatus", -1, "errmsg", f.getMessage(), "errorCodes", f.code, "errorMsg", f.getMessage());
        }
    }

    /**
     * Money as the older protocol's screens show it, grouped with two decimals ("1,375.60"): the deposit screens show
     * the account's available balance as sent, and the confirmation the amount after a dollar sign.
     */
    private static String grouped(BigDecimal b) {
        return String.format(java.util.Locale.US, "%,.2f", b);
    }

    /** The most that can be deposited now: a check's limit, or what is left of today's. */
    private static BigDecimal remaining(BankServer s) {
        return num(s.o("depositLimits"), "itemLimit").min(leftToday(s));
    }

    /** What is left of today's deposit limit. */
    private static BigDecimal leftToday(BankServer s) {
        JsonObject l = s.o("depositLimits");
        return num(l, "dailyLimit").subtract(num(l, "usedToday")).max(BigDecimal.ZERO);
    }

    /** A check deposited from the draft's two images: kept as pending on the account, counted against today's limit. */
    private static JsonObject deposit(BankServer s, String accountId, String amountText) {
        JsonObject draft = s.o("depositDraft");
        if (!draft.has("front") || !draft.has("back")) {
            throw new Fail(400, "IMAGES_REQUIRED", "Take pictures of the front and back of the check first");
        }
        JsonObject a = Accounts.account(s, accountId);
        BigDecimal amount = amount(amountText);
        JsonObject limits = s.o("depositLimits");
        if (amount.compareTo(remaining(s)) > 0) {
            throw new Fail(400, "DEPOSIT_LIMIT", "This deposit is over your limit of $" + grouped(remaining(s)));
        }
        limits.addProperty("usedToday", BankServer.money(amount.add(num(limits, "usedToday"))));
        String id = s.newId("D");
        JsonObject t = Accounts.post(s, a, amount, "Mobile check deposit", "Deposit");
        t.addProperty("status", "Pending");
        a.addProperty("availableBalancePvtEncrypt", BankServer.money(num(a, "availableBalancePvtEncrypt").subtract(amount)));
        JsonObject d = obj("depositId", id, "confirmationNumber", id, "depositStatus", "SUBMITTED", "depositDate", BankServer.today(),
                "depositAmountPvtEncrypt", BankServer.money(amount), "accountId", s(a, "accountId"),
                "accountNickname", s(a, "accountNickname"), "accountNumberPvtEncrypt", s(a, "accountNumberPvtEncrypt"),
                "accountType", s(a, "accountType"), "front", draft.get("front"), "back", draft.get("back"));
        s.a("deposits").add(d);
        s.data.add("depositDraft", new JsonObject());
        return obj("accountType", s(a, "accountType"), "accountNickname", s(a, "accountNickname"),
                "accountNumberPvtEncrypt", s(a, "accountNumberPvtEncrypt"), "depositAmountPvtEncrypt", BankServer.money(amount),
                "confirmationNumber", id, "delayedProcessingIndicator", false, "depositRisk", new JsonArray(), "affectedField", null);
    }
}
