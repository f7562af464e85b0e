// Local stand-in for the bank's servers: accounts and balances, transactions (posted, pending,
// search), check images, statements and documents, nicknames, CD management, order checks, deposit slips and
// envelopes, the overdraft transfer service.
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Accounts {
    private Accounts() {}

    static void register(BankServer s) {
        // Account lists: the deposit and invest summaries that the snapshot and the older calls read.
        s.on("GET", "v1/accounts|(?:v1/)?customers/[^/]+/accounts|rdcaccounts", r -> summary(s, r));
        s.on("GET", "accounts", r -> summary(s, r));
        s.on("GET", "accounts/([^/]+)", r -> obj("account", view(s, account(s, r.g(1)))));
        s.on("POST|PATCH", "accounts/([^/]+)", r -> update(s, r));
        s.on("PATCH", "accounts/([^/]+)/product", r -> {
            JsonObject a = account(s, r.g(1));
            JsonObject product = need(find(s.o("content").getAsJsonObject("products").getAsJsonArray("products"),
                    "productId", r.p("productId")), "Product");
            a.addProperty("productId", s(product, "productId"));
            a.addProperty("productDescription", s(product, "productName"));
            return null;
        });
        s.on("GET", "accounts/([^/]+)/transactions", r -> transactions(s, r));
        s.on("GET", "accounts/([^/]+)/transactions/([^/]+)/checkimages", r -> {
            check(s, r);
            String host = "https://" + r.headers.getFirst("Host") + "/" + r.path.replaceFirst("^/", "") + "/";
            return obj("checkImageUrls", List.of(host + "front", host + "back"));
        });
        s.on("GET", "accounts/([^/]+)/transactions/([^/]+)/checkimages/(front|back)", r -> new BankServer.Res(200,
                java.util.Base64.getDecoder().decode(s(check(s, r).getAsJsonObject("checkImages"), r.g(3))), "image/png"));
        s.on("GET", "terms", r -> s.o("content").get("cdTerms"));
        // Statements, tax forms and letters; a document downloads as a small PDF.
        s.on("GET", "documents", r -> documents(s, r));
        s.on("GET", "documents/([^/]+)", r -> new BankServer.Res(200, pdf(s, need(find(s.a("documents"), "documentId", r.g(1)),
                "Document")), "application/pdf"));
        s.on("GET", "v1/forms", r -> obj("forms", s.a("documents")));
        s.on("POST|PUT", "consent(?:/[^/]+)?", r -> obj("consentId", 1, "consentStatus", r.p("consentStatus"), "status", "SUCCESS"));
        // Check orders.
        // Newest first: the app takes the first order as the last one placed.
        s.on("GET", "accounts/([^/]+)/orderChecksStatus", r -> {
            List<JsonElement> orders = new ArrayList<>();
            for (JsonElement e : s.a("checkOrders")) {
                if (r.g(1).equals(s(e.getAsJsonObject(), "accountId"))) orders.add(e);
            }
            orders.sort((a, b) -> s(b.getAsJsonObject(), "orderTimeStamp").compareTo(s(a.getAsJsonObject(), "orderTimeStamp")));
            JsonArray out = new JsonArray();
            orders.forEach(out::add);
            return out;
        });
        s.on("POST", "accounts/([^/]+)/checks", r -> {
            JsonObject a = account(s, r.g(1));
            s.a("checkOrders").add(obj("accountId", s(a, "accountId"), "accountNumber", s(a, "accountNumberPvtEncrypt"),
                    "bankCode", "LOCAL", "orderNumber", s.newId("CO"), "orderStatus", "INPROCESS",
                    "orderTimeStamp", BankServer.now()));
            return new JsonObject();
        });
        // Deposit slips and envelopes: the order is kept, to go to the customer's mailing address.
        s.on("POST", "solrerel", r -> {
            JsonObject mailing = null;
            for (JsonElement e : Auth.customer(s).getAsJsonArray("postAddresses")) {
                if ("Mailing".equals(s(e.getAsJsonObject(), "addressType"))) mailing = e.getAsJsonObject();
            }
            s.a("depositSlipOrders").add(obj("orderNumber", s.newId("DS"), "depositSlips", "true".equals(r.p("orderSolreRel")),
                    "envelopes", "true".equals(r.p("orderEnvelopes")), "mailingAddress", mailing, "orderTimeStamp", BankServer.now()));
            return ok();
        });
    }

    // ---------------------------------------------------------------- state

    static JsonArray all(BankServer s) {
        return s.a("accounts");
    }

    static JsonObject account(BankServer s, String id) {
        JsonObject a = find(all(s), "accountId", id);
        if (a == null) a = find(all(s), "accountNumberPvtEncrypt", id);
        return need(a, "Account " + id);
    }

    static boolean external(JsonObject a) {
        return a.has("externalAccountIndicator") && a.get("externalAccountIndicator").getAsBoolean();
    }

    /** Adds to (or, negative, takes from) the balances and records a posted transaction. */
    static JsonObject post(BankServer s, JsonObject a, BigDecimal amount, String description, String type) {
        return post(s, a, amount, description, type, null);
    }

    /** As post, with the buckets that the amount goes to or comes from (the rest: core savings). */
    static JsonObject post(BankServer s, JsonObject a, BigDecimal amount, String description, String type, JsonElement buckets) {
        if (!external(a)) {
            BigDecimal available = num(a, "availableBalancePvtEncrypt");
            if (amount.signum() < 0 && available.add(amount).signum() < 0 && !"CREDIT".equals(s(a, "kind"))) {
                throw new Fail(400, "INSUFFICIENT_FUNDS", "There isn't enough money in " + s(a, "accountNickname"));
            }
            a.addProperty("availableBalancePvtEncrypt", BankServer.money(available.add(amount)));
            a.addProperty("currentBalancePvtEncrypt", BankServer.money(num(a, "currentBalancePvtEncrypt").add(amount)));
            Savings.credit(s, a, amount, buckets);
        }
        if (!a.has("transactions")) a.add("transactions", new JsonArray());
        JsonArray list = a.getAsJsonArray("transactions");
        JsonObject t = obj("transactionId", s.newId("T"), "postingDate", BankServer.today(), "effectiveDate", BankServer.today(),
                "amount", BankServer.money(amount), "balance", s(a, "currentBalancePvtEncrypt"), "description", description,
                "status", "Posted", "type", type, "transactionSequenceNumber", list.size() + 1, "checkTransactionIndicator", false);
        list.add(t);
        return t;
    }

    /** The account as the app's models read it, with the aliases that its parsers use. */
    static JsonObject view(BankServer s, JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("transactions");
        String id = s(a, "accountId");
        String number = s(a, "accountNumberPvtEncrypt");
        v.addProperty("id", id);
        v.addProperty("cfiid", id);
        v.addProperty("accIndex", id);
        v.addProperty("accType", s(a, "accountType"));
        v.addProperty("nickName", s(a, "accountNickname"));
        v.addProperty("nickname", s(a, "accountNickname"));
        v.addProperty("accNickname", s(a, "accountNickname"));
        v.addProperty("accountNumber", number);
        v.addProperty("maskedAccountNumber", number == null ? null : "••" + number.substring(Math.max(0, number.length() - 4)));
        v.addProperty("availableBalance", s(a, "availableBalancePvtEncrypt"));
        v.addProperty("currentBalance", s(a, "currentBalancePvtEncrypt"));
        v.addProperty("accountAvailableBalancePvtEncrypt", s(a, "availableBalancePvtEncrypt"));
        v.addProperty("balanceWithInterestAccruedPvtEncrypt", s(a, "currentBalancePvtEncrypt"));
        v.addProperty("balanceWithInterestAccrued", s(a, "currentBalancePvtEncrypt"));
        v.addProperty("accountDetailUrl", "/accounts/" + id);
        v.addProperty("transactionSummaryUrl", "/accounts/" + id + "/transactions");
        v.addProperty("isTransferEligibleFrom", a.get("transferFromIndicator").getAsBoolean());
        v.addProperty("isTransferEligibleTo", a.get("transferToIndicator").getAsBoolean());
        if ("DDA".equals(s(a, "accountType")) && !external(a)) {
            // The account that covers the checking account's overdrafts (overdraft transfer service), if one is set up.
            JsonArray ots = new JsonArray();
            String covering = s(a, "otsAccountId");
            if (covering != null && !"-1".equals(covering)) {
                JsonObject c = account(s, covering);
                ots.add(obj("accountId", s(c, "accountId"), "accountName", s(c, "accountNickname"), "accountLabel",
                        s(c, "productDescription"), "routingNumber", s(c, "routingNumber"), "availableBalance",
                        s(c, "availableBalancePvtEncrypt")));
            }
            v.add("otsAccounts", ots);
        }
        JsonArray buckets = Savings.buckets(s, id);
        if (buckets != null) {
            JsonArray boosters = new JsonArray();
            for (JsonElement b : s.a("boosters")) {
                if (id.equals(s(b.getAsJsonObject(), "accountId"))) {
                    boosters.add(BankServer.copy(b.getAsJsonObject(), "boosterType", "boosterStatus"));
                }
            }
            v.add("stkSummary", obj("bucketSummary", obj("count", buckets.size()), "boosterSummary", boosters));
        }
        return v;
    }

    private static Object summary(BankServer s, BankServer.Req r) {
        boolean withExternal = !"false".equals(r.p("isExternal")) && r.path.endsWith("accounts")
                && !r.path.contains("customers/") && !r.path.contains("v1/");
        boolean billPay = "true".equals(r.p("isBillPayEligible"));
        boolean rdc = r.path.endsWith("rdcaccounts");
        List<JsonElement> deposit = new ArrayList<>();
        for (JsonElement e : all(s)) {
            JsonObject a = e.getAsJsonObject();
            if (external(a) && !withExternal || "CLOSED".equals(s(a, "accountStatus"))
                    || (billPay || rdc) && !List.of("DDA", "MMA", "SDA").contains(s(a, "accountType"))
                    || billPay && "SDA".equals(s(a, "accountType"))) {
                continue;
            }
            deposit.add(view(s, a));
        }
        JsonObject accounts = obj("deposit", obj("accountSummary", arr(deposit)),
                "invest", obj("accountSummary", Invest.accountSummaries(s)),
                "creditcard", obj("accountSummary", new JsonArray()));
        return obj("accounts", accounts, "accountSummary", arr(deposit), "isNewCustomer", obj("deposits", false),
                "cif", s(Auth.customer(s), "cif"));
    }

    /** Nickname change, external-account link reset, and the CD instructions (renewal, early withdrawal). */
    private static Object update(BankServer s, BankServer.Req r) {
        JsonObject a = account(s, r.g(1));
        String instruction = r.p("cdInstruction");
        if (r.p("accountNickname") != null) {
            if (r.p("accountNickname").isBlank()) throw new Fail(400, "NICKNAME_REQUIRED", "Enter a nickname for this account");
            a.addProperty("accountNickname", r.p("accountNickname").trim());
        } else if (r.p("otsAccountId") != null) {
            a.addProperty("otsAccountId", r.p("otsAccountId"));
        } else if ("earlyWithdrawal".equals(instruction)) {
            JsonObject to = account(s, r.p("transferAccountId"));
            BigDecimal balance = num(a, "currentBalancePvtEncrypt");
            BigDecimal penalty = num(a, "earlyWithdrawalPenalty");
            post(s, a, balance.negate(), "Early withdrawal to " + s(to, "accountNickname"), "Adjustment");
            post(s, to, balance.subtract(penalty), "Early withdrawal from " + s(a, "accountNickname"), "Deposit");
            a.addProperty("accountStatus", "CLOSED");
            a.addProperty("acctClosedDate", BankServer.today());
            return obj("status", "SUCCESS", "amountPvtEncrypt", BankServer.money(balance.subtract(penalty)),
                    "penaltyAmount", BankServer.money(penalty), "confirmationNumber", s.newId("EW"));
        } else if ("currentTermInterestOptions".equals(instruction)) {
            interestOptions(s, a, r.jo().has("cda") ? r.jo().getAsJsonObject("cda") : r.jo());
        } else if (instruction != null) {
            JsonObject cda = r.jo().has("cda") ? r.jo().getAsJsonObject("cda") : r.jo();
            // atMaturity or duringGracePeriod: the CD's instructions for its next term are the ones sent.
            JsonObject next = need(cda.getAsJsonObject("cdInstructionDetails"), "cdInstructionDetails").deepCopy();
            JsonObject held = a.getAsJsonObject("cdInstructionDetails");
            // This term's interest stays as the bank holds it (currentTermInterestOptions): the instructions sent are the next term's.
            if (held != null && held.has("currentTermInterestOptions")) next.add("currentTermInterestOptions", held.get("currentTermInterestOptions"));
            a.add("cdInstructionDetails", next);
            a.addProperty("nextTermInstruction", s(next, "nextTermInstruction"));
        } else if ("add".equals(r.p("action")) || "update".equals(r.p("action"))) {
            // The account a Zelle payment leaves: the answer gives it under its type with the id it is sent from.
            return obj(s(a, "accountType").toLowerCase(), obj("cfiid", s(view(s, a), "cfiid")));
        } else {
            throw new Fail(400, "NOTHING_TO_UPDATE", "No change was given");
        }
        // The account again, also under its type, where a CD's saved instructions are read (setAccountDetailByType).
        return obj("account", view(s, a), s(a, "accountType").toLowerCase(), view(s, a), "status", "SUCCESS");
    }

    /**
     * How the CD pays its interest this term (cdInstructionDetails.currentTermInterestOptions, where the app reads it):
     * the posting frequency and the disbursement that the CD's term offers (the terms' interest options), and for a
     * transfer the customer's account that takes it, open and able to take deposits, of the kind the option names.
     */
    private static void interestOptions(BankServer s, JsonObject a, JsonObject cda) {
        JsonObject details = need(cda.getAsJsonObject("cdInstructionDetails"), "cdInstructionDetails");
        JsonObject sent = need(details.getAsJsonObject("currentTermInterestOptions"), "currentTermInterestOptions");
        JsonObject term = need(find(s.o("content").getAsJsonObject("cdTerms").getAsJsonArray("terms"), "term", s(a, "productTerm")), "Term");
        JsonObject frequency = find(term.getAsJsonArray("interestPostingFrequencies"), "frequency", s(sent, "postingFrequency"));
        if (frequency == null) throw new Fail(400, "INVALID_FREQUENCY", "This CD can't pay its interest that often.");
        String option = s(sent, "disbursementOption");
        boolean transfer = "TransferToInternal".equals(option) || "TransferToExternal".equals(option);
        if (option == null || !frequency.getAsJsonArray("interestDisbursementOptions").contains(new com.google.gson.JsonPrimitive(transfer ? "OnlineTransfer" : option))) {
            throw new Fail(400, "INVALID_DISBURSEMENT", "This CD can't pay its interest that way.");
        }
        JsonObject kept = obj("disbursementOption", option, "postingFrequency", s(frequency, "frequency"));
        if (transfer) {
            JsonObject to = account(s, s(sent, "disbursementAccountId"));
            if (external(to) != "TransferToExternal".equals(option) || !"Active".equals(s(to, "accountStatus"))
                    || !to.get("eligible").getAsBoolean() || !List.of("DDA", "SDA", "MMA").contains(s(to, "accountType"))) {
                throw new Fail(400, "ACCOUNT_NOT_ELIGIBLE", "Interest can't be paid into " + s(to, "accountNickname") + ".");
            }
            kept.addProperty("disbursementAccountId", s(to, "accountId"));
            kept.addProperty("disbursementAccountNumber", s(to, "accountNumberPvtEncrypt"));
        } else if ("Check".equals(option)) {
            kept.addProperty("disbursementAccountId", "-1");
        }
        if (!a.has("cdInstructionDetails")) a.add("cdInstructionDetails", new JsonObject());
        a.getAsJsonObject("cdInstructionDetails").add("currentTermInterestOptions", kept);
    }

    private static Object transactions(BankServer s, BankServer.Req r) {
        JsonObject a = account(s, r.g(1));
        String status = r.p("status");
        String from = r.p("fromDate");
        String to = r.p("toDate");
        String text = r.p("searchText", "description", "keyword", "q");
        List<JsonElement> out = new ArrayList<>();
        JsonArray list = a.has("transactions") ? a.getAsJsonArray("transactions") : new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject t = list.get(i).getAsJsonObject();
            String date = s(t, "postingDate");
            if (status != null && !status.equalsIgnoreCase(s(t, "status"))
                    || from != null && date != null && date.compareTo(from) < 0
                    || to != null && date != null && date.compareTo(to) > 0
                    || text != null && !s(t, "description").toLowerCase(Locale.US).contains(text.toLowerCase(Locale.US))) {
                continue;
            }
            out.add(transaction(t));
        }
        return obj("transaction", arr(out), "accountId", s(a, "accountId"),
                "pagination", obj("pageNumber", 1, "totalPages", 1, "totalNumberOfRecords", out.size()));
    }

    /** The check transaction of the path's account and transaction ids, with the images the bank keeps of it. */
    private static JsonObject check(BankServer s, BankServer.Req r) {
        JsonObject a = account(s, r.g(1));
        JsonObject t = need(find(a.getAsJsonArray("transactions"), "transactionId", r.g(2)), "Transaction");
        if (!t.has("checkImages")) throw new Fail(404, "NO_CHECK_IMAGE", "This transaction has no check image");
        return t;
    }

    /** A transaction as the app's TransactionResponse reads it; a pending one is not posted yet. */
    private static JsonObject transaction(JsonObject t) {
        boolean pending = "Pending".equals(s(t, "status"));
        return obj("transactionId", s(t, "transactionId"), "transactionPostingDate", pending ? null : s(t, "postingDate"),
                "transactionEffectiveDate", s(t, "effectiveDate"), "transactionAmountPvtEncrypt", s(t, "amount"),
                "transactionBalancePvtEncrypt", pending ? null : s(t, "balance"), "transactionDescription", s(t, "description"),
                "transactionStatus", s(t, "status"), "transactionType", s(t, "type"),
                "transactionSequenceNumber", t.get("transactionSequenceNumber"),
                "checkTransactionIndicator", t.has("checkImages"), "transactionCheckNumberPvtEncrypt", s(t, "checkNumber"));
    }

    /** The document as a one-page PDF that names it, its account and its date. */
    private static byte[] pdf(BankServer s, JsonObject d) {
        JsonObject a = s(d, "accountId") == null ? null : account(s, s(d, "accountId"));
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 72 720 Td 20 TL");
        for (String line : new String[] {s(d, "documentName"), a == null ? "" : s(a, "accountNickname") + " " + s(a, "accountNumberPvtEncrypt"),
                (d.has("taxYear") ? "Tax year " + s(d, "taxYear") + ", issued " : "Issued ") + s(d, "uploadDate")}) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj T*");
        }
        String stream = text.append(" ET").toString();
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Object documents(BankServer s, BankServer.Req r) {
        String type = r.p("docType") == null ? "STATEMENTS" : r.p("docType").toUpperCase(Locale.US);
        String year = r.p("year");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.a("documents")) {
            JsonObject d = e.getAsJsonObject();
            if (type.equals(s(d, "docType")) && (year == null || s(d, "uploadDate").startsWith(year))) out.add(d);
        }
        String key = switch (type) {
            case "TAXFORMS" -> "taxForms";
            case "CORRESPONDENCE" -> "correspondence";
            default -> "statements";
        };
        return obj(key, arr(out));
    }
}
