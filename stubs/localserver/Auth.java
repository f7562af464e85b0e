// Local stand-in for the bank's servers: sign-in, session keep-alive and time-out, tokens, and the
// customer's profile (contact details, phone, employment, address, password).
package localserver;

import static localserver.BankServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

final class Auth {
    private Auth() {}

    static void register(BankServer s) {
        // Sign-in (JSON, for the sign-in SDK's stand-in): the CIAM user data, or 401.
        s.on("POST", "(?:acs/)?customers/authenticate", r -> {
            JsonObject c = checkPassword(s, r.p("username", "userName", "userNamePvtEncrypt"),
                    r.p("password", "passwordPvtEncrypt", "passwordPvtBlock"));
            if (c == null) {
                return new BankServer.Res(401, obj("status", "rejected", "assertion_error_code", 4, "server_error_code", 401,
                        "server_error_message", "The username or password is incorrect",
                        "retries_left", customer(s).get("retriesLeft").getAsInt()), null);
            }
            return signIn(s);
        });
        s.on("POST", "customers/session", r -> {
            String t = session(s);
            return obj("awsAccessToken", "aws-" + t, "csrfChallengeToken", "csrf-" + t, "legacyChatToken", "chat-" + t);
        });
        // Sign-in (form body, the app's own calls): password, passcode, fingerprint, one-time code.
        s.on("POST", "customer/authentication", r -> legacyAuthenticate(s, r));
        s.on("POST", "profile/enrollment", r -> {
            // A device enrolled already keeps its one entry, which takes the passcode or the biometrics enrolled now
            // (modalityType biometrics: its biometrics are enrolled).
            JsonObject device = BankServer.find(devices(s), "deviceIdentifier", r.p("deviceIdentifier"));
            if (device == null) {
                device = obj("deviceIdentifier", r.p("deviceIdentifier"), "modalityType", r.p("modalityType"),
                        "passcode", r.p("csr_passcode_key_value"), "challengeKey", r.p("csr_device_challengeKey_value"));
                devices(s).add(device);
            } else if (r.p("csr_passcode_key_value") != null) {
                device.addProperty("passcode", r.p("csr_passcode_key_value"));
            } else if ("biometrics".equals(r.p("modalityType"))) {
                device.addProperty("modalityType", "biometrics");
            }
            return obj("statusCode", "0", "passcodeEnrolled", device.get("passcode") != null, "deviceIdentifier", r.p("deviceIdentifier"));
        });
        s.on("DELETE", "profile/enrollment", r -> {
            // The method named goes (the passcode, or biometrics), the device's entry with its last one; none named, all.
            JsonObject device = BankServer.find(devices(s), "deviceIdentifier", deviceId(r));
            String method = r.p("modalityType");
            if (device != null && "passcode".equals(method) && "biometrics".equals(s(device, "modalityType"))) {
                device.remove("passcode");
            } else if (device != null && "biometrics".equals(method) && s(device, "passcode") != null) {
                device.addProperty("modalityType", "passcode");
            } else {
                devices(s).remove(device);
            }
            return ok();
        });
        s.on("GET", "profile/checkstatus/device", r -> {
            JsonObject d = BankServer.find(devices(s), "deviceIdentifier", deviceId(r));
            return obj("deviceEnrolled", d != null, "passcodeEnrolled", d != null && s(d, "passcode") != null);
        });
        s.on("POST", "profile/updatePasscode", r -> {
            JsonObject d = BankServer.need(BankServer.find(devices(s), "deviceIdentifier", deviceId(r)), "Device");
            d.addProperty("passcode", r.p("csr_passcode_key_value", "passcode"));
            return ok();
        });
        s.on("POST|DELETE|GET", "(?<!invest/|adc/)logout", r -> logout(s)); // leaving invest or the upload service ends that session only
        s.on("DELETE", "customers/session", r -> logout(s));
        s.on("GET|POST|PUT", "keepalive|keep-alive|session/keepalive", r -> keepAlive(s));
        s.on("GET", "token", r -> {
            String t = session(s);
            return obj("webToken", "web-" + t, "mobileToken", "mobile-" + t);
        });
        s.on("POST", "v1/oauth2/sts", r -> obj("access_token", "oauth-" + session(s), "token_type", "Bearer",
                "expires_in", "900", "id_token", "id-" + session(s), "scope", r.p("scope")));
        // Single sign-on to invest: the identity provider's page that posts a SAML response (the assertion, base64) on;
        // the invest sign-in takes that assertion as its payload.
        s.on("POST", "sso/awm/authN", r -> {
            String assertion = java.util.Base64.getEncoder().encodeToString(("<Assertion channel=\"" + r.p("channelType")
                    + "\" subject=\"" + s(customer(s), "investmentId") + "\" session=\"" + session(s) + "\"/>").getBytes());
            customer(s).addProperty("investAssertion", assertion);
            return new BankServer.Res(200, ("<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"/invest/login\">"
                    + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + assertion + "\"/></form></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
        });
        // The return from invest (the journey's comeback): the package that invest handed out for this session, once,
        // signs the user in to the bank again.
        s.on("POST", "sso/aos", r -> {
            JsonElement p = customer(s).remove("returnPackage");
            String input = r.p("comebackInput");
            if (p == null || input == null || !p.getAsString().equals(java.net.URLDecoder.decode(input, java.nio.charset.StandardCharsets.UTF_8))) {
                throw new Fail(401, "INVALID_PACKAGE", "The return from invest was not accepted");
            }
            return signIn(s);
        });
        s.on("GET", "customerinfo/primary/[^/]+", r -> obj("userInfo", userInfo(s)));
        s.on("GET", "customers/[^/]+", r -> obj("data", customerInfo(customer(s))));
        s.on("GET", "v1/customer", r -> obj("customer", profile(s)));
        s.on("POST|PATCH|PUT", "v1/customer", r -> updateProfile(s, r.jo().has("customer") ? r.jo().getAsJsonObject("customer") : r.jo()));
        // The explore page's mortgage links: a pre-approval application started for the signed-in customer, prefilled
        // from the profile, kept with the loan purpose asked for; the answer is the application's own page.
        s.on("GET", "mortgage/mortgage/preapproval", r -> {
            session(s);
            String purpose = r.p("loanPurpose");
            if (!"Purchase".equals(purpose) && !"Refinance".equals(purpose)) {
                throw new Fail(400, "INVALID_LOAN_PURPOSE", "The loan purpose is Purchase or Refinance");
            }
            JsonObject c = customer(s);
            JsonObject application = obj("applicationId", s.newId("MTG"), "loanPurpose", purpose, "guid", s(c, "guid"),
                    "firstName", s(c, "firstNamePvtEncrypt"), "lastName", s(c, "lastName"), "postAddresses", c.get("postAddresses"));
            if (!c.has("mortgageApplications")) c.add("mortgageApplications", new JsonArray());
            c.getAsJsonArray("mortgageApplications").add(application);
            return obj("preapprovalUrl", "https://" + r.headers.getFirst("Host") + "/mortgage/apply/"
                    + s(application, "applicationId") + "?loanPurpose=" + purpose);
        });
        // The older profile calls (form bodies): delivery methods, password hint, password change.
        s.on("GET", "customer/profile", r -> "hint".equals(r.p("action"))
                ? obj("passwordHint", s(customer(s), "passwordHint"))
                : obj("mfaDeliveryMethods", customer(s).get("deliveryMethods")));
        s.on("POST", "customer/profile", r -> r.p("currentPasswordPvtBlock") != null ? changePassword(s, r) : addDeliveryMethod(s, r));
        s.on("DELETE", "customer/profile/([^/]+)", r -> {
            JsonArray methods = customer(s).getAsJsonArray("deliveryMethods");
            BankServer.remove(methods, BankServer.need(BankServer.find(methods, "deliveryMethodId", r.g(1)), "Delivery method"));
            return ok();
        });
        s.on("POST", "customer/security", r -> {
            customer(s).addProperty("password", r.p("passwordPvtBlock"));
            customer(s).addProperty("passwordHint", r.p("passwordHintPvtBlock"));
            return ok();
        });
        // One-time passcodes: the code sent is kept and checked.
        s.on("POST", "notification", r -> {
            customer(s).addProperty("otp", BankServer.oneTimeCode());
            return obj("statusCode", "0", "deliveryMethodId", r.p("deliveryMethodId"), "remainingResentAttempts", 3);
        });
        s.on("GET", "customer/preference", r -> obj("preferences", customer(s).get("preferences")));
        s.on("PUT", "customer/preference", r -> { customer(s).add("preferences", r.json); return ok(); });
        s.on("POST", "customer/(?:preference|device)", r -> ok());
        s.on("DELETE", "customer/preference/([^/]+)", r -> ok());
    }

    static JsonObject customer(BankServer s) {
        return s.o("customer");
    }

    /** Checks the credentials; on success opens a session and returns the customer, else null. */
    static JsonObject checkPassword(BankServer s, String user, String pass) {
        for (JsonElement e : s.a("customers")) {
            if (e.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(user)) {
                switchTo(s, e.getAsJsonObject());
                break;
            }
        }
        JsonObject c = customer(s);
        // A user name that names no customer counts against none.
        if (user == null || !user.equalsIgnoreCase(s(c, "username"))) return null;
        int left = c.has("retriesLeft") ? c.get("retriesLeft").getAsInt() : 3;
        if (left <= 0) throw new Fail(423, "AUTHN_LOGIN_LOCKED", "Your account is locked. Please call us.");
        if (pass == null || !pass.equals(s(c, "password"))) {
            c.addProperty("retriesLeft", left - 1);
            return null;
        }
        return open(s);
    }

    /**
     * Another seeded customer (of "customers") signs in: that one becomes the bank's customer, with its own Zelle profile,
     * contacts, payments and requests, and its own alert contact; the one before goes back among the others with its own.
     * The accounts are shared.
     */
    private static void switchTo(BankServer s, JsonObject other) {
        JsonObject zelle = s.o("zelle"), own = other.remove("zelle").getAsJsonObject(), before = new JsonObject();
        for (String key : own.keySet()) {
            before.add(key, zelle.get(key));
            zelle.add(key, own.get(key));
        }
        customer(s).add("zelle", before);
        customer(s).add("alertContact", s.o("alerts").remove("contact"));
        s.o("alerts").add("contact", other.remove("alertContact"));
        s.a("customers").remove(other);
        s.a("customers").add(customer(s));
        s.data.add("customer", other);
    }

    /** The sign-in's answer for the session: the CIAM user data and the session's tokens. */
    private static JsonObject signIn(BankServer s) {
        String t = s.sessionToken;
        return obj("ciam_authentication", authentication(s), "access_token", "access-" + t, "id_token", "id-" + t,
                "AwsAccessToken", "aws-" + t, "CSRFChallangeToken", "csrf-" + t, "CSRFChallengeToken", "csrf-" + t,
                "jwtToken", "jwt-" + t, "deviceTokenCookie", "device-" + s(customer(s), "guid"), "rsaStatusIndicator", "N",
                "userInfo", userInfo(s));
    }

    private static JsonObject open(BankServer s) {
        JsonObject c = customer(s);
        c.addProperty("retriesLeft", 3);
        s.sessionToken = UUID.randomUUID().toString();
        s.lastSeen = System.currentTimeMillis();
        c.addProperty("previousLoginTimeStamp", s(c, "lastLoginTimeStamp"));
        c.addProperty("lastLoginTimeStamp", BankServer.now());
        return c;
    }

    static JsonObject authentication(BankServer s) {
        JsonObject c = customer(s);
        return obj("lastLoginTime", s(c, "previousLoginTimeStamp"), "userNamePvtEncrypt", s(c, "username"),
                "allyUserRole", c.get("roles"), "relationships", obj("deposits", obj("cif", s(c, "cif")),
                        "invest", obj("investmentId", s(c, "investmentId"), "wealth", obj("indicator", "YES", "status", Invest.wealthStatus(s)))),
                "resourceIndex", s(c, "guid"), "segmentCode", "RETAIL", "rememberMeToken", s(c, "rememberMeToken"),
                "profileVerification", obj("annualVerificationBypass", true, "annualVerificationStatus", "VERIFIED", "version", "1"),
                "mfa", obj("mfaSuppress", true, "mfaDeliveryMethods", c.get("deliveryMethods")));
    }

    private static Object legacyAuthenticate(BankServer s, BankServer.Req r) {
        JsonObject c = customer(s);
        String user = r.p("userNamePvtEncrypt", "username");
        if (r.p("passwordPvtBlock") != null) {
            if (checkPassword(s, user, r.p("passwordPvtBlock")) == null) {
                throw new Fail(400, "AUTHN_LOGIN_E101", "The username or password is incorrect");
            }
        } else if (r.p("csr_passcode_key_value") != null || r.p("csr_fingerprint_challenge") != null) {
            JsonObject d = BankServer.find(devices(s), "deviceIdentifier", deviceId(r));
            String passcode = r.p("csr_passcode_key_value");
            if (d == null || (passcode != null && !passcode.equals(s(d, "passcode")))) {
                throw new Fail(400, "AUTHN_LOGIN_E102", "The passcode is incorrect or this device is not enrolled");
            }
            open(s);
        } else if (r.p("otpCode", "OTP", "otp", "code") != null) {
            if (!r.p("otpCode", "OTP", "otp", "code").equals(s(c, "otp"))) {
                throw new Fail(400, "INVALID_OTP", "The code you entered is incorrect");
            }
            return obj("statusCode", "0", "authentication", obj("mfaVerified", true), "authenticated", true);
        } else if (r.p("forgotPassword") != null) {
            return forgotPassword(s, user, r.p("ssn"), "true".equals(r.p("isEmailSelected")));
        } else {
            throw new Fail(400, "AUTHN_LOGIN_E100", "Credentials are required");
        }
        if ("true".equalsIgnoreCase(r.p("rememberMeFlag"))) c.addProperty("rememberMeToken", "remember-" + s(c, "guid"));
        return obj("authentication", authentication(s), "userInfo", userInfo(s));
    }

    /**
     * A forgotten password: if the Social Security number is that of the customer the username names, the bank sends
     * that customer's password hint by e-mail (to the day e-mail) or by text (to the mobile number that takes the
     * security codes), as asked, and keeps what it sent. A mismatch is refused with the sign-in's code for it.
     */
    private static Object forgotPassword(BankServer s, String user, String ssn, boolean byEmail) {
        JsonObject c = user != null && user.equalsIgnoreCase(s(customer(s), "username")) ? customer(s) : null;
        for (JsonElement e : s.a("customers")) {
            if (e.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(user)) c = e.getAsJsonObject();
        }
        if (c == null || ssn == null || !ssn.replaceAll("\\D", "").equals(s(c, "ssnPvtEncrypt").replaceAll("\\D", ""))) {
            throw new Fail(400, "CIAM_E01_03_001", "The username and Social Security number don't match");
        }
        String to = null;
        for (JsonElement e : c.getAsJsonArray(byEmail ? "emailAddresses" : "deliveryMethods")) {
            JsonObject o = e.getAsJsonObject();
            if (to == null && (byEmail || "SMS".equals(s(o, "deliveryMethodType")))) {
                to = s(o, byEmail ? "emailAddressPvtEncrypt" : "deliveryMethodValuePvtBlock");
            }
        }
        if (to == null) throw new Fail(400, "CIAM_E01_03_006", "There is no mobile number to text");
        if (!c.has("passwordHintsSent")) c.add("passwordHintsSent", new JsonArray());
        c.getAsJsonArray("passwordHintsSent").add(obj("by", byEmail ? "EMAIL" : "SMS", "to", to, "hint", s(c, "passwordHint"),
                "sentAt", BankServer.now()));
        return obj("statusCode", "0", "sentTo", to);
    }

    static JsonArray devices(BankServer s) {
        if (!customer(s).has("devices")) customer(s).add("devices", new JsonArray());
        return customer(s).getAsJsonArray("devices");
    }

    private static String deviceId(BankServer.Req r) {
        String id = r.headers.getFirst("deviceIdentifier");
        return id != null ? id : r.p("deviceIdentifier");
    }

    private static Object logout(BankServer s) {
        s.sessionToken = null;
        return ok();
    }

    /** Keeps the session alive (a signed-in call: the server answers 401 once it has timed out or ended). */
    private static Object keepAlive(BankServer s) {
        return obj("status", "ACTIVE", "statusCode", "0", "sessionTimeoutSeconds", s.sessionTimeoutSeconds());
    }

    private static String session(BankServer s) {
        if (s.sessionToken == null) throw new Fail(401, "NOT_SIGNED_IN", "Sign in first");
        s.lastSeen = System.currentTimeMillis();
        return s.sessionToken;
    }

    static JsonObject userInfo(BankServer s) {
        return BankServer.copy(customer(s), "cif", "hashedCIF", "investmentId", "guid");
    }

    /** The customer in the v1/customer shape (firstNamePvtEncrypt, emailAddresses, ...). */
    private static JsonObject profile(BankServer s) {
        JsonObject c = customer(s).deepCopy();
        for (String secret : List.of("password", "passwordHint", "otp", "retriesLeft", "locked", "roles", "deliveryMethods",
                "devices", "rememberMeToken", "previousLoginTimeStamp", "investAssertion", "returnPackage", "ssnPvtEncrypt",
                "passwordHintsSent")) {
            c.remove(secret);
        }
        return c;
    }

    private static Object updateProfile(BankServer s, JsonObject changes) {
        JsonObject c = customer(s);
        for (String k : List.of("emailAddresses", "phoneNumbers", "postAddresses", "occupation", "employer",
                "employmentStatus", "statementDeliveryPreference")) {
            if (changes.has(k) && !changes.get(k).isJsonNull()) c.add(k, changes.get(k).deepCopy());
        }
        return null;
    }

    /** The customer in the customers/{id} shape (name, emails, phones, addresses). */
    private static JsonObject customerInfo(JsonObject c) {
        JsonArray emails = new JsonArray();
        JsonArray phones = new JsonArray();
        JsonArray addresses = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("emailAddresses")) {
            emails.add(obj("type", s(e.getAsJsonObject(), "emailAddressType"), "value", s(e.getAsJsonObject(), "emailAddressPvtEncrypt")));
        }
        for (JsonElement e : c.getAsJsonArray("phoneNumbers")) {
            phones.add(obj("type", s(e.getAsJsonObject(), "phoneType"), "value", s(e.getAsJsonObject(), "phoneNumberPvtEncrypt")));
        }
        for (JsonElement e : c.getAsJsonArray("postAddresses")) {
            JsonObject a = e.getAsJsonObject();
            addresses.add(BankServer.merge(obj("zipCode", s(a, "zip"), "type", s(a, "addressType")), a));
        }
        return obj("id", s(c, "guid"), "dob", s(c, "birthDatePvtEncrypt"), "employer", s(c, "employer"),
                "occupation", s(c, "occupation"), "status", "ACTIVE", "addresses", addresses,
                "name", obj("first", s(c, "firstNamePvtEncrypt"), "middle", s(c, "middleInitialPvtEncrypt"), "last", s(c, "lastName")),
                "emails", emails, "phones", phones, "meta", obj("deliveryPreference", s(c, "statementDeliveryPreference")));
    }

    private static Object changePassword(BankServer s, BankServer.Req r) {
        JsonObject c = customer(s);
        if (!r.p("currentPasswordPvtBlock").equals(s(c, "password"))) {
            throw new Fail(400, "INVALID_PASSWORD", "The current password is incorrect");
        }
        if (r.p("newPasswordPvtBlock") != null && !r.p("newPasswordPvtBlock").isEmpty()) {
            c.addProperty("password", r.p("newPasswordPvtBlock"));
        }
        if (r.p("passwordHintPvtBlock") != null) c.addProperty("passwordHint", r.p("passwordHintPvtBlock"));
        return ok();
    }

    private static Object addDeliveryMethod(BankServer s, BankServer.Req r) {
        JsonObject c = customer(s);
        if (r.p("passwordPvtBlock") != null && !r.p("passwordPvtBlock").equals(s(c, "password"))) {
            throw new Fail(400, "INVALID_PASSWORD", "The password is incorrect");
        }
        JsonObject m = obj("deliveryMethodId", s.newId("DM"), "deliveryMethodType", r.p("type"),
                "deliveryMethodValuePvtBlock", r.p("value"), "deliveryMethodNickName", r.p("type"));
        c.getAsJsonArray("deliveryMethods").add(m);
        return m;
    }
}
