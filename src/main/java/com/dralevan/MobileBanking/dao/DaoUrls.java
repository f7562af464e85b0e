/*
 * Maps product keys to open-account URLs and OLA product types. A static flag records whether the
 * most recent URL built was for an invest account. Because the flag only reflects the last build,
 * callers must call buildOpenAccountUrl before getOpenAccountFlag.
 */
package com.dralevan.MobileBanking.dao;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import app.util3.AssetReader;

import products.ProductLookup;

import app.extensions.StringExtensionsKt;

class DaoUrls
{
    // True when the last URL built was for an invest account.
    private static Boolean openAccountFlag = false;

    /**
     * Strips a leading "<scheme_ally>://<open_browser_text>/" prefix, then looks up what remains
     * in the products table, which is read from the raw resource on every call. For example,
     * "<prefix>savings" is looked up as "savings".
     */
    static String resolveProductKey(Resources resources, String key)
    {
        String prefixLink = resources.getString(R.string.scheme_ally) + "://" + resources.getString(R.string.open_browser_text) + "/";
        if (key.startsWith(prefixLink)) key = key.substring(prefixLink.length(), key.length());
        String json = AssetReader.INSTANCE.readRawResourceText(resources, R.raw.products);
        ProductLookup products = StringExtensionsKt.fromJsonClass(json, ProductLookup.class);
        return products.lookup(key);
    }

    /**
     * Returns null for any key other than the two invest types.
     */
    static String toOlaProductType(String productKey)
    {
        if (productKey.equals(InvestAccountType.SELF_DIRECTED.getValue()))
        {
            return "OLA_SELF_DIRECTED_MOBILE_APP";
        }
        else if (productKey.equals(InvestAccountType.ROBO_PORTFOLIO.getValue()))
        {
            return "OLA_MANAGED_PORTFOLIO_MOBILE_APP";
        }
        return null;
    }

    /**
     * Invest keys set the flag and return the bare IDM URL. Any other key, for example "x", clears
     * the flag and yields the IDM URL plus "/#/open-account" plus openaccounts_url formatted with
     * "x".
     */
    static String buildOpenAccountUrl(Resources resources, final String productKey)
    {
        if (productKey.equals(InvestAccountType.SELF_DIRECTED.getValue())
                || productKey.equals(InvestAccountType.ROBO_PORTFOLIO.getValue()))
        {
            openAccountFlag = true;
            return EnvironmentSettings.getIdmUrl();
        }
        openAccountFlag = false;
        return EnvironmentSettings.getIdmUrl() + "/#/open-account" + String.format(resources.getString(R.string.openaccounts_url), productKey);
    }

    static Boolean getOpenAccountFlag()
    {
        return openAccountFlag;
    }

}
