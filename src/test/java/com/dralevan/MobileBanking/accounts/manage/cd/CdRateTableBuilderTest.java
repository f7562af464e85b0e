/*
 * Gives CdRateTableBuilder a CD product parsed by Gson from JSON shaped like the products answer,
 * with one term and three balance tiers. It checks the tier labels, which term texts are valid and
 * how they are worded, and which products count as CD products for an account.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

import account4.Account2;
import rates.CDRate;

/** The CD rates screen's table rules, over a product as the products answer sends it. */
public class CdRateTableBuilderTest {

    private final CdRateTableBuilder builder = new CdRateTableBuilder();

    /**
     * The JSON is built by concatenation, so arguments must hold no quotes or backslashes. Tiers
     * run 0 to 24,999.99, 25,000 to 99,999.99, and 100,000 with a maxBalance of 0; the expected
     * labels show that open top tier as "or more".
     */
    private static CDRate product(String aocCode, String type, String term) {
        return new Gson().fromJson("{\"productId\": \"CD24\", \"aocCode\": \"" + aocCode + "\", \"type\": \"" + type + "\","
                + " \"rateTypes\": [{\"term\": \"" + term + "\", \"tiers\": [{\"minBalance\": 0, \"maxBalance\": 24999.99, \"rate\": 4.5},"
                + " {\"minBalance\": 25000, \"maxBalance\": 99999.99, \"rate\": 4.6}, {\"minBalance\": 100000, \"maxBalance\": 0, \"rate\": 4.7}]}]}",
                CDRate.class);
    }

    @Test
    public void balanceTiersAndTermsAreLabelled() {
        CDRate rate = product("3501", "CDA", "24 Months");
        assertEquals(Arrays.asList("Less than $25,000", "$25,000 - $99,999.99", "$100,000 or more"),
                builder.buildBalanceRangeLabels(rate));
        assertTrue(builder.hasValidTerm(rate));
        // A term of "NA" is rejected as a term.
        assertFalse(builder.hasValidTerm(product("3501", "CDA", "NA")));
        // 24 months divides into 2 whole years and is worded in years; 18 and 30 are not multiples
        // of 12 and stay in months.
        assertEquals("2 years", builder.formatTermFromString("24 Months", "months", "years"));
        assertEquals("18 months", builder.formatTermFromString("18 Months", "months", "years"));
        assertEquals("30 months", builder.formatTermFromString("30 Months", "months", "years"));
    }

    @Test
    public void onlyCdProductsOfACdAccountCodeApply() {
        // A default account with nothing set, so only the product's code and type vary between the
        // cases.
        Account2 account = new Account2();
        // Only code 3501 with type CDA passes; type SDA or code 4102 fails, and a null product
        // gives false rather than throwing.
        assertTrue(builder.isCdAccount(product("3501", "CDA", "24 Months"), account));
        assertFalse(builder.isCdAccount(product("3501", "SDA", "24 Months"), account));
        assertFalse(builder.isCdAccount(product("4102", "CDA", "24 Months"), account));
        assertFalse(builder.isCdAccount(null, account));
    }
}
