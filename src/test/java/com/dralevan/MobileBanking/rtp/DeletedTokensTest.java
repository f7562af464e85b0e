/*
 * Parses three contacts with Gson and runs the Kotlin top-level removeDeleted, called from Java
 * through its file class DeletedTokensKt. C1 has one active phone token, C2 a deleted and an
 * active account token, and C3 only a deleted phone token. All three contacts remain in order: C2
 * keeps only A2, and C3 is kept with an empty phone list.
 */
package com.dralevan.MobileBanking.rtp;

import static org.junit.Assert.assertEquals;

import app.payments.Contact;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Cleaning a contact list strips deleted tokens and keeps every contact. */
public class DeletedTokensTest {

    @Test
    public void keepsContactsWithoutDeletedAccountTokens() {
        Contact[] contacts = new Gson().fromJson("["
                + "{\"contactId\":\"C1\",\"phoneTokens\":[{\"phoneNumberPvtEncrypt\":\"5550101\",\"phoneTokenStatus\":\"Active\"}]},"
                + "{\"contactId\":\"C2\",\"accountTokens\":[{\"accountTokenId\":\"A1\",\"accountTokenStatus\":\"Deleted\"},"
                + "{\"accountTokenId\":\"A2\",\"accountTokenStatus\":\"Active\"}]},"
                + "{\"contactId\":\"C3\",\"phoneTokens\":[{\"phoneNumberPvtEncrypt\":\"5550102\",\"phoneTokenStatus\":\"Deleted\"}]}"
                + "]", Contact[].class);

        List<Contact> cleaned = DeletedTokensKt.removeDeleted(Arrays.asList(contacts));

        assertEquals(3, cleaned.size());
        assertEquals("C1", cleaned.get(0).getContactId());
        assertEquals(1, cleaned.get(0).getPhoneTokens().size());
        assertEquals(1, cleaned.get(1).getAccountTokens().size());
        // getId reads the accountTokenId from the JSON, so A2 is the active token that survives.
        assertEquals("A2", cleaned.get(1).getAccountTokens().get(0).getId());
        // Size 0 rather than a null list: the deleted token is removed and the list stays.
        assertEquals(0, cleaned.get(2).getPhoneTokens().size());
    }
}
