/*
 * Checks that a contact's token lookup by account number returns the matching account's token ID.
 * It also checks that an empty string comes back when no account in the contact's list has that
 * number.
 */
package com.dralevan.common.objects.pop;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

/** A contact's account avenue gives the account's token ID, not its number. */
public class POPContactsTest {

    @Test
    public void accountAvenueGivesItsToken() {
        POPAccountsContacts account = new POPAccountsContacts();
        account.setAccountNumber("123456789");
        account.setAccountTokenID("T-42");
        ArrayList<POPAccountsContacts> accounts = new ArrayList<POPAccountsContacts>();
        accounts.add(account);
        POPContacts contact = new POPContacts();
        contact.setAcctTokenList(accounts);

        assertEquals("T-42", contact.findContactTokenForAvenue("123456789"));
        // A number with no matching account gives an empty string, not null.
        assertEquals("", contact.findContactTokenForAvenue("987654321"));
    }
}
