/*
 * Serializes a TwoFactorValidateRequest with Gson set to write only @Expose fields, then checks
 * the keys otp, fromAccountId, referenceId and type against the constructor's values. A field
 * without the annotation would be left out, and get would return null.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A validation request carries the code the user entered, with the payment it belongs to. */
public class TwoFactorValidateRequestTest {

    @Test
    public void requestCarriesTheCode() {
        JsonObject body = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(
                new TwoFactorValidateRequest("ACC-1", "standard", "REF-9", "TOKEN-3", "phone", "123456")).getAsJsonObject();
        assertEquals("123456", body.get("otp").getAsString());
        assertEquals("ACC-1", body.get("fromAccountId").getAsString());
        assertEquals("REF-9", body.get("referenceId").getAsString());
        assertEquals("phone", body.get("type").getAsString());
    }
}
