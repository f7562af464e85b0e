// Local stand-in for the bank's servers: bill pay (payees, eBills, payments scheduled, edited and
// canceled, limits) and Zelle (enrolment, tokens, contacts, send and request money, activity).
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class Payments {
    private Payments() {}

    static void register(BankServer s) {
        billPay(s);
        zelle(s);
    }

    // ---------------------------------------------------------------- bill pay

    private static void billPay(BankServer s) {
        s.on("GET", "payees", r -> obj("payee", s.o("billPay").get("payees"), "statusCode", "0"));
        s.on("GET", "payees/([^/]+)", r -> obj("payee", payee(s, r.g(1)), "payeeDecorator", payee(s, r.g(1))));
        s.on("GET", "ebills/count", r -> obj("count", String.valueOf(unpaid(s).size())));
        s.on("GET", "ebills", r -> {
            BigDecimal total = BigDecimal.ZERO;
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject e : unpaid(s)) {
                JsonObject v = ebill(s, e);
                total = total.add(num(v, "amount"));
                out.add(v);
            }
            return obj("eBill", arr(out), "unpaidTotal", BankServer.money(total), "count", String.valueOf(out.size()));
        });
        s.on("GET", "ebills/([^/]+)", r -> {
            JsonObject e = ebill(s, need(find(ebills(s), "ebillId", r.g(1)), "eBill"));
            JsonObject decorator = e.getAsJsonObject("payeeDecorator");
            JsonObject last = lastPayment(s, s(decorator, "id"));
            if (last != null) {
                decorator.add("lastPayment", last);
                decorator.add("lastAllyPayment", last);
            }
            e.add("payeeDecorator", decorator);
            return obj("ebillDecorator", e);
        });
        s.on("GET", "billpayment/limits", r -> s.o("billPay").get("limits"));
        s.on("GET", "billpayments", r -> {
            JsonArray records = new JsonArray();
            JsonArray all = payments(s);
            for (int i = all.size() - 1; i >= 0; i--) records.add(paymentView(s, all.get(i).getAsJsonObject()));
            return obj("recordGroup", List.of(obj("record", records)),
                    "pagination", obj("pageNumber", "1", "totalNumberOfRecords", String.valueOf(records.size())));
        });
        s.on("GET", "billpayments/([^/]+)", r -> paymentDetails(s, payment(s, r.g(1))));
        s.on("POST", "billpayment", r -> paymentDetails(s, pay(s, r, null)));
        s.on("POST|PATCH|PUT|DELETE", "billpayments/([^/]+)", r -> {
            JsonObject p = payment(s, r.g(1));
            if ("DELETE".equals(r.method) || "DELETE".equalsIgnoreCase(r.p("_method"))) {
                if (!"SCHEDULED".equals(s(p, "status"))) {
                    throw new Fail(400, "NOT_CANCELABLE", "This payment can't be canceled");
                }
                p.addProperty("status", "CANCELLED");
                JsonObject e = find(ebills(s), "ebillId", s(p, "eBillId"));
                if (e != null) e.addProperty("status", "UNPAID");
                return obj("statusCode", "0", "confirmationNumber", s(p, "confirmationNumber"));
            }
            return paymentDetails(s, pay(s, r, p));
        });
    }

    private static JsonArray ebills(BankServer s) {
        return s.o("billPay").getAsJsonArray("ebills");
    }

    private static JsonArray payments(BankServer s) {
        return s.o("billPay").getAsJsonArray("payments");
    }

    private static JsonObject payee(BankServer s, String id) {
        return need(find(s.o("billPay").getAsJsonArray("payees"), "id", id), "Payee " + id);
    }

    private static JsonObject payment(BankServer s, String id) {
        return need(find(payments(s), "id", id), "Payment " + id);
    }

    private static List<JsonObject> unpaid(BankServer s) {
        List<JsonObject> out = new ArrayList<>();
        ebills(s).forEach(e -> { if (!"PAID".equals(s(e.getAsJsonObject(), "status"))) out.add(e.getAsJsonObject()); });
        return out;
    }

    /** What is still due on an eBill: its statement less what the payments made on it (not canceled) paid. */
    private static BigDecimal due(BankServer s, JsonObject e) {
        BigDecimal due = num(e, "statementAmount");
        for (JsonElement x : payments(s)) {
            JsonObject p = x.getAsJsonObject();
            if (s(e, "ebillId").equals(s(p, "eBillId")) && !"CANCELLED".equals(s(p, "status"))) due = due.subtract(num(p, "amountPvtEncrypt"));
        }
        return due.max(BigDecimal.ZERO);
    }

    private static JsonObject ebill(BankServer s, JsonObject e) {
        JsonObject v = e.deepCopy();
        v.addProperty("id", s(e, "ebillId"));
        String left = BankServer.money(due(s, e));
        for (String k : List.of("statementAmount", "amount", "amountPvtEncrypt")) v.addProperty(k, left);
        v.add("payeeDecorator", payee(s, s(e, "payeeId")).deepCopy());
        return v;
    }

    private static JsonObject lastPayment(BankServer s, String payeeId) {
        JsonArray all = payments(s);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i).getAsJsonObject();
            if (payeeId.equals(s(p, "payeeId")) && !"CANCELLED".equals(s(p, "status"))) return paymentView(s, p);
        }
        return null;
    }

    /** A payment made now takes the money at once; a later one is kept as scheduled. */
    private static JsonObject pay(BankServer s, BankServer.Req r, JsonObject existing) {
        if (existing != null && !"SCHEDULED".equals(s(existing, "status"))) {
            throw new Fail(400, "NOT_EDITABLE", "This payment can't be changed");
        }
        JsonObject payee = payee(s, first(r.p("payeeId"), existing == null ? null : s(existing, "payeeId")));
        JsonObject account = Accounts.account(s, first(r.p("paymentAccountId"), existing == null ? null : s(existing, "accountId")));
        BigDecimal amount = amount(first(r.p("paymentAmountPvtEncrypt", "amountPvtEncrypt"),
                existing == null ? null : s(existing, "amountPvtEncrypt")));
        if (amount.compareTo(num(payee, "paymentLimit")) > 0) {
            throw new Fail(400, "USB_BUS_148", "The amount is over this payee's limit of $" + s(payee, "paymentLimit"));
        }
        String date = first(r.p("paymentDate"), existing == null ? null : s(existing, "paymentDate"), BankServer.today());
        // The money of a payment made now is taken first: one that the account can't cover is refused before it is kept.
        boolean now = date.compareTo(BankServer.today()) <= 0;
        if (now) Accounts.post(s, account, amount.negate(), "Bill payment to " + s(payee, "name"), "Purchase");
        JsonObject p = existing != null ? existing : obj("id", s.newId("BP"), "confirmationNumber", s.newId("C"));
        BankServer.merge(p, obj("payeeId", s(payee, "id"), "accountId", s(account, "accountId"), "amountPvtEncrypt",
                BankServer.money(amount), "paymentDate", date, "note", Objects.toString(r.p("note"), ""), "memo", Objects.toString(r.p("memo"), ""),
                "eBillId", first(r.p("eBillId"), existing == null ? null : s(existing, "eBillId")),
                "deliveryType", "ELECTRONIC", "recurring", "false", "checkStatus", ""));
        if (existing == null) payments(s).add(p);
        p.addProperty("status", now ? "PROCESSED" : "SCHEDULED");
        // The eBill is paid once nothing is left due on it.
        JsonObject e = find(ebills(s), "ebillId", s(p, "eBillId"));
        if (e != null) e.addProperty("status", due(s, e).signum() > 0 ? "UNPAID" : "PAID");
        return p;
    }

    private static JsonObject paymentView(BankServer s, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.add("payee", payee(s, s(p, "payeeId")));
        JsonObject a = Accounts.account(s, s(p, "accountId"));
        v.add("account", BankServer.copy(Accounts.view(s, a), "accountId", "accountNickname", "accountNumberPvtEncrypt",
                "accountStatus", "accountType", "availableBalancePvtEncrypt", "bankName", "externalAccountIndicator",
                "transferFromIndicator", "transferToIndicator", "vendorAccountStatus"));
        // Editable until the payee's same-day cutoff time on the payment date, as a time stamp.
        String cutoff = s(payee(s, s(p, "payeeId")), "earliestSameDayPaymentCutoffTime");
        v.addProperty("editUntilDate", s(p, "paymentDate") + cutoff.substring(cutoff.indexOf('T')));
        v.addProperty("paymentDateRevised", s(p, "paymentDate"));
        return v;
    }

    private static JsonObject paymentDetails(BankServer s, JsonObject p) {
        JsonObject a = Accounts.account(s, s(p, "accountId"));
        BigDecimal scheduled = BigDecimal.ZERO;
        // the day of the account's last scheduled payment, as the notice's total runs through it
        String last = s(p, "paymentDate");
        for (JsonElement e : payments(s)) {
            JsonObject x = e.getAsJsonObject();
            if ("SCHEDULED".equals(s(x, "status")) && s(a, "accountId").equals(s(x, "accountId"))) {
                scheduled = scheduled.add(num(x, "amountPvtEncrypt"));
                if (s(x, "paymentDate").compareTo(last) > 0) last = s(x, "paymentDate");
            }
        }
        // dated as the bank's time stamps (the payee's dates), which the app's payment (Payment2) reads
        return obj("payment", paymentView(s, p), "statusCode", "0", "confirmationNumber", s(p, "confirmationNumber"),
                "accountAvailableBalancePvtEncrypt", s(a, "availableBalancePvtEncrypt"),
                "paymentAccountNotice", obj("accountAvailableBalancePvtEncrypt", s(a, "availableBalancePvtEncrypt"),
                        "totalScheduledAmount", BankServer.money(scheduled), "lastScheduledDate", last + "T00:00:00"));
    }

    // ---------------------------------------------------------------- Zelle

    /** The one-time code kept for a token (its code, sends and tries left). */
    private static JsonObject otp(BankServer s, String tokenId) {
        if (!z(s).has("otps")) z(s).add("otps", new JsonObject());
        JsonObject all = z(s).getAsJsonObject("otps");
        if (!all.has(tokenId)) all.add(tokenId, new JsonObject());
        return all.getAsJsonObject(tokenId);
    }

    /** The customer is enrolled in Zelle from today. */
    private static void enrol(JsonObject profile) {
        profile.addProperty("isP2pRegistered", true);
        profile.addProperty("zelleRegistrationDate", BankServer.today());
    }

    /** The token as the sign-on lists it: a code sent, its sends and tries left; verified once its code matched. */
    private static void tokenCode(BankServer s, String tokenId, JsonObject otp) {
        JsonObject token = token(s, tokenId);
        if (token == null || !otp.has("sends")) return;
        token.addProperty("isVerificationCodeSent", true);
        token.addProperty("remainingResentAttempts", otp.get("sends").getAsInt());
        token.addProperty("remainingValidationAttempts", otp.get("tries").getAsInt());
        if (otp.has("verified")) token.addProperty("validationStatus", "Verified");
    }

    private static JsonObject otpStatus(JsonObject otp) {
        return obj("remainingResentAttempts", String.valueOf(otp.get("sends")), "remainingValidationAttempts", String.valueOf(otp.get("tries")));
    }

    private static JsonObject z(BankServer s) {
        return s.o("zelle");
    }

    private static void zelle(BankServer s) {
        s.on("GET", "v2/ptpusersignon", r -> {
            JsonObject p = z(s).getAsJsonObject("profile");
            int incoming = 0;
            for (JsonElement e : z(s).getAsJsonArray("inboundInvoices")) {
                if (open(e.getAsJsonObject())) incoming++;
            }
            return BankServer.merge(obj("statusCode", "0", "statusDescription", "Success", "isUserTokenRestrictionHold", false,
                    "toDoSummary", obj("incomingPayments", 0, "inboundInvoices", incoming, "isPersonOnHold", false,
                            "onHoldPayments", 0, "unverifiedEmails", 0, "unverifiedPhones", 0),
                    "tokenInfoList", tokens(s)), BankServer.copy(p, "ceUserId", "isP2pRegistered", "zelleRegistrationDate"));
        });
        s.on("GET", "v2/ptpaccounts", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : Accounts.all(s)) {
                JsonObject a = e.getAsJsonObject();
                if (!Accounts.external(a) && List.of("DDA", "MMA", "SDA").contains(s(a, "accountType"))) {
                    JsonObject v = Accounts.view(s, a);
                    v.addProperty("defaultAccount", s(a, "accountId").equals(s(z(s).getAsJsonObject("profile"), "defaultAccountId")) ? "Y" : "N");
                    v.add("primaryIndicator", v.get("defaultAccount"));
                    v.addProperty("vendorAccountStatus", "Active");
                    out.add(v);
                }
            }
            return obj("accountSummary", arr(out), "statusCode", "0");
        });
        s.on("GET", "v2/ptpprofile/(?:ptpaccounts|ptptokeninfo)", r -> BankServer.merge(ok(), tokens(s)));
        // The details of the tokens asked for (a JSON list of their types and ids).
        s.on("GET", "v2/ptpprofile/ptptoken", r -> {
            JsonArray details = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.p("tokenDetails")).getAsJsonArray()) {
                JsonObject t = need(token(s, s(e.getAsJsonObject(), "tokenId")), "Token");
                boolean email = t.has("emailInfo");
                details.add(obj("fiName", "Local Bank", "tokenId", s(e.getAsJsonObject(), "tokenId"), "tokenValue",
                        s(t, email ? "emailAddressPvtEncrypt" : "phoneNumberPvtEncrypt"), "tokenType", email ? "EMAIL" : "PHONE", "orgId", "LOCAL",
                        "tokenStatusCode", "A", "tokenStatusDescription", "Active", "isTokenAtAnotherFi", false));
            }
            return BankServer.merge(ok(), obj("tokenDetails", details, "tokenExistsInSameFi", true));
        });
        s.on("POST", "v2/ptpprofile/ptptoken", r -> {
            String type = r.p("tokenType");
            String value = r.p("tokenValue");
            String id = s.newId("");
            boolean phone = "PHONE".equalsIgnoreCase(type) || "SMS".equalsIgnoreCase(type);
            // An e-mail address added beside the profile's primary one is a secondary one.
            String kind = phone ? "Mobile" : tokens(s).getAsJsonArray("emailTokens").isEmpty() ? "Primary" : "Secondary";
            JsonObject info = obj(phone ? "phoneId" : "emailId", id, phone ? "phoneType" : "emailType", kind,
                    "pendingPaymentsCount", 0, "pendingRequestsCount", 0, "isTokenAtAnotherFi", false, "isTokenRestricted", false,
                    "autoDepositAccountId", s(z(s).getAsJsonObject("profile"), "defaultAccountId"), "fiName", "Local Bank");
            // A number added is a mobile one, as the answer says: the token keeps the mark that the profile reads.
            if (phone) info.addProperty("verifiedPhoneType", "Mobile");
            JsonObject token = obj(phone ? "phoneNumberPvtEncrypt" : "emailAddressPvtEncrypt", value, "validationStatus", "Pending",
                    "isAutoDepositAccountSetup", true, phone ? "phoneInfo" : "emailInfo", info);
            tokens(s).getAsJsonArray(phone ? "phoneTokens" : "emailTokens").add(token);
            enrol(z(s).getAsJsonObject("profile"));
            return obj("statusCode", "0", "statusDescription", "Success", "tokenId", id, "verifiedPhoneType", phone ? "Mobile" : null);
        });
        // Agreeing to the terms of a phone token (the texts to it) is kept on the token.
        s.on("PATCH", "v2/ptpprofile/ptptoken", r -> {
            need(token(s, r.p("phoneId")), "Token").addProperty("isTcpaAccepted", true);
            return ok();
        });
        // Each token sent pays into the account it names; the default account changes when the app names one.
        s.on("PUT", "v2/ptpprofile/ptptoken", r -> {
            for (JsonElement e : r.jo().getAsJsonArray("tokens")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject token = need(token(s, s(t, "tokenId")), "Token");
                String account = s(Accounts.account(s, s(t, "usersCfiAccountId")), "accountId");
                token.getAsJsonObject(token.has("emailInfo") ? "emailInfo" : "phoneInfo").addProperty("autoDepositAccountId", account);
                token.addProperty("isAutoDepositAccountSetup", true);
                // A verified token that pays into an account enrols the customer, from today.
                JsonObject p = z(s).getAsJsonObject("profile");
                if ("Verified".equals(s(token, "validationStatus")) && !p.get("isP2pRegistered").getAsBoolean()) enrol(p);
            }
            if (r.p("defaultAccountCfiId") != null) {
                z(s).getAsJsonObject("profile").addProperty("defaultAccountId", s(Accounts.account(s, r.p("defaultAccountCfiId")), "accountId"));
            }
            return ok();
        });
        s.on("DELETE", "v2/ptpprofile/ptptoken", r -> {
            String id = r.p("phoneTokenId", "emailTokenId", "emailId", "tokenId");
            for (String kind : List.of("phoneTokens", "emailTokens")) {
                tokens(s).getAsJsonArray(kind).asList().removeIf(e -> e.toString().contains("\"" + id + "\""));
            }
            return ok();
        });
        s.on("PATCH", "v2/ptpprofile/ptpdefaultaccount", r -> {
            String id = s(Accounts.account(s, r.p("cfiAccountId")), "accountId");
            z(s).getAsJsonObject("profile").addProperty("defaultAccountId", id);
            return ok();
        });
        // Each token asked for, with the account it pays into; no payment or request waits on a token here.
        s.on("GET", "v2/ptpprofile/pendingtokenactivities", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.p("socialTokenList")).getAsJsonArray()) {
                JsonObject token = need(token(s, s(e.getAsJsonObject(), "tokenId")), "Token");
                JsonObject info = token.getAsJsonObject(token.has("emailInfo") ? "emailInfo" : "phoneInfo");
                JsonObject account = Accounts.account(s, s(info, "autoDepositAccountId"));
                out.add(obj("tokenId", s(e.getAsJsonObject(), "tokenId"), "tokenType", s(e.getAsJsonObject(), "tokenType"), "tokenStatusCode", "A",
                        "tokenValue", first(s(token, "emailAddressPvtEncrypt"), s(token, "phoneNumberPvtEncrypt")),
                        "depositAccountId", Integer.parseInt(s(account, "accountId")), "depositAccountDisplayName", s(account, "accountNickname"),
                        "depositAccountStatus", "Active", "pendingPaymentList", new JsonArray(), "pendingRequestList", new JsonArray()));
            }
            return BankServer.merge(ok(), obj("tokenPendingActivities", out));
        });
        // A token's one-time code: each send makes a new code (three sends), each wrong code uses one of three tries.
        s.on("POST", "v2/ptpotp", r -> {
            JsonObject otp = otp(s, r.p("tokenId"));
            int sends = otp.has("sends") ? otp.get("sends").getAsInt() : 3;
            if (sends <= 0) throw new Fail(400, "OTP_RESEND_LIMIT", "No more codes can be sent to this token");
            otp.addProperty("sends", sends - 1);
            otp.addProperty("tries", 3);
            otp.addProperty("code", BankServer.oneTimeCode());
            tokenCode(s, r.p("tokenId"), otp);
            return BankServer.merge(ok(), obj("validationCodeStatus", otpStatus(otp)));
        });
        // A wrong code answers the app's code for it (USB_BUS_662), or USB_BUS_664 once no try is left.
        s.on("PATCH", "v2/ptpotp", r -> {
            JsonObject otp = otp(s, r.p("tokenId"));
            int tries = otp.has("tries") ? otp.get("tries").getAsInt() : 0;
            if (tries <= 0 || !s(otp, "code").equals(r.p("validationCodePvtBlock"))) {
                otp.addProperty("tries", Math.max(0, tries - 1));
                tokenCode(s, r.p("tokenId"), otp);
                String code = tries > 1 ? "USB_BUS_662" : "USB_BUS_664";
                return obj("statusCode", code, "statusDescription", "That code doesn't match the one we sent", "messageCode", code,
                        "messageDescription", "That code doesn't match the one we sent", "validationCodeStatus", otpStatus(otp));
            }
            otp.addProperty("verified", true);
            tokenCode(s, r.p("tokenId"), otp);
            return BankServer.merge(ok(), obj("validationCodeStatus", otpStatus(otp)));
        });
        // The risk reviews open on the customer's payments and sign-ons, as the bank keeps them.
        s.on("GET", "v2/ptpgetriskstatus", r -> BankServer.merge(ok(), obj("riskStatus", z(s).get("riskStatus"))));
        s.on("PATCH", "v2/ptpalertconsent", r -> {
            z(s).getAsJsonObject("profile").add("alertConsent", r.json);
            return null;
        });
        // Contacts.
        s.on("GET", "v2/ptpcontacts", r -> BankServer.merge(obj("contacts", contacts(s)), ok()));
        s.on("POST", "v2/ptpcontact", r -> {
            // Its status as the app reads a contact made: a code and its words.
            JsonObject c = contact(s, r.jo(), obj("contactId", s.newId("ZC"), "contactStatus", "Active",
                    "status", obj("statusCode", "0", "statusDescription", "Active")));
            contacts(s).add(c);
            return BankServer.merge(obj("contact", c), ok());
        });
        // An edit names the contact, its names and the tokens it adds to the contact's; a token delete names the tokens.
        s.on("PATCH", "v2/ptpcontacts", r -> {
            if (r.jo().has("contactTokenIds")) {
                JsonArray gone = new JsonArray();
                for (JsonElement t : r.jo().getAsJsonArray("contactTokenIds")) {
                    String id = s(t.getAsJsonObject(), "tokenId");
                    for (JsonElement e : contacts(s)) {
                        for (String kind : List.of("emailTokens", "phoneTokens")) {
                            if (e.getAsJsonObject().getAsJsonArray(kind).asList().removeIf(x ->
                                    id.equals(s(x.getAsJsonObject(), kind.startsWith("email") ? "emailTokenId" : "phoneTokenId")))) gone.add(id);
                        }
                    }
                }
                return BankServer.merge(obj("contactTokens", gone), ok());
            }
            JsonObject c = need(find(contacts(s), "contactId", r.p("contactId")), "Contact");
            JsonObject edit = r.jo().deepCopy();
            for (String kind : List.of("emailTokens", "phoneTokens")) {
                JsonArray all = c.getAsJsonArray(kind).deepCopy();
                if (edit.has(kind)) all.addAll(edit.getAsJsonArray(kind));
                edit.add(kind, all);
            }
            contact(s, edit, c);
            return BankServer.merge(obj("contact", c), ok());
        });
        s.on("DELETE", "v2/ptpcontacts", r -> {
            JsonObject c = need(find(contacts(s), "contactId", r.p("contactId")), "Contact");
            contacts(s).remove(c);
            return BankServer.merge(obj("deletedContact", obj("contactId", s(c, "contactId"),
                    "status", obj("statusCode", "0", "statusDescription", "Deleted"))), ok());
        });
        s.on("GET", "v2/ptprecipient", r -> BankServer.merge(ok(), obj("realtimeStatus", recipient(s, r.p("token")))));
        s.on("GET", "v2/ptpinvoicelimits", r -> BankServer.merge(ok(), obj("popInvoiceLimits", invoiceLimits(s))));
        s.on("GET", "v2/ptptransferspeedoptions", r -> {
            BigDecimal left = leftToday(s);
            // The recipient's token as the network knows it: enrolled or not, and paid in real time (Instant) or not.
            // Standard delivery is offered to every token, out of the same daily limit.
            JsonObject to = recipient(s, r.p("recipientToken"));
            String speed = to.get("isRTEnabled").getAsBoolean() ? "Instant" : "Standard";
            // Each speed's limits as the app's limits screen reads them: what is left today, the day's and the month's.
            JsonObject standard = obj("speedType", "Standard", "remainingLimit", left, "remainingDailyLimit", left,
                    "totalDailyLimit", s(z(s), "dailySendLimit"), "totalMonthlyLimit", s(z(s), "monthlySendLimit"));
            JsonObject instant = standard.deepCopy();
            instant.addProperty("speedType", speed);
            return BankServer.merge(ok(), obj("speedOptions", speed.equals("Standard") ? List.of(standard) : List.of(instant, standard),
                    "speedType", speed, "isEnrolled", to.get("isTokenRegistered"), "remainingLimit", left, "dailyLimit", s(z(s), "dailySendLimit")));
        });
        // Money sent and requested.
        s.on("POST", "v2/ptptransfer", r -> send(s, r));
        s.on("PATCH", "v2/ptptransfer", r -> BankServer.merge(ok(), obj("remainingTwoWaySmsResendAttempts", 2)));
        s.on("GET", "v2/ptptransfers", r -> {
            JsonArray records = new JsonArray();
            JsonArray all = payments(z(s));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject().deepCopy();
                if (!p.has("contact") && find(contacts(s), "contactId", s(p, "toContactId")) != null) {
                    p.add("contact", find(contacts(s), "contactId", s(p, "toContactId")).deepCopy());
                }
                // a contact with no nickname goes without one (the activity shows any nickname sent in brackets)
                if (p.has("contact") && p.get("contact").isJsonObject() && "".equals(s(p.getAsJsonObject("contact"), "nickNamePvtEncrypt"))) {
                    p.getAsJsonObject("contact").remove("nickNamePvtEncrypt");
                }
                records.add(p);
            }
            return BankServer.merge(obj("recordGroup", List.of(obj("record", records)),
                    "pagination", obj("pageNumber", "1", "totalPages", "1", "totalNumberOfRecords", String.valueOf(records.size()))), ok());
        });
        s.on("GET", "v2/ptptransfers/([^/]+)", r -> {
            JsonObject p = zellePayment(s, r.g(1));
            return BankServer.merge(obj("popTransferDetails", p, "payment", p), ok());
        });
        s.on("DELETE", "v2/ptptransfers/([^/]+)", r -> {
            JsonObject p = zellePayment(s, r.g(1));
            if (!p.get("cancelable").getAsBoolean()) throw new Fail(400, "NOT_CANCELABLE", "This payment can't be canceled");
            // a scheduled one's money has not moved yet
            if (!"Pending".equals(s(p, "paymentStatus"))) {
                Accounts.post(s, Accounts.account(s, s(p, "fromAccountId")), num(p, "paymentAmountPvtEncrypt"),
                        "Zelle payment canceled", "Adjustment");
            }
            p.addProperty("paymentStatus", "Cancelled");
            p.addProperty("cancelable", false);
            return ok();
        });
        s.on("GET", "v2/ptpinvoice", r -> BankServer.merge(obj("getOutBoundInvoices", datedAsRead(z(s).getAsJsonArray("outboundInvoices")),
                "getInBoundInvoices", datedAsRead(z(s).getAsJsonArray("inboundInvoices")),
                "inboundUnpaidTotal", z(s).getAsJsonArray("inboundInvoices").asList().stream().filter(e -> open(e.getAsJsonObject())).count()), ok()));
        s.on("POST", "v2/ptpinvoice", r -> BankServer.merge(obj("invoiceId", request(s, r, "0")), ok()));
        s.on("POST", "v2/ptpsplit", r -> {
            String group = s.newId("G");
            JsonArray made = new JsonArray();
            JsonArray parts = r.jo().has("invoices") ? r.jo().getAsJsonArray("invoices") : r.jo().getAsJsonArray("splitInvoices");
            for (JsonElement e : parts == null ? new JsonArray() : parts) {
                made.add(obj("statusCode", "0", "statusDescription", "Success", "invoiceId", request(s, e.getAsJsonObject(), group)));
            }
            // Each request made, with its status, as the app reads the answer.
            return BankServer.merge(obj("groupId", group, "invoices", made), ok());
        });
        s.on("PATCH", "v2/ptpinvoice", r -> {
            JsonObject inv = invoice(s, r.p("invoiceId"));
            if ("decline".equalsIgnoreCase(r.p("action"))) inv.addProperty("invReceiverPaymentStatus", "REJECTED");
            else inv.addProperty("invStatus", "DELETED");
            inv.addProperty("cancelable", false);
            return ok();
        });
        s.on("DELETE", "v2/ptpinvoice/([^/]+)|v2/ptpsplit", r -> {
            // A split's cancel names each of its requests (invoices[].invoiceId); each is answered with its status.
            List<String> ids = new ArrayList<>();
            JsonArray gone = new JsonArray();
            if (r.m.group(1) != null || r.p("groupId") != null) ids.add(r.m.group(1) != null ? r.g(1) : r.p("groupId"));
            else if (r.jo().has("invoices")) r.jo().getAsJsonArray("invoices").forEach(e -> ids.add(s(e.getAsJsonObject(), "invoiceId")));
            if (ids.isEmpty() || ids.contains(null) || ids.contains("")) throw new Fail(400, "ID_REQUIRED", "Say which request to delete");
            for (String id : ids) {
                z(s).getAsJsonArray("outboundInvoices").asList().removeIf(e ->
                        id.equals(s(e.getAsJsonObject(), "invId")) || id.equals(s(e.getAsJsonObject(), "groupId")));
                gone.add(obj("statusCode", "0", "statusDescription", "Success", "invoiceId", id));
            }
            return BankServer.merge(obj("invoices", gone), ok());
        });
    }

    /** The request limits and what is left of them today, from the requests made today. */
    private static JsonObject invoiceLimits(BankServer s) {
        JsonObject l = z(s).getAsJsonObject("invoiceLimits").deepCopy();
        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : z(s).getAsJsonArray("outboundInvoices")) {
            if (BankServer.today().equals(s(e.getAsJsonObject(), "invCreateDate"))) {
                count++;
                sum = sum.add(num(e.getAsJsonObject(), "amount"));
            }
        }
        l.addProperty("dailyLimitInvoicesUsed", count);
        l.addProperty("dailyInvoiceLimitAmountUsed", sum);
        l.addProperty("remainingInvoiceLimit", l.get("dailyLimitInvoices").getAsInt() - count);
        l.addProperty("remainingInvoiceLimitType", "Daily");
        l.addProperty("remainingAmountLimit", num(l, "dailyInvoiceLimitAmount").subtract(sum));
        l.addProperty("remainingAmountLimitType", "Daily");
        return l;
    }

    /** Requests as the app reads them: their days as MM/dd/yyyy. */
    private static JsonArray datedAsRead(JsonArray invoices) {
        JsonArray out = new JsonArray();
        for (JsonElement e : invoices) {
            JsonObject inv = e.getAsJsonObject().deepCopy();
            for (String k : List.of("invCreateDate", "invExpireDate")) {
                if (s(inv, k) != null && s(inv, k).matches("\\d{4}-\\d{2}-\\d{2}")) {
                    inv.addProperty(k, java.time.LocalDate.parse(s(inv, k)).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
                }
            }
            out.add(inv);
        }
        return out;
    }

    /** A request still waiting to be paid, in the app's words: sent (FINAL), UNPAID and not declined. */
    private static boolean open(JsonObject inv) {
        return "FINAL".equals(s(inv, "invStatus")) && "UNPAID".equals(s(inv, "invPaymentStatus"))
                && !"REJECTED".equals(s(inv, "invReceiverPaymentStatus"));
    }

    private static JsonArray contacts(BankServer s) {
        return z(s).getAsJsonArray("contacts");
    }

    private static JsonArray payments(JsonObject zelle) {
        return zelle.getAsJsonArray("payments");
    }

    private static JsonObject tokens(BankServer s) {
        return z(s).getAsJsonObject("profile").getAsJsonObject("tokenInfoList");
    }

    /** The e-mail or phone token of the id, or null. */
    private static JsonObject token(BankServer s, String id) {
        for (String kind : List.of("email", "phone")) {
            for (JsonElement e : tokens(s).getAsJsonArray(kind + "Tokens")) {
                if (id != null && id.equals(s(e.getAsJsonObject().getAsJsonObject(kind + "Info"), kind + "Id"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject zellePayment(BankServer s, String id) {
        return need(find(payments(z(s)), "paymentId", id), "Zelle payment " + id);
    }

    private static JsonObject invoice(BankServer s, String id) {
        JsonObject inv = find(z(s).getAsJsonArray("outboundInvoices"), "invId", id);
        return need(inv != null ? inv : find(z(s).getAsJsonArray("inboundInvoices"), "invId", id), "Request " + id);
    }

    private static JsonObject contact(BankServer s, JsonObject req, JsonObject c) {
        for (String k : List.of("firstNamePvtEncrypt", "lastNamePvtEncrypt", "nickNamePvtEncrypt", "emailTokens", "phoneTokens")) {
            if (req.has(k)) c.add(k, req.get(k).deepCopy());
        }
        String nick = s(c, "nickNamePvtEncrypt");
        c.addProperty("displayNamePvtEncrypt", nick != null && !nick.isEmpty() ? nick
                : s(c, "firstNamePvtEncrypt") + " " + s(c, "lastNamePvtEncrypt"));
        for (String kind : List.of("emailTokens", "phoneTokens")) {
            if (!c.has(kind)) c.add(kind, new JsonArray());
            for (JsonElement t : c.getAsJsonArray(kind)) {
                JsonObject o = t.getAsJsonObject();
                String idKey = kind.startsWith("email") ? "emailTokenId" : "phoneTokenId";
                if (s(o, idKey) == null || s(o, idKey).isEmpty()) o.addProperty(idKey, s.newId("ZT"));
                o.addProperty(kind.startsWith("email") ? "emailTokenStatus" : "phoneTokenStatus", "Active");
            }
        }
        if (!c.has("accountTokens")) c.add("accountTokens", new JsonArray());
        return c;
    }

    /** A token (e-mail or phone) as the network knows it: lower-case e-mail, or the phone's digits. */
    private static String tokenKey(String token) {
        return token == null ? "" : token.contains("@") ? token.trim().toLowerCase() : token.replaceAll("[^0-9]", "");
    }

    /**
     * What the Zelle network says of a recipient's token: registered (at some bank) or not, paid in real time or
     * not, and what may still be sent to it today (the daily limit less what this customer sent it today).
     */
    private static JsonObject recipient(BankServer s, String token) {
        JsonObject member = null;
        for (JsonElement e : z(s).getAsJsonArray("network")) {
            if (tokenKey(token).equals(tokenKey(s(e.getAsJsonObject(), "token")))) member = e.getAsJsonObject();
        }
        boolean registered = member != null;
        boolean realTime = registered && member.get("realTime").getAsBoolean();
        BigDecimal sent = BigDecimal.ZERO;
        for (JsonElement e : payments(z(s))) {
            JsonObject p = e.getAsJsonObject();
            if (BankServer.today().equals(s(p, "sendDate")) && tokenKey(token).equals(tokenKey(s(p, "messageSentToPvtEncrypt")))) {
                sent = sent.add(num(p, "paymentAmountPvtEncrypt"));
            }
        }
        return obj("isRTEnabled", realTime, "isAutoDepositOnRT", realTime, "isTokenRegistered", registered,
                "remainingReceiverLimit", registered ? num(z(s), "dailySendLimit").subtract(sent) : BigDecimal.ZERO,
                "hasRTAccount", realTime);
    }

    private static JsonObject contactByToken(BankServer s, String token) {
        for (JsonElement e : contacts(s)) {
            if (token != null && (e.toString().contains("\"" + token + "\"") || token.equals(s(e.getAsJsonObject(), "contactId")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What is left of today's Zelle send limit: the daily limit less what the customer sent today. */
    private static BigDecimal leftToday(BankServer s) {
        BigDecimal sentToday = BigDecimal.ZERO;
        for (JsonElement e : payments(z(s))) {
            if (BankServer.today().equals(s(e.getAsJsonObject(), "sendDate")) && "sender".equals(s(e.getAsJsonObject(), "paymentType"))) {
                sentToday = sentToday.add(num(e.getAsJsonObject(), "paymentAmountPvtEncrypt"));
            }
        }
        return num(z(s), "dailySendLimit").subtract(sentToday);
    }

    /**
     * Sends money to a contact (or pays a request): the amount leaves the account now. Sent as Standard delivery, it
     * reaches the recipient in 1 to 3 business days: the payment is in process until then (expected on the third), and
     * the money it holds is a pending transaction of the account (as a pending card purchase is). One for a later day
     * (paymentStartDate) is kept as scheduled (Pending, cancelable), and no money moves yet.
     */
    private static Object send(BankServer s, BankServer.Req r) {
        if ("true".equalsIgnoreCase(r.p("isVerifyOnly"))) return BankServer.merge(obj("isVerifyOnly", "true"), ok());
        JsonObject account = Accounts.account(s, first(r.p("fromAccountCfiid", "fromAccountCFIID", "fromAccountId"),
                s(z(s).getAsJsonObject("profile"), "defaultAccountId")));
        BigDecimal amount = amount(r.p("paymentAmountPvtEncrypt", "amountPvtEncrypt", "transferAmountPvtEncrypt"));
        String sentTo = r.p("messageSentToPvtEncrypt", "recipientToken", "toContactTokenId", "contactId");
        JsonObject invoice = r.p("invoiceId") == null ? null : invoice(s, r.p("invoiceId"));
        JsonObject contact = contactByToken(s, sentTo);
        if (contact == null && invoice == null) {
            throw new Fail(400, "UNKNOWN_RECIPIENT", "Add this person to your contacts first");
        }
        if (amount.compareTo(leftToday(s)) > 0) {
            throw new Fail(400, "LIMIT_EXCEEDED", "The amount is over what is left of your daily Zelle limit");
        }
        String name = contact != null ? s(contact, "displayNamePvtEncrypt")
                : s(invoice, "senderFirstName") + " " + s(invoice, "senderLastName");
        boolean standard = "Standard".equalsIgnoreCase(r.p("paymentSpeed"));
        String day = first(r.p("paymentStartDate"), BankServer.today());
        boolean later = day.compareTo(BankServer.today()) > 0;
        if (!later) {
            JsonObject t = Accounts.post(s, account, amount.negate(), "Zelle payment to " + name, "Purchase");
            if (standard) t.addProperty("status", "Pending");
        }
        java.time.LocalDate delivery = java.time.LocalDate.parse(day);
        for (int days = 0; standard && days < 3; ) {
            delivery = delivery.plusDays(1);
            if (delivery.getDayOfWeek().getValue() <= 5) days++;
        }
        String id = s.newId("ZP");
        JsonObject p = obj("paymentId", id, "popTransferId", id, "zellePaymentID", id, "paymentType", "sender",
                "referenceNumber", id, "rtpTransactionId", id, "rtpPaymentId", id,
                "rtpStatus", later ? "Pending" : standard ? "In Progress" : "Complete",
                "paymentStatus", later ? "Pending" : standard ? "In Progress" : "Completed", "paymentDate", day, "sendDate", day,
                "expectedDeliveryDate", delivery.toString(), "cancelable", later, "stoppable", false,
                "paymentAmountPvtEncrypt", BankServer.money(amount), "fromAccountId", s(account, "accountId"),
                "fromAccountNickNamePvtEncrypt", s(account, "accountNickname"),
                "fromAccountNumberPvtEncrypt", s(account, "accountNumberPvtEncrypt"), "fromAccount",
                obj("accountNumber", s(account, "accountNumberPvtEncrypt"), "accountName", s(account, "accountNickname")), "toContactId",
                contact == null ? null : s(contact, "contactId"), "messageSentToPvtEncrypt", sentTo,
                "messageBodyPvtEncrypt", unescaped(r.p("messageBodyPvtEncrypt")), "messageSubjectPvtEncrypt", r.p("messageSubjectPvtEncrypt"),
                "displayNamePvtEncrypt", name, "personNamePvtEncrypt", name, "invoiceId", r.p("invoiceId"), "contact", contact);
        payments(z(s)).add(p);
        if (invoice != null) {
            invoice.addProperty("invPaymentStatus", "PAID");
            invoice.addProperty("isPayable", false);
        }
        return BankServer.merge(obj("createPopTransfer", obj("paymentId", id, "deliveryTokens", List.of(sentTo == null ? "" : sentTo)),
                "expectedDeliveryDate", delivery.toString(), "transactionID", id, "messageCode", "0"), ok());
    }

    /** A memo as the app writes it (StringExtensionsKt.escapeUnicode: each character as a backslash, u and four hex digits), read back. */
    private static String unescaped(String memo) {
        if (memo == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(memo);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(out).toString();
    }

    /** Requests money from a contact; the request waits until the contact pays or it is canceled. */
    private static String request(BankServer s, BankServer.Req r, String group) {
        return request(s, r.jo().size() > 0 ? r.jo() : formAsJson(r), group);
    }

    private static JsonObject formAsJson(BankServer.Req r) {
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        return o;
    }

    private static String request(BankServer s, JsonObject req, String group) {
        JsonObject contact = contactByToken(s, s(req, "toContactTokenId"));
        if (contact == null) throw new Fail(400, "UNKNOWN_RECIPIENT", "Add this person to your contacts first");
        JsonObject account = Accounts.account(s, first(s(req, "toAccountCfiid"), s(z(s).getAsJsonObject("profile"), "defaultAccountId")));
        BigDecimal amount = amount(s(req, "paymentAmountPvtEncrypt"));
        // A request meets its limit as a send does: no more than is left of the day's request amount.
        if (amount.compareTo(num(invoiceLimits(s), "remainingAmountLimit")) > 0) {
            throw new Fail(400, "LIMIT_EXCEEDED", "The amount is over your daily Zelle request limit");
        }
        // The token sent is its address or (a split's) its id: the request keeps the contact's address it names, and its kind.
        String address = s(req, "toContactTokenId"), type = address.contains("@") ? "EMAIL" : "PHONE";
        for (String kind : List.of("emailTokens", "phoneTokens")) {
            String key = kind.startsWith("email") ? "emailAddressPvtEncrypt" : "phoneNumberPvtEncrypt";
            JsonObject t = find(contact.getAsJsonArray(kind), kind.startsWith("email") ? "emailTokenId" : "phoneTokenId", address);
            if (t != null) {
                address = s(t, key);
                type = kind.startsWith("email") ? "EMAIL" : "PHONE";
            }
        }
        String id = s.newId("");
        z(s).getAsJsonArray("outboundInvoices").add(obj("invId", id, "contactType", type,
                "contactTokenId", s(req, "toContactTokenId"), "contactId", s(contact, "contactId"),
                "firstName", s(contact, "firstNamePvtEncrypt"), "lastName", s(contact, "lastNamePvtEncrypt"),
                "nickName", first(s(contact, "nickNamePvtEncrypt")), "contactTokenTypeValue", address,
                "invStatus", "FINAL", "invPaymentStatus", "UNPAID", "invReceiverPaymentStatus", "UNPAID",
                "invCreateDate", BankServer.today(), "invExpireDate", java.time.LocalDate.now().plusDays(14).toString(),
                "amount", BankServer.money(amount), "noteForReceiver", unescaped(s(req, "messageBodyPvtEncrypt")),
                "accountCFIID", s(account, "accountId"), "accountNumber", s(account, "accountNumberPvtEncrypt"),
                "accountTypeDescription", s(account, "accountType"), "accountNameForDisplay", s(account, "accountNickname"),
                "cancelable", true, "groupId", group));
        return id;
    }
}
