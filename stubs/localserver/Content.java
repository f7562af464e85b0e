// Local stand-in for the bank's servers: content and config files (app versions, event flags, help
// topics and FAQs, notices, ...), secure messages, alerts, insights (spending analysis), tasks and
// status tracker, call wait times, ATM locations, coachmarks, products.
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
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
                    BankServer.now(), "read", true, "folder", "SENT",
                    "messageTypeId", r.p("messageTypeId") == null ? 1 : Integer.parseInt(r.p("messageTypeId")),
                    "subject", r.p("subject"), "messageBody", body, "deliveryEmail", first(r.p("deliveryEmail"),
                    s(Auth.customer(s).getAsJsonArray("emailAddresses").get(0).getAsJsonObject(), "emailAddressPvtEncrypt")));
            // The files uploaded for it (by their document number) go with it.
            JsonArray files = new JsonArray();
            for (JsonElement e : r.jo().has("attachments") ? r.jo().getAsJsonArray("attachments") : new JsonArray()) {
                JsonObject upload = need(find(s.a("uploads"), "dcn", s(e.getAsJsonObject(), "dcn")), "Uploaded file");
                s.a("uploads").remove(upload);
                files.add(upload);
            }
            m.add("attachments", files);
            s.a("messages").add(m);
            return obj("message", m, "statusCode", "0");
        });
        // The document upload service (secure upload domain): its sign-on (the bank's page that posts a SAML response
        // on, the service's session as the ADCJSESSIONID cookie, the hand-shake), the upload of one file (multipart:
        // its category, type, name, reference and bytes), kept until a message takes it, and the sign-off.
        s.on("GET", "sso/adc", r -> {
            String saml = java.util.Base64.getEncoder().encodeToString(("<Assertion service=\"adc\" category=\""
                    + r.p("DocCategory") + "\" session=\"" + s.sessionToken + "\"/>").getBytes(StandardCharsets.UTF_8));
            Auth.customer(s).addProperty("adcAssertion", saml);
            return new Res(200, ("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"/adcsso/sp/acs/post\">"
                    + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + saml + "\"/></form></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html");
        });
        s.on("POST", "adcsso/sp/acs/post", r -> {
            if (r.p("SAMLResponse") == null || !r.p("SAMLResponse").equals(s(Auth.customer(s), "adcAssertion"))) {
                throw new Fail(401, "ADC_SSO_FAILED", "The upload service could not sign you on");
            }
            String session = s.newId("adc-");
            Auth.customer(s).addProperty("adcSession", session);
            r.replyHeaders.add("Set-Cookie", "ADCJSESSIONID=" + session + "; Path=/");
            return ok();
        });
        s.on("GET", "adc/ssoresponse;adcjsessionid=(.+)", r -> {
            adcSession(s, r.g(1));
            return new Res(200, "OK".getBytes(StandardCharsets.UTF_8), "text/plain");
        });
        s.on("POST", "adc/uploaddocument", r -> {
            adcSession(s, r.headers.getFirst("ADCJSessionId"));
            Map<String, String> parts = new TreeMap<>();
            byte[] file = multipart(r.body, "--AndroidBoundary", parts);
            if (file == null || parts.get("documentName") == null) throw new Fail(400, "ADC_COM_001", "No file was sent");
            JsonObject upload = obj("dcn", s.newId("DCN"), "fileName", parts.get("documentName"), "fileType",
                    parts.get("fileType"), "mimeType", parts.get("contentType"), "documentCategory", parts.get("documentCategory"),
                    "documentRefId", parts.get("documentRefId"), "size", file.length,
                    "content", java.util.Base64.getEncoder().encodeToString(file));
            s.a("uploads").add(upload);
            return obj("dcn", s(upload, "dcn"), "statusCode", "0");
        });
        s.on("DELETE", "adc/logout", r -> {
            Auth.customer(s).remove("adcSession");
            return ok();
        });
        s.on("PUT|PATCH", "messages/([0-9]+)", r -> {
            message(s, r.g(1)).addProperty("read", !"false".equals(r.p("read")));
            return ok();
        });
        s.on("DELETE", "messages/([0-9]+)", r -> {
            s.a("messages").remove(message(s, r.g(1)));
            return ok();
        });
        // Alerts and their contact points. The automatic list names every alert type with its delivery
        // preference (the automatic ones with their text and section); the custom list holds the customer's
        // alerts and the sections they are grouped in.
        s.on("GET", "alerts", r -> {
            boolean custom = "custom".equalsIgnoreCase(r.p("category"));
            JsonArray out = new JsonArray(), sections = new JsonArray();
            for (JsonElement e : s.o("alerts").getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                if (!custom) {
                    JsonObject a = copy(t, "alertType", "alert", "section", "emailOnly");
                    if (!"auto".equals(s(t, "category"))) a.remove("section");
                    a.add("alertTypePref", copy(t, "alertType", "deliveryPreference"));
                    out.add(a);
                } else if ("custom".equals(s(t, "category"))) {
                    sections.add(copy(t, "section", "description", "alertType", "emailOnly", "canAdd", "canEdit", "canDelete"));
                }
            }
            if (custom) {
                for (JsonElement e : s.o("alerts").getAsJsonArray("items")) out.add(customAlert(s, e.getAsJsonObject()));
            }
            return obj("alertContact", s.o("alerts").get("contact"), "alerts", out, "alertSections", sections, "statusCode", "0");
        });
        s.on("PATCH|PUT|POST", "alerts/preferences", r -> {
            JsonArray changed = new JsonArray();
            for (JsonElement e : r.jo().getAsJsonArray("preferences")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject t = find(s.o("alerts").getAsJsonArray("types"), "alertType", s(p, "alertType"));
                if (t == null) {
                    // An alert type that shares its preference with another (the app sends both).
                    t = obj("alertType", p.get("alertType").getAsInt(), "category", "auto");
                    s.o("alerts").getAsJsonArray("types").add(t);
                }
                t.addProperty("deliveryPreference", s(p, "deliveryPreference"));
                changed.add(copy(t, "alertType", "deliveryPreference"));
            }
            return obj("alertTypePref", changed, "statusCode", "0");
        });
        s.on("POST", "accounts/([^/]+)/alert", r -> {
            JsonObject a = r.jo().getAsJsonObject("alert");
            JsonObject item = obj("alertId", s.newId("AL"), "alertType", a.get("alertType").getAsInt(), "accountId", r.g(1));
            setAlert(s, item, a);
            s.o("alerts").getAsJsonArray("items").add(item);
            return obj("alert", customAlert(s, item), "statusCode", "0");
        });
        s.on("POST|PATCH|PUT", "accounts/([^/]+)/alerts/([^/]+)", r -> {
            JsonObject item = need(find(s.o("alerts").getAsJsonArray("items"), "alertId", r.g(2)), "Alert " + r.g(2));
            setAlert(s, item, r.jo().getAsJsonObject("alert"));
            return obj("alert", customAlert(s, item), "statusCode", "0");
        });
        s.on("DELETE", "alerts/([^/]+)", r -> {
            JsonObject item = need(find(s.o("alerts").getAsJsonArray("items"), "alertId", r.g(1)), "Alert " + r.g(1));
            s.o("alerts").getAsJsonArray("items").remove(item);
            return ok();
        });
        // A new e-mail must be an address and a new mobile number ten digits; a number whose verification was started
        // waits for it. Without a mobile number, the alerts sent by text go by e-mail.
        s.on("PUT|POST|PATCH", "alerts/contact/(email|phone)", r -> {
            JsonObject contact = s.o("alerts").getAsJsonObject("contact");
            String value = r.p("emailAddress", "phoneNumber", "value", r.g(1));
            if (r.g(1).equals("email")) {
                if (value == null || !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "INVALID_EMAIL", "Enter a valid email address.");
                contact.addProperty("emailAddress", value);
            } else {
                String digits = value == null ? "" : value.replaceAll("[^0-9]", "");
                if (digits.length() != 10) throw new Fail(400, "INVALID_PHONE", "Enter a valid mobile number.");
                contact.addProperty("phoneNumber", digits);
                contact.addProperty("phoneNumberVerification", !"true".equals(r.p("phoneNumberVerificationInitiation")));
            }
            return obj("alertContact", contact, "statusCode", "0");
        });
        s.on("DELETE", "alerts/contact/(email|phone)", r -> {
            s.o("alerts").getAsJsonObject("contact").remove(r.g(1).equals("email") ? "emailAddress" : "phoneNumber");
            if (r.g(1).equals("phone")) {
                for (JsonElement e : s.o("alerts").getAsJsonArray("types")) {
                    if (!"Email".equals(s(e.getAsJsonObject(), "deliveryPreference"))) e.getAsJsonObject().addProperty("deliveryPreference", "Email");
                }
            }
            return null;
        });
        s.on("POST", "customer", r -> {
            String pref = r.p("statementDeliveryPreference", "deliveryPreference");
            if (pref != null) Auth.customer(s).addProperty("statementDeliveryPreference", pref);
            return ok();
        });
        // Insights: spending analysis from the checking transactions, then the data file's insights.
        s.on("POST", "insights/[^/]+/getInsights", r -> insights(s));
        s.on("POST", "insights/v1/sendEvents", r -> null);
        // Status tracker: the tracked activities (the data file's wires and transfers, and the check orders
        // placed), filtered by name, current status (a comma list) and the date of their latest status change.
        s.on("GET", "v1/customers/[^/]+/activities", r -> {
            JsonArray all = s.a("activities").deepCopy();
            for (JsonElement e : s.a("checkOrders")) all.add(checkOrderActivity(s, e.getAsJsonObject()));
            String name = r.p("activityName"), status = r.p("status"), from = r.p("fromDate"), to = r.p("toDate");
            JsonArray out = new JsonArray();
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                JsonObject latest = a.getAsJsonArray("statuses").get(0).getAsJsonObject();
                String changed = s(latest, "eventDateTime").substring(0, 10);
                if ((name == null || name.equals(s(a, "activityName")))
                        && (status == null || java.util.Arrays.asList(status.split(",")).contains(s(latest, "status")))
                        && (from == null || changed.compareTo(from) >= 0) && (to == null || changed.compareTo(to) <= 0)) {
                    out.add(a);
                }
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
        // The older screens' middleware (one address, the service named in the form): the help and FAQ content, open
        // before sign-in; the deposit's services, signed in (Cards.servlet).
        s.on("POST", "bank/[^/]+/MWServlet", r -> {
            String[] keys = switch (String.valueOf(r.p("serviceID"))) {
                case "getGlobalCMSContent" -> new String[] {"GeneralMobileHelpContent", "SecurityHelpContent",
                        "LoginHelpHelpContent", "MyAccountsHelpContent", "FindATMsHelpContent", "ACHHolidayList"};
                case "getTransferFundsCMSContent" -> new String[] {"TransferHelpLIst", "TransferSet"};
                case "getDepositCMSContent" -> new String[] {"depositHelpContentList"};
                case "getPayBillCMSContent" -> new String[] {"BillPayhelpContentList", "BillPayNonhelpContentlist"};
                case "getPopMoneyCMSContent" -> new String[] {"popMoneyHelpList"};
                case "RSALoginHelpService" -> new String[] {"RememberUser", "TrustedImage", "ChallengeQuestion", "Password", "SecurityCode"};
                default -> null;
            };
            if (keys == null) return Cards.servlet(s, r);
            JsonObject out = copy(s.o("content").getAsJsonObject("helpContent"), keys);
            out.addProperty("opstatus", 0);
            out.addProperty("httpStatusCode", 200);
            return out;
        });
        // ATM search: the place searched (a "lat,lng" pair, or an address naming an ATM's zip or city) and
        // the ATMs within 25 miles of it of the location types asked, nearest first, at most count; none when
        // the place is unknown.
        s.on("GET", "locations", r -> {
            String address = r.p("address", "zip");
            JsonArray list = atmsNear(s, address, r.p("count") == null ? 25 : Integer.parseInt(r.p("count")), r.p("locationtype"));
            return obj("LOCATIONS_LIST", list, "addressRequestVO", obj("address", address, "count", String.valueOf(list.size()),
                    "availabilityCode", "", "locationCode", r.p("locationtype"), "wheelchairAccess", "", "bankOwned", ""));
        });
        // The video service's playback API: a video's details in its form, with its HLS stream at this server.
        s.on("GET", "playback/v1/accounts/[^/]+/videos/([^/]+)", r -> {
            JsonObject v = video(s, r.g(1));
            JsonObject hls = obj("src", "https://" + r.headers.getFirst("Host") + "/videos/" + r.g(1) + "/master.m3u8",
                    "type", "application/x-mpegURL", "container", "M2TS", "duration", v.get("durationMs"));
            JsonArray sources = new JsonArray();
            sources.add(hls);
            return obj("id", r.g(1), "account_id", "ACCOUNT_ID", "name", v.get("name"), "duration", v.get("durationMs"),
                    "poster", "https://" + r.headers.getFirst("Host") + "/videos/" + r.g(1) + "/poster.png",
                    "created_at", "2026-11-02T15:00:00+0000", "published_at", "2026-11-02T15:00:00+0000",
                    "updated_at", "2026-11-02T15:00:00+0000", "sources", sources, "text_tracks", new JsonArray());
        });
        // The video's poster: a plain placeholder image.
        s.on("GET", "videos/([^/]+)/poster\\.png", r -> {
            video(s, r.g(1));
            return new BankServer.Res(200, java.util.Base64.getDecoder().decode(s(s.o("content"), "videoPosterPng")), "image/png");
        });
        // The stream's playlist: ten-second segments over the video's length; each request counts as a play.
        s.on("GET", "videos/([^/]+)/master\\.m3u8", r -> {
            JsonObject v = video(s, r.g(1));
            v.addProperty("plays", v.get("plays").getAsInt() + 1);
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long left = v.get("durationMs").getAsLong(), i = 0; left > 0; left -= 10_000, i++) {
                m3u8.append(String.format(Locale.US, "#EXTINF:%.3f,\nsegment%d.ts\n", Math.min(left, 10_000) / 1000.0, i));
            }
            return new BankServer.Res(200, m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "application/vnd.apple.mpegurl");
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

    private static JsonObject video(BankServer s, String id) {
        return need(find(s.o("content").getAsJsonArray("videos"), "id", id), "Video " + id);
    }

    private static JsonObject message(BankServer s, String id) {
        return need(find(s.a("messages"), "messageId", id), "Message " + id);
    }

    /** The upload service's session that the app names must be the one its sign-on opened. */
    private static void adcSession(BankServer s, String session) {
        if (session == null || !session.equals(s(Auth.customer(s), "adcSession"))) {
            throw new Fail(401, "ADC_SESSION", "The upload service's session has ended");
        }
    }

    /**
     * Splits a multipart body at its boundary: each form field's value into parts by its name, the file part's
     * content type as contentType; returns the file part's bytes (null if none).
     */
    private static byte[] multipart(byte[] body, String boundary, Map<String, String> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) continue;
            String value = part.substring(headerEnd + 4);
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: ([^\r\n]*)").matcher(part);
            if ("document".equals(name.group(1))) {
                // The app writes the next boundary right after the file's bytes.
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                if (type.find()) parts.put("contentType", type.group(1).trim());
            } else {
                value = value.replaceAll("(\r\n)+$", "");
                parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static JsonArray atmsNear(BankServer s, String address, int count, String types) {
        JsonArray atms = s.o("content").getAsJsonArray("atms");
        double[] place = null;
        String a = address == null ? "" : address.trim().toLowerCase(Locale.US);
        if (a.matches("-?[0-9.]+\\s*,\\s*-?[0-9.]+")) {
            String[] ll = a.split(",");
            place = new double[] {Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
        } else {
            for (JsonElement e : atms) {
                JsonObject atm = e.getAsJsonObject();
                if (!a.isEmpty() && (a.contains(s(atm, "zip")) || a.contains(s(atm, "city").toLowerCase(Locale.US)))) {
                    place = new double[] {num(atm, "latitude").doubleValue(), num(atm, "longitude").doubleValue()};
                    break;
                }
            }
        }
        TreeMap<Double, JsonObject> near = new TreeMap<>();
        for (JsonElement e : place == null ? new JsonArray() : atms) {
            JsonObject atm = e.getAsJsonObject().deepCopy();
            double miles = miles(place[0], place[1], num(atm, "latitude").doubleValue(), num(atm, "longitude").doubleValue());
            if (miles <= 25 && ofType(atm, types)) {
                atm.addProperty("distance", String.format(Locale.US, "%.1f", miles));
                near.put(miles + near.size() * 1e-9, atm);
            }
        }
        JsonArray out = new JsonArray();
        near.values().stream().limit(Math.max(count, 0)).forEach(out::add);
        return out;
    }

    /**
     * Whether the location is of one of the types asked (ATM, ALLPOINT and CASHBACK, or atms, allpoint and cashback;
     * all when none is named), as the app reads a location: an Allpoint ATM by its owner, an ATM by its flag, cash back
     * where the store prefers it or has no ATM.
     */
    private static boolean ofType(JsonObject atm, String types) {
        if (types == null || types.isBlank()) return true;
        String asked = types.toLowerCase(Locale.US);
        boolean allpoint = "ALLPOINT".equalsIgnoreCase(s(atm, "owner_NAME")) || "ALLPOINT".equalsIgnoreCase(s(atm, "institution_POPULAR_NAME"));
        boolean cashback = "1".equals(s(atm, "preferred_CASHBACK")) || !"1".equals(s(atm, "atm"));
        return asked.contains("allpoint") && allpoint || asked.contains("atm") && "1".equals(s(atm, "atm")) && !allpoint
                || asked.contains("cashback") && cashback;
    }

    /** Great-circle distance in miles. */
    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A check order as a tracked activity: ordered while in process, then shipped; with its account's names. */
    private static JsonObject checkOrderActivity(BankServer s, JsonObject order) {
        JsonObject account = Accounts.account(s, s(order, "accountId"));
        String status = "SHIPPED".equals(s(order, "orderStatus")) ? "Shipped" : "InProcess";
        JsonArray statuses = new JsonArray();
        statuses.add(obj("status", status, "eventDateTime", s(order, "orderTimeStamp")));
        return obj("activityName", "CheckOrder", "completed", "Shipped".equals(status), "displayName", "Check order",
                "initiatedAt", s(order, "orderTimeStamp"), "statuses", statuses, "transactionId", s(order, "orderNumber"),
                "eventModelData", obj("accountName", s(account, "productDescription"), "accountNickName", s(account, "accountNickname"),
                        "accountNumber", s(order, "accountNumber"), "scheduledDate", s(order, "orderTimeStamp").substring(0, 10)),
                "timeSinceStatusChange", 0);
    }

    private static int minutes(BankServer s) {
        return s.o("content").get("callWaitMinutes").getAsInt();
    }

    /** A customer's alert as the app reads it: its amounts, its type's delivery preference and its account. */
    private static JsonObject customAlert(BankServer s, JsonObject item) {
        JsonObject a = copy(item, "alertId", "belowAmount", "aboveAmount", "rate");
        JsonObject type = find(s.o("alerts").getAsJsonArray("types"), "alertType", s(item, "alertType"));
        a.add("alertTypePref", obj("alertType", item.get("alertType"), "deliveryPreference", s(type, "deliveryPreference")));
        JsonObject account = Accounts.account(s, s(item, "accountId")).deepCopy();
        account.remove("transactions");
        a.add("account", account);
        return a;
    }

    /** Sets an alert's amounts from the app's alert (the type's delivery preference goes with it); one it must have. */
    private static void setAlert(BankServer s, JsonObject item, JsonObject alert) {
        if (!alert.has("belowAmount") && !alert.has("aboveAmount") && !alert.has("rate")) {
            throw new Fail(400, "ALERT_AMOUNT_REQUIRED", "Choose an amount for this alert.");
        }
        for (String k : new String[] {"belowAmount", "aboveAmount", "rate"}) {
            if (alert.has(k)) item.addProperty(k, num(alert, k)); else item.remove(k);
        }
        JsonObject type = find(s.o("alerts").getAsJsonArray("types"), "alertType", s(item, "alertType"));
        if (type != null && s(alert, "deliveryPreference") != null) type.addProperty("deliveryPreference", s(alert, "deliveryPreference"));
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
                // a purchase, not money moved to another account (a transfer's debit is an Adjustment)
                if (amount.signum() < 0 && "Purchase".equals(s(tx, "type")) && s(tx, "postingDate").startsWith(month)) {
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
