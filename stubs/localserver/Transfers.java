// Local stand-in for the bank's servers: transfers between the customer's accounts, external and
// invest accounts (now or scheduled, edit, cancel, history), and linking and verifying external
// accounts (link tokens, institutions, trial deposits).
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Transfers {
    private Transfers() {}

    static void register(BankServer s) {
        s.on("GET", "v3/customers/[^/]+/transfer-accounts", r -> transferAccounts(s));
        s.on("GET", "transfer", r -> "withdrawalDate".equals(r.p("include"))
                ? obj("transferWithdrawalDateResponse", obj("withdrawalDate", withdrawal(r.p("deliveryDate")),
                        "transferSpeed", r.p("transferSpeed"), "deliveryDate", r.p("deliveryDate")))
                : obj("transferSpeedResponse", speeds(s, r.p("fromAccountId"), r.p("toAccountId"))));
        s.on("GET", "transfers/([^/]+)", r -> {
            JsonObject t = transfer(s, r.g(1));
            if ("speed".equals(r.p("include"))) {
                return obj("transferSpeedResponse", speeds(s, s(t, "fromAccountId"), s(t, "toAccountId")));
            }
            JsonObject v = view(s, t);
            return BankServer.merge(obj("transfer", v), v);
        });
        s.on("GET", "transfers", r -> history(s, r));
        s.on("POST", "v2/customers/[^/]+/transfers|transfers", r -> submitted(submit(s, r.jo(), null)));
        s.on("PUT", "v2/customers/[^/]+/transfers/([^/]+)", r -> submitted(submit(s, r.jo(), transfer(s, r.g(1)))));
        s.on("DELETE", "v2/customers/[^/]+/transfers/([^/]+)|transfers/([^/]+)", r -> {
            JsonObject t = transfer(s, r.g(1) != null ? r.g(1) : r.g(2));
            if (!"Scheduled".equals(s(t, "status"))) {
                throw new Fail(400, "NOT_CANCELABLE", "Only a scheduled transfer can be canceled");
            }
            // Next transfer only: a series goes on from the one after it (or ends, that one its last); all (and a
            // one-time transfer): it is cancelled, and with a series, the scheduled transfers edited out of it.
            if ("NEXT".equals(r.p("occurrence")) && !"OneTime".equals(s(t, "frequency"))) {
                onward(t, BigDecimal.ZERO, "Cancelled");
            } else {
                t.addProperty("status", "Cancelled");
                for (JsonElement e : s.a("transfers")) {
                    JsonObject x = e.getAsJsonObject();
                    if (s(t, "transferId").equals(s(x, "seriesId")) && "Scheduled".equals(s(x, "status"))) x.addProperty("status", "Cancelled");
                }
            }
            return obj("status", "SUCCESS", "transferId", s(t, "transferId"));
        });
        // External accounts: link through the link SDK's token flow, or verify by trial deposits.
        s.on("GET", "external-accounts/institutions/(?:re-)?link-token", r -> {
            JsonObject t = obj("linkToken", "link-local-" + s.newId(""), "expiration", LocalDate.now().plusDays(1) + "T00:00:00Z");
            s.a("linkTokens").add(t);
            return t;
        });
        s.on("POST|PUT", "external-accounts/institutions/access-token", r -> {
            if ("POST".equals(r.method)) {
                link(s, r.p("publicToken"));
            } else {
                JsonObject c = need(find(s.a("institutions"), "connectionId", r.p("connectionId")), "Connection");
                c.addProperty("connectionStatus", r.p("status") == null ? "active" : r.p("status"));
            }
            return null;
        });
        s.on("GET", "external-accounts/customer-institutions", r -> obj("institutions", s.a("institutions")));
        s.on("DELETE", "external-accounts/customer-institutions/([^/]+)", r -> {
            BankServer.remove(s.a("institutions"), need(find(s.a("institutions"), "connectionId", r.g(1)), "Connection"));
            // Its accounts go. Their transfers stay in the history, each with the account as it was; no money moves
            // with them any more, so the scheduled ones are cancelled.
            for (JsonElement e : Accounts.all(s)) {
                if (!r.g(1).equals(s(e.getAsJsonObject(), "aggregatorConnectionId"))) continue;
                String id = s(e.getAsJsonObject(), "accountId");
                for (JsonElement x : s.a("transfers")) {
                    JsonObject t = x.getAsJsonObject();
                    for (String side : new String[] {"fromAccount", "toAccount"}) {
                        if (!id.equals(s(t, side + "Id"))) continue;
                        t.add(side, accountView(s, id));
                        if ("Scheduled".equals(s(t, "status"))) t.addProperty("status", "Cancelled");
                    }
                }
            }
            Accounts.all(s).asList().removeIf(e -> r.g(1).equals(s(e.getAsJsonObject(), "aggregatorConnectionId")));
            return null;
        });
        s.on("GET", "external-accounts/summary", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : Accounts.all(s)) {
                JsonObject a = e.getAsJsonObject();
                String connection = s(a, "aggregatorConnectionId");
                if (connection != null && (r.p("connectionId") == null || connection.equals(r.p("connectionId")))) {
                    String n = s(a, "accountNumberPvtEncrypt");
                    out.add(obj("accountId", s(a, "accountId"), "connectionId", connection, "institutionId", s(a, "bankName"),
                            "partialAccountNumber", n.substring(n.length() - 4), "accountName", s(a, "accountNickname"),
                            "officialName", s(a, "accountNickname"), "accountType", "depository",
                            "accountSubType", "SDA".equals(s(a, "accountType")) ? "savings" : "checking"));
                }
            }
            return obj("accounts", arr(out));
        });
        s.on("POST", "(?:v1/)?customers/[^/]+/external-accounts(/[a-zA-Z/-]*)?", r -> verify(s, r));
        s.on("GET", "(?:v1/)?customers/[^/]+/external-accounts", r -> {
            List<JsonElement> out = new ArrayList<>();
            Accounts.all(s).forEach(e -> { if (Accounts.external(e.getAsJsonObject())) out.add(Accounts.view(s, e.getAsJsonObject())); });
            return obj("accounts", arr(out));
        });
    }

    static JsonObject transfer(BankServer s, String id) {
        return need(find(s.a("transfers"), "transferId", id), "Transfer " + id);
    }

    private static JsonObject submitted(JsonObject t) {
        return obj("transferId", s(t, "transferId"), "runType", "ONLINE", "transferStatus", s(t, "status"),
                "fromAccount", new JsonObject(), "toAccount", new JsonObject());
    }

    /** Finds a bank, external or invest account by id (or number). */
    static JsonObject anyAccount(BankServer s, String id) {
        JsonObject a = find(Accounts.all(s), "accountId", id);
        if (a == null) a = find(Accounts.all(s), "accountNumberPvtEncrypt", id);
        if (a == null) a = Invest.cashAccount(s, id);
        return need(a, "Account " + id);
    }

    /** Creates (or, given an existing one, changes) a transfer; one due today moves the money now. */
    static JsonObject submit(BankServer s, JsonObject req, JsonObject existing) {
        JsonObject from = req.has("from") ? req.getAsJsonObject("from") : new JsonObject();
        JsonObject to = req.has("to") ? req.getAsJsonObject("to") : new JsonObject();
        JsonObject plan = req.has("plan") && req.get("plan").isJsonObject() ? req.getAsJsonObject("plan") : new JsonObject();
        String fromId = first(s(from, "accountIdPvtEncrypt"), s(from, "numberPvtEncrypt"), s(req, "fromAccountId"),
                existing == null ? null : s(existing, "fromAccountId"));
        String toId = first(s(to, "accountIdPvtEncrypt"), s(to, "numberPvtEncrypt"), s(req, "toAccountId"),
                existing == null ? null : s(existing, "toAccountId"));
        JsonObject fromAccount = anyAccount(s, fromId);
        JsonObject toAccount = anyAccount(s, toId);
        if (fromAccount == toAccount) throw new Fail(400, "SAME_ACCOUNT", "Choose two different accounts");
        if (!fromAccount.get("transferFromIndicator").getAsBoolean() || !toAccount.get("transferToIndicator").getAsBoolean()) {
            throw new Fail(400, "NOT_ELIGIBLE", "A transfer between these accounts isn't allowed");
        }
        BigDecimal amount = amount(first(s(req, "amountPvtEncrypt"), s(req, "transferAmountPvtEncrypt"), s(req, "amount"),
                existing == null ? null : s(existing, "amount")));
        // The next transfer only of a series: it goes once, as changed, and the series goes on from the one after it (or
        // ends, that one its last).
        // That transfer keeps its tie to the series (seriesId), so that cancelling the series cancels it too.
        String series = null;
        if (existing != null && "NEXT".equals(s(plan, "occurrence")) && !"OneTime".equals(s(existing, "frequency"))) {
            onward(existing, amount, "Completed");
            series = s(existing, "transferId");
            existing = null;
        }
        String date = first(s(plan, "startDate"), s(req, "transferDate"), BankServer.today());
        if (date.length() > 10) date = date.substring(0, 10);
        JsonObject t = existing != null ? existing : obj("transferId", s.newId("TR"), "createdDate", BankServer.today(), "seriesId", series);
        BankServer.merge(t, obj("fromAccountId", s(fromAccount, "accountId"), "toAccountId", s(toAccount, "accountId"),
                "amount", BankServer.money(amount), "transferDate", date, "comment", s(req, "comment"),
                "frequency", first(s(plan, "frequency"), "OneTime"), "transferSpeed", first(s(plan, "transferSpeed"), "Standard"),
                "fromBuckets", from.get("buckets"), "toBuckets", to.get("buckets")));
        // The end of a series that the app sends (its number of transfers, last day or amount limit); an edit sends none
        // and keeps the one it had.
        String end = s(plan, "endDate");
        if (s(plan, "count") != null || end != null || s(plan, "amountLimitPvtEncrypt") != null) {
            BankServer.merge(t, obj("count", s(plan, "count"), "endDate", end == null ? null : end.substring(0, 10),
                    "amountLimit", s(plan, "amountLimitPvtEncrypt"), "transfersDone", 0, "amountSent", "0.00"));
        }
        if (date.compareTo(BankServer.today()) <= 0) {
            execute(s, t, fromAccount, toAccount, amount);
        } else {
            t.addProperty("status", "Scheduled");
        }
        // held once the money moved or was scheduled: a refused transfer leaves no record
        if (existing == null) s.a("transfers").add(t);
        return t;
    }

    private static void execute(BankServer s, JsonObject t, JsonObject from, JsonObject to, BigDecimal amount) {
        Accounts.post(s, from, amount.negate(), "Transfer to " + s(to, "accountNickname"), "Adjustment", t.get("fromBuckets"));
        Accounts.post(s, to, amount, "Transfer from " + s(from, "accountNickname"), "Deposit", t.get("toBuckets"));
        t.addProperty("status", Accounts.external(from) || Accounts.external(to) ? "InProcess" : "Completed");
        t.addProperty("transferDate", BankServer.today());
    }

    private static JsonArray speeds(BankServer s, String fromId, String toId) {
        boolean external = Accounts.external(anyAccount(s, fromId)) || Accounts.external(anyAccount(s, toId));
        JsonArray out = new JsonArray();
        String today = BankServer.today();
        out.add(obj("transferSpeed", "Standard", "deliveryDate", external ? LocalDate.now().plusDays(3).toString() : today,
                "withdrawalDate", today, "transferfrequency", "One time transfer"));
        if (external) {
            out.add(obj("transferSpeed", "NextDay", "deliveryDate", LocalDate.now().plusDays(1).toString(),
                    "withdrawalDate", today, "transferfrequency", "One time transfer"));
            // a series goes at the standard speed
            out.add(obj("transferSpeed", "Standard", "deliveryDate", LocalDate.now().plusDays(3).toString(),
                    "withdrawalDate", today, "transferfrequency", "Recurrence"));
        }
        return out;
    }

    private static String withdrawal(String delivery) {
        return delivery == null || delivery.length() < 10 ? BankServer.today() : delivery.substring(0, 10);
    }

    private static JsonObject accountView(BankServer s, String id) {
        JsonObject a = anyAccount(s, id);
        return BankServer.copy(a, "accountId", "accountNickname", "accountNumberPvtEncrypt", "accountStatus",
                "accountType", "availableBalancePvtEncrypt", "bankName", "externalAccountIndicator",
                "transferFromIndicator", "transferToIndicator");
    }

    /** The frequencies the app sends (its Frequency2 data), as its screens name them (their labels). */
    private static final java.util.Map<String, String> FREQUENCIES = java.util.Map.ofEntries(
            java.util.Map.entry("OneTime", "One time transfer"), java.util.Map.entry("WEEKLY", "Every week"),
            java.util.Map.entry("BIWEEKLY", "Every 2 weeks"), java.util.Map.entry("FORTNIGHTLY", "Every 15 days"),
            java.util.Map.entry("FOUR_WEEKS", "Every 4 weeks"), java.util.Map.entry("MONTHLY", "Once every month"),
            java.util.Map.entry("FIRST_BUSINESS_DAY_OF_MONTH", "First business day of every month"),
            java.util.Map.entry("LAST_BUSINESS_DAY_OF_MONTH", "Last business day of every month"),
            java.util.Map.entry("BIMONTHLY", "Every 2 months"), java.util.Map.entry("QUARTERLY", "Every 3 months"),
            java.util.Map.entry("FOUR_MONTHS", "Every 4 months"), java.util.Map.entry("SIX_MONTHS", "Every 6 months"),
            java.util.Map.entry("YEARLY", "Every year"));

    /** The day of a series' transfer after the one on that day, as its frequency (FREQUENCIES) spaces them. */
    private static LocalDate following(LocalDate day, String frequency) {
        return switch (frequency) {
            case "WEEKLY" -> day.plusWeeks(1);
            case "BIWEEKLY" -> day.plusWeeks(2);
            case "FORTNIGHTLY" -> day.plusDays(15);
            case "FOUR_WEEKS" -> day.plusWeeks(4);
            case "FIRST_BUSINESS_DAY_OF_MONTH" -> businessDay(day.plusMonths(1).withDayOfMonth(1), 1);
            case "LAST_BUSINESS_DAY_OF_MONTH" -> businessDay(day.plusMonths(1).withDayOfMonth(day.plusMonths(1).lengthOfMonth()), -1);
            case "BIMONTHLY" -> day.plusMonths(2);
            case "QUARTERLY" -> day.plusMonths(3);
            case "FOUR_MONTHS" -> day.plusMonths(4);
            case "SIX_MONTHS" -> day.plusMonths(6);
            case "YEARLY" -> day.plusYears(1);
            default -> day.plusMonths(1);
        };
    }

    /**
     * A series' next transfer done, made (for the amount) or cancelled (nothing sent): the series goes on to the one after
     * it, or, that one its last by the end it was given (its number of transfers, its last day, its amount limit sent),
     * ends with the status given.
     */
    private static void onward(JsonObject t, BigDecimal amount, String ended) {
        int done = t.has("transfersDone") ? t.get("transfersDone").getAsInt() + 1 : 1;
        BigDecimal sent = (t.has("amountSent") ? num(t, "amountSent") : BigDecimal.ZERO).add(amount);
        t.addProperty("transfersDone", done);
        t.addProperty("amountSent", BankServer.money(sent));
        LocalDate next = following(LocalDate.parse(s(t, "transferDate")), s(t, "frequency"));
        if (s(t, "count") != null && done >= Integer.parseInt(s(t, "count"))
                || s(t, "endDate") != null && next.isAfter(LocalDate.parse(s(t, "endDate")))
                || s(t, "amountLimit") != null && sent.compareTo(num(t, "amountLimit")) >= 0) {
            t.addProperty("status", ended);
        } else {
            t.addProperty("transferDate", next.toString());
        }
    }

    /** The day itself if it is a weekday, else the nearest weekday in the direction given (1 later, -1 earlier). */
    private static LocalDate businessDay(LocalDate day, int direction) {
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(direction);
        return day;
    }

    /** A transfer as the history and details screens read it. */
    static JsonObject view(BankServer s, JsonObject t) {
        JsonObject v = obj("transferId", s(t, "transferId"), "transferAmountPvtEncrypt", s(t, "amount"), "amountPvtEncrypt", s(t, "amount"),
                "transferStatus", s(t, "status"), "status", s(t, "status"), "transferType",
                "OneTime".equals(s(t, "frequency")) ? "ONE_TIME" : "RECURRING", "frequency", FREQUENCIES.get(s(t, "frequency")),
                "transferSpeed", s(t, "transferSpeed"), "comment", s(t, "comment"),
                "deliveryDate", stamp(s(t, "transferDate")), "transferDate", s(t, "transferDate"),
                "transferDetailUrl", "/transfers/" + s(t, "transferId"), "toJointOwner", "", "fromJointOwner", "",
                "isCancelable", "Scheduled".equals(s(t, "status")), "isEditable", "Scheduled".equals(s(t, "status")),
                "fromAccount", side(s, t, "fromAccount"), "toAccount", side(s, t, "toAccount"));
        // a series' end, as the transfer's details read it: its number of transfers and those left, its last day, its
        // amount limit and what is left of it
        if (s(t, "count") != null) {
            int count = Integer.parseInt(s(t, "count"));
            BankServer.merge(v, obj("numberOfTransfers", String.valueOf(count),
                    "numberOfTransfersRemaining", String.valueOf(count - t.get("transfersDone").getAsInt())));
        }
        if (s(t, "endDate") != null) v.addProperty("finalDeliveryDate", stamp(s(t, "endDate")));
        if (s(t, "amountLimit") != null) {
            BankServer.merge(v, obj("amountLimitPvtEncrypt", s(t, "amountLimit"),
                    "amountRemainingPvtEncrypt", num(t, "amountLimit").subtract(num(t, "amountSent"))));
        }
        return v;
    }

    /** A side of a transfer as the screens read it: the account the bank holds, or, removed since, as it was. */
    private static JsonObject side(BankServer s, JsonObject t, String side) {
        return t.has(side) ? t.getAsJsonObject(side) : accountView(s, s(t, side + "Id"));
    }

    /** A day as the transfer screens read a time stamp: its start, with the zone's offset (2026-12-21T00:00:00-0500). */
    private static String stamp(String date) {
        return LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    private static Object history(BankServer s, BankServer.Req r) {
        JsonArray inProcess = new JsonArray();
        JsonArray scheduled = new JsonArray();
        JsonArray historical = new JsonArray();
        boolean internalOnly = "false".equals(r.p("isExternal"));
        JsonArray all = s.a("transfers");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            JsonObject v = view(s, t);
            if (internalOnly && (v.getAsJsonObject("fromAccount").get("externalAccountIndicator").getAsBoolean()
                    || v.getAsJsonObject("toAccount").get("externalAccountIndicator").getAsBoolean())) {
                continue;
            }
            switch (s(t, "status")) {
                case "Scheduled" -> scheduled.add(v);
                case "InProcess" -> inProcess.add(v);
                default -> historical.add(v);
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(group("In-Process", inProcess));
        groups.add(group("Scheduled", scheduled));
        groups.add(group("Historical", historical));
        int n = inProcess.size() + scheduled.size() + historical.size();
        return obj("recordGroup", groups, "pagination", obj("pageNumber", "1", "totalPages", "1", "totalNumberOfRecords", String.valueOf(n)));
    }

    private static JsonObject group(String name, JsonArray records) {
        JsonArray header = new JsonArray();
        header.add(obj("attributeName", "transferType", "attributeValue", name));
        return obj("recordGroupHeader", header, "record", records);
    }

    private static Object transferAccounts(BankServer s) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : Accounts.all(s)) {
            JsonObject a = e.getAsJsonObject();
            if (!"CLOSED".equals(s(a, "accountStatus"))) {
                out.add(transferAccount(a, Accounts.external(a) ? "EXTERNAL" : "DEPOSIT", Savings.buckets(s, s(a, "accountId"))));
            }
        }
        for (JsonElement e : Invest.cashAccounts(s)) out.add(transferAccount(e.getAsJsonObject(), "INVEST", null));
        return obj("accounts", arr(out), "cif", s(Auth.customer(s), "cif"), "isNewCustomer", obj("deposits", false));
    }

    private static JsonObject transferAccount(JsonObject a, String domain, JsonArray buckets) {
        boolean external = "EXTERNAL".equals(domain);
        JsonObject details = obj("accountId", s(a, "accountId"), "cfiid", s(a, "accountId"), "domain", domain,
                "bankName", s(a, "bankName"), "externalAccountIndicator", external, "ownershipType", s(a, "ownershipType"),
                "productType", s(a, "accountType"), "productId", s(a, "productId"), "productDescription", s(a, "productDescription"),
                "isIra", false, "isManagedPortfolio", false, "buckets", buckets,
                "balance", obj("accountValue", s(a, "currentBalancePvtEncrypt"), "fundsAvailToWithdraw", s(a, "availableBalancePvtEncrypt")),
                "eligibilities", List.of(obj("type", "TRANSFER", "eligible", true)),
                "accountLimits", List.of(obj("type", "TRANSFER", "dailyMaximum", "250000.00", "itemLimit", "250000.00",
                        "minimumAmount", "0.01")));
        return obj("accountNumberPvtEncrypt", s(a, "accountNumberPvtEncrypt"), "accountStatus", s(a, "accountStatus"),
                "accountType", s(a, "accountType"), "availableBalance", external ? null : s(a, "availableBalancePvtEncrypt"),
                "currentBalance", external ? null : s(a, "currentBalancePvtEncrypt"), "domainDetails", details,
                "isTransferEligibleFrom", a.get("transferFromIndicator").getAsBoolean(),
                "isTransferEligibleTo", a.get("transferToIndicator").getAsBoolean(), "nickname", s(a, "accountNickname"));
    }

    /**
     * The link SDK's public token is the link token this server made, and the account the user chose in its flow
     * (bank, routing and account number, encoded after the last dot): the institution and its checking account are
     * linked, ready for transfers.
     */
    private static void link(BankServer s, String publicToken) {
        int dot = publicToken == null ? -1 : publicToken.lastIndexOf('.');
        String linkToken = dot < "public-".length() ? null : publicToken.substring("public-".length(), dot);
        if (linkToken == null || !publicToken.startsWith("public-") || find(s.a("linkTokens"), "linkToken", linkToken) == null) {
            throw new Fail(400, "INVALID_PUBLIC_TOKEN", "A public token of this service is required");
        }
        JsonObject chosen = com.google.gson.JsonParser.parseString(new String(
                java.util.Base64.getUrlDecoder().decode(publicToken.substring(dot + 1)), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        String bank = s(chosen, "institution");
        String routing = s(chosen, "routingNumber");
        String number = s(chosen, "accountNumber");
        if (bank == null || bank.isBlank() || routing == null || !routing.matches("\\d{9}") || number == null
                || !number.matches("\\d{4,17}")) {
            throw new Fail(400, "INVALID_ACCOUNT", "The bank, a 9-digit routing number and the account number are required");
        }
        String connection = s.newId("CONN");
        s.a("institutions").add(obj("accountsCount", 1, "connectionId", connection, "institutionName", bank,
                "connectionStatus", "active", "expiration", null, "accessToken", "access-" + connection, "connectionErrorCode", null));
        JsonObject a = external(s, number, routing, "DDA", bank, "Active");
        a.addProperty("aggregatorConnectionId", connection);
        a.addProperty("isAggregatorLinked", true);
    }

    static JsonObject external(BankServer s, String number, String routing, String type, String bank, String status) {
        JsonObject a = obj("accountId", s.newId("EXT"), "accountNickname", bank + " " + ("SDA".equals(type) ? "Savings" : "Checking"),
                "accountType", type, "accountNumberPvtEncrypt", number, "routingNumber", routing, "bankName", bank,
                "accountStatus", status, "availableBalancePvtEncrypt", null, "currentBalancePvtEncrypt", null,
                "externalAccountIndicator", true, "transferFromIndicator", "Active".equals(status),
                "transferToIndicator", "Active".equals(status), "transactions", new JsonArray());
        Accounts.all(s).add(a);
        return a;
    }

    /** External account verification: register (trial deposits are sent), then confirm the amounts. */
    private static Object verify(BankServer s, BankServer.Req r) {
        String ref = r.p("externalAccountRef", "referenceId");
        if (ref == null) {
            String number = r.p("externalAccountNumber");
            if (number == null || r.p("externalAccountRoutingNumber") == null) {
                throw new Fail(400, "MISSING_ACCOUNT", "The account and routing numbers are required");
            }
            JsonObject a = external(s, number, r.p("externalAccountRoutingNumber"),
                    "S".equalsIgnoreCase(r.p("externalAccountTypeCode")) ? "SDA" : "DDA", "External Bank", "PENDING_VERIFICATION");
            // two small deposits of 1 to 99 cents, kept until the amounts are confirmed
            a.add("trialDeposits", BankServer.json(List.of(cents(), cents())));
            return obj("referenceId", s(a, "accountId"), "externalAccountRef", s(a, "accountId"),
                    "verificationStatus", "PENDING", "verificationMethod", "TRIAL_DEPOSIT", "statusCode", "0");
        }
        JsonObject a = Accounts.account(s, ref);
        if (r.path.endsWith("/trial-deposits")) {
            // trial deposits asked for: the ones made at registration are sent; the account waits for their amounts
            return obj("referenceId", ref, "externalAccountRef", ref, "verificationStatus", "PENDING",
                    "verificationMethod", "TRIAL_DEPOSIT", "statusCode", "0");
        }
        JsonArray answers = r.jo().has("challengeAnswers") ? r.jo().getAsJsonArray("challengeAnswers") : null;
        if (answers != null && !answers.equals(a.get("trialDeposits"))) {
            throw new Fail(400, "EAV_MISMATCH", "Those amounts don't match the trial deposits");
        }
        a.addProperty("accountStatus", "Active");
        a.addProperty("transferFromIndicator", true);
        a.addProperty("transferToIndicator", true);
        return obj("referenceId", ref, "externalAccountRef", ref, "verificationStatus", "VERIFIED", "statusCode", "0");
    }

    private static String cents() {
        return String.format("0.%02d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1, 100));
    }
}
