// Local stand-in for the bank's servers: content and config files (app versions, event flags, help
// topics and FAQs, notices, ...), secure messages, alerts, insights (spending analysis), tasks and
// status tracker, call wait times, ATM locations, coachmarks, products.
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Content {
    private Content() {}

    static void register(BankServer s) {
        // Secure messages: folders, types, read, compose (kept in Sent), delete.
        s.on("GET", "messages/types", r -> obj("messageTypes", s.o("content").get("messageTypes")));
        s.on("GET", "messages", r -> {
            String folder = r.p("folder") == null ? "INBOX" : r.p("folder").toUpperCase(Locale.US);
            JsonArray out = new JsonArray();
            JsonArray all = s.a("messages");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (folder.equals(s(all.get(i).getAsJsonObject(), "folder"))) out.add(all.get(i));
            }
            return obj("messages", out);
        });
        s.on("GET", "messages/([0-9]+)", r -> {
            JsonObject m = message(s, r.g(1));
            m.addProperty("read", true);
            return obj("message", m);
        });
        s.on("POST", "messages", r -> {
            String body = r.p("messageBody", "body", "message");
            if (body == null || body.isBlank()) throw new Fail(400, "BODY_REQUIRED", "Write a message first");
            JsonObject m = obj("messageId", Integer.parseInt(s.newId("")), "creationDate",
                    java.time.LocalDateTime.now().withNano(0).toString(), "read", true, "folder", "SENT",
                    "messageTypeId", r.p("messageTypeId") == null ? 1 : Integer.parseInt(r.p("messageTypeId")),
                    "subject", r.p("subject"), "messageBody", body, "deliveryEmail",
                    s(Auth.customer(s).getAsJsonArray("emailAddresses").get(0).getAsJsonObject(), "emailAddressPvtEncrypt"));
            s.a("messages").add(m);
            return obj("message", m, "statusCode", "0");
        });
        s.on("PUT|PATCH", "messages/([0-9]+)", r -> {
            message(s, r.g(1)).addProperty("read", !"false".equals(r.p("read")));
            return ok();
        });
        s.on("DELETE", "messages/([0-9]+)", r -> {
            s.a("messages").remove(message(s, r.g(1)));
            return ok();
        });
        // Alerts and their contact points.
        s.on("GET", "alerts", r -> obj("alerts", alerts(s, r.p("category")), "statusCode", "0"));
        s.on("GET", "alerts/preferences", r -> s.o("alerts").get("preferences"));
        s.on("PUT|POST|PATCH", "alerts(?:/preferences)?", r -> {
            JsonObject alert = r.jo();
            JsonObject existing = find(s.o("alerts").getAsJsonArray("items"), "alertType", s(alert, "alertType"));
            if (existing != null) {
                BankServer.merge(existing, alert);
            } else if (s(alert, "alertType") != null) {
                s.o("alerts").getAsJsonArray("items").add(alert);
            } else {
                BankServer.merge(s.o("alerts").getAsJsonObject("preferences"), alert);
            }
            return ok();
        });
        s.on("PUT|POST", "alerts/contact/(email|phone)", r -> {
            s.o("alerts").getAsJsonObject("contact").addProperty(r.g(1), r.p("emailAddress", "phoneNumber", "value", r.g(1)));
            return ok();
        });
        s.on("DELETE", "alerts/contact/(email|phone)", r -> {
            s.o("alerts").getAsJsonObject("contact").remove(r.g(1));
            return ok();
        });
        s.on("POST", "customer", r -> {
            String pref = r.p("statementDeliveryPreference", "deliveryPreference");
            if (pref != null) Auth.customer(s).addProperty("statementDeliveryPreference", pref);
            return ok();
        });
        // Insights: spending analysis from the checking transactions, then the data file's insights.
        s.on("POST", "insights/[^/]+/getInsights", r -> insights(s));
        s.on("POST", "insights/v1/sendEvents", r -> null);
        s.on("GET", "v1/customers/[^/]+/activities", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.a("activities")) {
                String name = r.p("activityName");
                if (name == null || name.equals(s(e.getAsJsonObject(), "activityName"))) out.add(e);
            }
            return out;
        });
        s.on("GET", "acs/customers/[^/]+/dalmedex", r -> s.a("coachmarks"));
        s.on("PUT", "acs/customers/[^/]+/dalmedex/([^/]+)", r -> {
            JsonObject c = find(s.a("coachmarks"), "id", r.g(1));
            if (c == null) {
                s.a("coachmarks").add(r.jo());
            } else {
                BankServer.merge(c, r.jo());
            }
            return null;
        });
        s.on("POST", "v1/bank-accounts/accounts", r -> {
            s.data.add("selveRenSettings", r.json);
            return null;
        });
        s.on("GET", "products", r -> s.o("content").get("products"));
        s.on("GET", "v1/ewt", r -> {
            JsonObject w = obj("call", obj("ewt", minutes(s)), "callback", obj("ewt", minutes(s) + 5), "email", obj("ewt", 60));
            return obj("bank", w, "invest", w, "mortgage", w);
        });
        s.on("GET", "v1/times/wait", r -> obj("waitTimes", obj("USBank", obj("waitTime", minutes(s)))));
        s.on("GET", "sfsvcs/callWaitTime/US", r -> obj("cwsc", obj("callWaitTime", String.valueOf(minutes(s)))));
        s.on("GET", "locations", r -> {
            JsonArray list = s.o("content").getAsJsonArray("atms");
            return obj("LOCATIONS_LIST", list, "SEARCHED_ADDRESS", obj("address", r.p("address", "zip"), "count", String.valueOf(list.size())));
        });
        s.on("GET", "files/landing/.*", r -> new BankServer.Res(200,
                ("<html><body><h1>Scheduled maintenance</h1><p>" + s(s.files(), "maintenanceMessage") + "</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html"));
        // Content and config files, matched by the end of the path (HelpTopics.json, EventHandlingFlags.json, ...).
        s.on("GET", ".+", r -> {
            for (Map.Entry<String, JsonElement> e : s.files().entrySet()) {
                if (r.path.endsWith("/" + e.getKey()) || r.path.equals(e.getKey())) return e.getValue();
            }
            throw new Fail(404, "404", "No stand-in for GET " + r.path);
        });
    }

    private static JsonObject message(BankServer s, String id) {
        return need(find(s.a("messages"), "messageId", id), "Message " + id);
    }

    private static int minutes(BankServer s) {
        return s.o("content").get("callWaitMinutes").getAsInt();
    }

    private static JsonArray alerts(BankServer s, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.o("alerts").getAsJsonArray("items")) {
            if (category == null || category.equalsIgnoreCase(s(e.getAsJsonObject(), "category"))) out.add(e);
        }
        return out;
    }

    /**
     * This month's spending from the checking purchases, as the teasers the app reads (the total, and the two
     * categories spent most on), then the data file's insights.
     */
    private static Object insights(BankServer s) {
        Map<String, BigDecimal> spend = new TreeMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        String month = BankServer.today().substring(0, 7);
        for (JsonElement e : Accounts.all(s)) {
            JsonObject a = e.getAsJsonObject();
            if (!"DDA".equals(s(a, "accountType")) || Accounts.external(a)) continue;
            for (JsonElement t : a.getAsJsonArray("transactions")) {
                JsonObject tx = t.getAsJsonObject();
                BigDecimal amount = num(tx, "amount");
                if (amount.signum() < 0 && s(tx, "postingDate").startsWith(month)) {
                    String category = s(tx, "category") == null ? "Other" : s(tx, "category");
                    spend.merge(category, amount.negate(), BigDecimal::add);
                    total = total.add(amount.negate());
                    count++;
                }
            }
        }
        JsonArray out = new JsonArray();
        out.add(insight(s, "SPENDING_TOTAL", "SINGLE_BOX", 1, block("title", "Spending this month"),
                block("teaser-text", count + (count == 1 ? " purchase" : " purchases") + " from your checking account"),
                block("box-label1", "Spent so far"), block("box-value1", dollars(total))));
        List<Map.Entry<String, BigDecimal>> top = new ArrayList<>(spend.entrySet());
        top.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
        if (top.size() >= 2) {
            out.add(insight(s, "SPENDING_TOP_CATEGORIES", "DOUBLE_BOX", 2, block("title", "Where your money went"),
                    block("teaser-text", "Your two biggest spending categories this month"),
                    block("box-label1", top.get(0).getKey()), block("box-value1", dollars(top.get(0).getValue())),
                    block("box-label2", top.get(1).getKey()), block("box-value2", dollars(top.get(1).getValue()))));
        }
        int rank = out.size() + 1;
        for (JsonElement e : s.o("content").getAsJsonArray("insights")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("rank", rank++);
            out.add(i);
        }
        return obj("Insights", out, "numOfInsights", out.size());
    }

    private static JsonObject block(String blockId, String text) {
        return obj("blockId", blockId, "text", text);
    }

    private static String dollars(BigDecimal amount) {
        return java.text.NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    private static JsonObject insight(BankServer s, String useCase, String template, int rank, JsonObject... blocks) {
        return obj("id", s.newId("INS"), "insightId", useCase, "useCaseId", useCase, "businessId", "SPENDING",
                "displayDate", BankServer.today(), "generatedDate", BankServer.today(), "category1", "Spending",
                "teaserTemplate", template, "type", "SPENDING", "insightType", "SPENDING", "lineOfBusiness", "BANK",
                "rank", rank, "score", 100 - rank, "status", "NEW", "highlighted", rank == 1, "shouldDisplay", true,
                "teaserBlocks", List.of(blocks));
    }
}
