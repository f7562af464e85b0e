// Local stand-in for the bank's servers: savings buckets (create, rename, goals, move money between
// buckets, deposit rules, charts) and boosters (round ups, recurring transfers) with their accounts.
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;

/**
 * Serves savings bucket and booster routes from JSON kept in the server's shared stores: bucket
 * arrays under "buckets" keyed by account id, deposit rules under "bucketRules", and one flat
 * "boosters" array filtered by each booster's accountId. register attaches every route, and it
 * reaches the booster routes through boosters(s). A name or balance edit works on a deep copy,
 * which is stored only when the bucket balances still add up to the old total. Transfers, deletes
 * and credit change the stored bucket objects in place, and deletes and credit put any leftover
 * money in the core bucket: the one flagged isCoreSavings, or else the first. The growth and
 * potential charts are worked out again on each request from the account's balance, transactions,
 * boosters and rate, and are not stored.
 */
final class Savings {
    private Savings() {}

    static void register(BankServer s) {
        s.on("GET", "buckets/categories", r -> obj("categories", s.o("content").get("bucketCategories")));
        s.on("GET", "accounts/([^/]+)/buckets", r -> obj("buckets", list(s, r.g(1))));
        s.on("POST", "accounts/([^/]+)/buckets", r -> {
            JsonArray list = list(s, r.g(1));
            for (JsonElement e : items(r)) {
                JsonObject b = e.getAsJsonObject();
                int category = b.get("bucketCategoryId").getAsInt();
                JsonObject c = find(s.o("content").getAsJsonArray("bucketCategories"), "categoryId", String.valueOf(category));
                // A category the customer makes (make your own) comes with its own name.
                String name = first(s(b, "bucketCategoryName"), c == null ? "Bucket" : s(c, "categoryName"));
                list.add(obj("accountBucketId", s.newId("B"), "bucketCategoryId", category,
                        "bucketCategoryName", name, "bucketDescription", s(b, "bucketDescription"),
                        "bucketNickName", first(s(b, "bucketNickName"), name), "bucketBalance", "0.00", "bucketBalanceLastUpdateDate", BankServer.today(),
                        "bucketGoalAmount", s(b, "bucketGoalAmount"), "bucketGoalTargetDate", s(b, "bucketGoalTargetDate"),
                        "monetaryGoalProgress", 0, "targetTimeProgress", 0, "bucketGoalStartDate", BankServer.today(),
                        "bucketCreationDate", BankServer.today(), "updatedByUser", "Y", "isCoreSavings", 0));
            }
            return obj("buckets", list);
        });
        // Changes names and goals, or (with bucketBalance) redistributes the balance among buckets.
        s.on("PATCH|PUT", "accounts/([^/]+)/buckets", r -> {
            JsonArray list = list(s, r.g(1));
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal newTotal = BigDecimal.ZERO;
            for (JsonElement e : list) total = total.add(num(e.getAsJsonObject(), "bucketBalance"));
            JsonArray copy = list.deepCopy();
            for (JsonElement e : items(r)) {
                JsonObject change = e.getAsJsonObject();
                JsonObject b = need(find(copy, "accountBucketId", s(change, "accountBucketId")), "Bucket");
                for (String k : List.of("bucketDescription", "bucketNickName", "bucketGoalAmount", "bucketGoalTargetDate", "bucketBalance")) {
                    if (change.has(k)) b.add(k, change.get(k));
                }
            }
            for (JsonElement e : copy) newTotal = newTotal.add(num(e.getAsJsonObject(), "bucketBalance"));
            if (newTotal.compareTo(total) != 0) {
                throw new Fail(400, "BUCKET_TOTAL", "The buckets must add up to the account balance");
            }
            s.o("buckets").add(r.g(1), progress(copy));
            return obj("buckets", copy);
        });
        s.on("DELETE", "accounts/([^/]+)/buckets", r -> {
            JsonArray list = list(s, r.g(1));
            JsonObject core = core(list);
            for (JsonElement e : items(r)) {
                JsonObject b = need(find(list, "accountBucketId", s(e.getAsJsonObject(), "accountBucketId")), "Bucket");
                if (b == core) throw new Fail(400, "CORE_BUCKET", "The core savings bucket can't be deleted");
                move(b, core, num(b, "bucketBalance"));
                list.remove(b);
            }
            return obj("buckets", list);
        });
        s.on("POST|PATCH", "accounts/([^/]+)/buckets/transfer", r -> {
            JsonArray list = list(s, r.g(1));
            JsonObject from = need(find(list, "accountBucketId", r.p("fromBucketId")), "Bucket");
            JsonObject to = need(find(list, "accountBucketId", r.p("toBucketId")), "Bucket");
            BigDecimal amount = amount(r.p("amount", "transferAmount"));
            if (num(from, "bucketBalance").compareTo(amount) < 0) {
                throw new Fail(400, "INSUFFICIENT_FUNDS", "There isn't enough money in " + s(from, "bucketNickName"));
            }
            move(from, to, amount);
            return obj("buckets", progress(list));
        });
        s.on("GET", "accounts/([^/]+)/buckets/rules", r -> obj("accountBucketSettings", rules(s, r.g(1))));
        s.on("PUT|PATCH|POST", "accounts/([^/]+)/buckets/rules", r -> {
            JsonObject settings = r.jo().has("accountBucketSettings") ? r.jo().getAsJsonObject("accountBucketSettings") : r.jo();
            JsonObject rules = rules(s, r.g(1));
            BankServer.merge(rules, settings);
            return obj("accountBucketSettings", BankServer.merge(obj("buckets", list(s, r.g(1))), rules));
        });
        s.on("GET", "buckets/([^/]+)/transactions", r -> {
            for (java.util.Map.Entry<String, JsonElement> en : s.o("buckets").entrySet()) {
                JsonObject b = find(en.getValue().getAsJsonArray(), "accountBucketId", r.g(1));
                if (b != null) {
                    return obj("bucket", BankServer.merge(BankServer.copy(b, "accountBucketId", "bucketBalance",
                            "bucketCategoryName", "bucketBalanceLastUpdateDate"), obj("transactions", b.has("transactions")
                            ? b.get("transactions") : new JsonArray())));
                }
            }
            throw new Fail(404, "NOT_FOUND", "Bucket not found");
        });
        s.on("GET", "accounts/([^/]+)/charts/growth", r -> growth(s, Accounts.account(s, r.g(1)), r));
        s.on("GET", "accounts/([^/]+)/charts/potential", r -> potential(s, Accounts.account(s, r.g(1)), r));
        boosters(s);
    }

    private static JsonArray items(BankServer.Req r) {
        JsonObject o = r.jo();
        JsonElement e = o.has("buckets") ? o.get("buckets") : o.has("boosters") ? o.get("boosters") : r.json;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The buckets of a savings account, or null if it has none. */
    static JsonArray buckets(BankServer s, String accountId) {
        JsonElement e = s.o("buckets").get(accountId);
        return e == null ? null : e.getAsJsonArray();
    }

    private static JsonArray list(BankServer s, String accountId) {
        JsonArray b = buckets(s, Accounts.account(s, accountId).get("accountId").getAsString());
        if (b == null) throw new Fail(404, "NO_BUCKETS", "This account has no buckets");
        return b;
    }

    private static JsonObject core(JsonArray list) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("isCoreSavings").getAsInt() == 1) return e.getAsJsonObject();
        }
        return list.get(0).getAsJsonObject();
    }

    private static void move(JsonObject from, JsonObject to, BigDecimal amount) {
        from.addProperty("bucketBalance", BankServer.money(num(from, "bucketBalance").subtract(amount)));
        to.addProperty("bucketBalance", BankServer.money(num(to, "bucketBalance").add(amount)));
        from.addProperty("bucketBalanceLastUpdateDate", BankServer.today());
        to.addProperty("bucketBalanceLastUpdateDate", BankServer.today());
    }

    private static JsonArray progress(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            BigDecimal goal = num(b, "bucketGoalAmount");
            b.addProperty("monetaryGoalProgress", goal.signum() == 0 ? 0
                    : num(b, "bucketBalance").multiply(BigDecimal.valueOf(100)).divide(goal, 0, RoundingMode.DOWN)
                            .min(BigDecimal.valueOf(100)).intValue());
        }
        return list;
    }

    /** Money into (or out of) a savings account goes to (or comes from) the named buckets, the rest core savings. */
    static void credit(BankServer s, JsonObject account, BigDecimal amount, JsonElement allocations) {
        JsonArray list = buckets(s, s(account, "accountId"));
        if (list == null || list.isEmpty()) return;
        BigDecimal rest = amount;
        if (allocations != null && allocations.isJsonArray()) {
            for (JsonElement e : allocations.getAsJsonArray()) {
                JsonObject b = find(list, "accountBucketId", s(e.getAsJsonObject(), "bucketId"));
                BigDecimal part = num(e.getAsJsonObject(), "allocationAmount").multiply(BigDecimal.valueOf(amount.signum()));
                if (b != null) {
                    b.addProperty("bucketBalance", BankServer.money(num(b, "bucketBalance").add(part)));
                    rest = rest.subtract(part);
                }
            }
        }
        JsonObject core = core(list);
        core.addProperty("bucketBalance", BankServer.money(num(core, "bucketBalance").add(rest)));
        progress(list);
    }

    private static JsonObject rules(BankServer s, String accountId) {
        String id = Accounts.account(s, accountId).get("accountId").getAsString();
        JsonObject all = s.o("bucketRules");
        if (!all.has(id)) {
            String core = s(core(list(s, id)), "accountBucketId");
            all.add(id, obj("creditSettingsRules", List.of(obj("accountBucketId", core, "creditDistribution", "100")),
                    "debitSettingsRules", List.of(obj("accountBucketId", core, "debitPriority", 1)),
                    "interestBucket", obj("accountBucketId", core)));
        }
        return all.getAsJsonObject(id);
    }

    /**
     * The account's daily balances from startDate to endDate (the balance walked back from today through its
     * transactions), and per month the money that came in, by kind: interest and the rest.
     */
    private static Object growth(BankServer s, JsonObject a, BankServer.Req r) {
        LocalDate end = r.p("endDate") == null ? LocalDate.now() : LocalDate.parse(r.p("endDate"));
        LocalDate start = r.p("startDate") == null ? end.minusDays(30) : LocalDate.parse(r.p("startDate"));
        JsonArray tx = a.has("transactions") ? a.getAsJsonArray("transactions") : new JsonArray();
        BigDecimal balance = num(a, "currentBalancePvtEncrypt");
        List<JsonObject> daily = new java.util.ArrayList<>();
        for (LocalDate day = LocalDate.now(); !day.isBefore(start); day = day.minusDays(1)) {
            if (!day.isAfter(end)) daily.add(0, obj("date", day.toString(), "accountBalanceOnDate", BankServer.money(balance)));
            for (JsonElement e : tx) {
                if (day.toString().equals(s(e.getAsJsonObject(), "postingDate"))) balance = balance.subtract(num(e.getAsJsonObject(), "amount"));
            }
        }
        java.util.Map<String, java.util.Map<String, BigDecimal>> months = new java.util.TreeMap<>();
        for (JsonElement e : tx) {
            JsonObject t = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(s(t, "postingDate"));
            if (num(t, "amount").signum() <= 0 || date.isBefore(start) || date.isAfter(end)) continue;
            String kind = s(t, "description").toLowerCase().contains("interest") ? "INT" : "OTHER";
            months.computeIfAbsent(date.withDayOfMonth(1).toString(), k -> new java.util.TreeMap<>()).merge(kind, num(t, "amount"), BigDecimal::add);
        }
        JsonArray summary = new JsonArray();
        months.forEach((month, kinds) -> {
            JsonArray deposits = new JsonArray();
            kinds.forEach((kind, sum) -> deposits.add(obj("depositType", kind, "aggregateDeposit", BankServer.money(sum))));
            summary.add(obj("date", month, "deposits", deposits));
        });
        return obj("growthChart", obj("dailyBalance", arr(daily), "monthlyDepositSummary", summary));
    }

    /** Deposits a month that a booster of this frequency (the app's FrequencyId) makes. */
    private static BigDecimal perMonth(int frequency) {
        double[] times = {0, 52 / 12.0, 26 / 12.0, 2, 13 / 12.0, 1, 1, 1, 0.5, 1 / 3.0, 0.25, 1 / 6.0, 1 / 12.0};
        return BigDecimal.valueOf(frequency > 0 && frequency < times.length ? times[frequency] : 1);
    }

    /**
     * The projection of the account over the years asked at the rate asked: its balance with interest (OSA), and
     * what each kind of booster adds with interest, each month: recurring transfers (SIFI, the amount asked, else
     * the account's recurring transfers), round ups (RUP, the monthly average so far) and surprise savings (FAS).
     */
    private static Object potential(BankServer s, JsonObject a, BankServer.Req r) {
        BigDecimal rate = r.p("rate") == null ? num(a, "apy") : new BigDecimal(r.p("rate"));
        int years = r.p("year") == null ? 5 : Integer.parseInt(r.p("year"));
        java.util.Map<String, BigDecimal> monthly = new java.util.LinkedHashMap<>();
        java.util.Map<String, Boolean> enrolled = new java.util.LinkedHashMap<>();
        for (String type : List.of("SIFI", "RUP", "FAS")) {
            monthly.put(type, BigDecimal.ZERO);
            enrolled.put(type, false);
        }
        for (JsonElement e : boosters(s, s(a, "accountId"))) {
            JsonObject b = e.getAsJsonObject();
            String type = s(b, "boosterType");
            if (!monthly.containsKey(type) || !"ACTIVE".equals(s(b, "boosterStatus"))) continue;
            enrolled.put(type, true);
            BigDecimal add = "SIFI".equals(type)
                    ? num(b, "depositAmount").multiply(perMonth(b.has("frequency") && !b.get("frequency").isJsonNull() ? b.get("frequency").getAsInt() : 5))
                    : num(b, "cumulativeBalance").divide(BigDecimal.valueOf(Math.max(1, java.time.temporal.ChronoUnit.MONTHS.between(
                            LocalDate.parse(s(b, "boosterCreationDate")), LocalDate.now()))), 2, RoundingMode.HALF_UP);
            monthly.merge(type, add, BigDecimal::add);
        }
        boolean asked = r.p("recurringAmount") != null && new BigDecimal(r.p("recurringAmount")).signum() > 0;
        if (asked) monthly.put("SIFI", new BigDecimal(r.p("recurringAmount")));
        BigDecimal factor = rate.divide(BigDecimal.valueOf(1200), 10, RoundingMode.HALF_UP);
        java.util.Map<String, BigDecimal> saved = new java.util.LinkedHashMap<>();
        saved.put("OSA", num(a, "currentBalancePvtEncrypt"));
        monthly.keySet().forEach(type -> saved.put(type, BigDecimal.ZERO));
        JsonArray months = new JsonArray();
        for (int m = 1; m <= years * 12; m++) {
            JsonArray projection = new JsonArray();
            for (java.util.Map.Entry<String, BigDecimal> en : saved.entrySet()) {
                BigDecimal add = monthly.getOrDefault(en.getKey(), BigDecimal.ZERO);
                en.setValue(en.getValue().add(en.getValue().multiply(factor)).add(add));
                projection.add(obj("depositType", en.getKey(), "aggregatedSavings", BankServer.money(en.getValue())));
            }
            months.add(obj("month", m, "projection", projection));
        }
        JsonArray totals = new JsonArray();
        saved.forEach((type, total) -> totals.add(obj("depositType", type, "totalProjections", BankServer.money(total))));
        JsonArray average = new JsonArray();
        monthly.forEach((type, amount) -> average.add(obj("depositType", type, "defaultIndicator", "SIFI".equals(type) && asked,
                "enrolledFlag", enrolled.get(type), "monthlySavings", BankServer.money(amount))));
        return obj("potentialChart", obj("totalProjections", totals, "numberOfYears", years,
                "averageData", average, "monthlyProjections", months));
    }

    // ---------------------------------------------------------------- boosters

    private static void boosters(BankServer s) {
        s.on("GET", "toolkit-accounts", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Accounts.all(s)) {
                JsonObject a = e.getAsJsonObject();
                if (List.of("DDA", "SDA", "MMA").contains(s(a, "accountType")) && !"CLOSED".equals(s(a, "accountStatus"))) {
                    boolean external = Accounts.external(a);
                    out.add(obj("stkAccountId", s(a, "accountId"), "accountId", s(a, "accountId"),
                            "accountNickname", s(a, "accountNickname"), "accountNumberPvtEncrypt", s(a, "accountNumberPvtEncrypt"),
                            "availableBalancePvtEncrypt", s(a, "availableBalancePvtEncrypt"), "accountStatus", s(a, "accountStatus"),
                            "accountType", "DDA".equals(s(a, "accountType")) ? "DDA" : "SAVINGS", "bankName", s(a, "bankName"),
                            "routingNumber", s(a, "routingNumber"), "externalAccountIndicator", external,
                            "isFundingEligible", true, "isAggregatorVerified", true, "isAggregatorLinked", external,
                            "transferFromIndicator", a.get("transferFromIndicator").getAsBoolean(), "inUse", false));
                }
            }
            return obj("accounts", out);
        });
        s.on("PATCH", "toolkit-accounts", r -> obj("accounts", r.jo().get("account")));
        s.on("PATCH", "toolkit-accounts/([^/]+)/authenticate", r -> obj("verifiedAccount", obj("stkAccountId", r.g(1), "isVerified", true)));
        s.on("GET", "accounts/([^/]+)/boosters", r -> obj("boosters", boosters(s, r.g(1))));
        s.on("POST", "accounts/([^/]+)/boosters", r -> {
            JsonObject req = r.jo().has("boosters") ? r.jo().getAsJsonObject("boosters") : r.jo();
            String id = s.newId("BST");
            s.a("boosters").add(obj("accountBoosterId", id, "accountId", r.g(1), "boosterType", s(req, "boosterType"),
                    "boosterStatus", first(s(req, "boosterStatus"), "ACTIVE"), "boosterCreationDate", BankServer.today(),
                    "cumulativeBalance", "0.00", "depositAmount", s(req, "depositAmount"), "frequency", req.get("frequency"),
                    "isEditable", "Y", "nextPaymentDueDate", first(s(req, "firstTransferDate"), LocalDate.now().plusDays(7).toString()),
                    "lastUpdatedDate", BankServer.today(), "updatedByUser", "Y", "accounts", req.get("accounts"),
                    "buckets", fills(req.get("buckets"))));
            return obj("boosters", boosters(s, r.g(1)));
        });
        s.on("PATCH", "accounts/([^/]+)/boosters", r -> {
            JsonObject req = r.jo().has("boosters") ? r.jo().getAsJsonObject("boosters") : r.jo();
            JsonObject b = need(find(s.a("boosters"), "accountBoosterId", s(req, "boosterId")), "Booster");
            for (String k : List.of("boosterStatus", "nextPaymentDueDate", "depositAmount", "accounts", "buckets")) {
                if (req.has(k)) b.add(k, "buckets".equals(k) ? fills(req.get(k)) : req.get(k));
            }
            b.addProperty("lastUpdatedDate", BankServer.today());
            return obj("boosters", boosters(s, r.g(1)));
        });
        s.on("DELETE", "accounts/([^/]+)/boosters", r -> {
            for (JsonElement e : items(r)) {
                s.a("boosters").remove(need(find(s.a("boosters"), "accountBoosterId", s(e.getAsJsonObject(), "accountBoosterId")), "Booster"));
            }
            return obj("boosters", boosters(s, r.g(1)));
        });
        s.on("GET", "accountboosters/([^/]+)/transactions", r -> {
            JsonObject b = need(find(s.a("boosters"), "accountBoosterId", r.g(1)), "Booster");
            return obj("boosterActivity", obj("accountBoosterId", r.g(1), "boosterType", s(b, "boosterType"),
                    "triggerAmount", "5.00", "transactionLimit", "100.00", "lastTransferDate", s(b, "lastUpdatedDate"),
                    "boosterTransactions", b.has("transactions") ? b.get("transactions") : new JsonArray()));
        });
    }

    /** The buckets a booster fills as the bank keeps them: each with its allocation, 0.00 where none was sent (surprise savings). */
    private static JsonElement fills(JsonElement buckets) {
        if (buckets == null || !buckets.isJsonArray()) return buckets;
        JsonArray out = new JsonArray();
        for (JsonElement e : buckets.getAsJsonArray()) {
            JsonObject fill = e.getAsJsonObject().deepCopy();
            fill.addProperty("allocationAmount", BankServer.money(num(fill, "allocationAmount")));
            out.add(fill);
        }
        return out;
    }

    /** The account's boosters, each bucket it fills and account it draws on named as the bank holds them now. */
    private static JsonArray boosters(BankServer s, String accountId) {
        JsonArray out = new JsonArray();
        JsonArray buckets = buckets(s, accountId);
        for (JsonElement e : s.a("boosters")) {
            if (!accountId.equals(s(e.getAsJsonObject(), "accountId"))) continue;
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (b.has("buckets") && b.get("buckets").isJsonArray() && buckets != null) {
                for (JsonElement f : b.getAsJsonArray("buckets")) {
                    JsonObject fill = f.getAsJsonObject();
                    JsonObject bucket = find(buckets, "accountBucketId", s(fill, "bucketId"));
                    if (bucket == null) continue;
                    fill.add("bucketNickname", bucket.get("bucketNickName"));
                    fill.add("bucketCategoryId", bucket.get("bucketCategoryId"));
                    fill.add("bucketCategoryName", bucket.get("bucketCategoryName"));
                }
            }
            if (b.has("accounts") && b.get("accounts").isJsonArray()) {
                for (JsonElement f : b.getAsJsonArray("accounts")) {
                    JsonObject from = f.getAsJsonObject();
                    JsonObject a = find(Accounts.all(s), "accountId", s(from, "stkAccountId"));
                    if (a == null) continue;
                    from.add("accountNumber", a.get("accountNumberPvtEncrypt"));
                    from.add("routingNumber", a.get("routingNumber"));
                    from.add("accountNickname", a.get("accountNickname"));
                    from.add("availableBalancePvtEncrypt", a.get("availableBalancePvtEncrypt"));
                    from.add("institutionName", a.get("bankName"));
                }
            }
            out.add(b);
        }
        return out;
    }
}
