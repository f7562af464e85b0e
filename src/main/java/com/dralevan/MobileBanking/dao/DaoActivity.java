/*
 * Opens the open-account flow for a product key taken from the launching intent. onCreate derives
 * the key, asks DaoUrls for the URL, then branches on login state. A logged-out user gets the URL
 * in a Chrome Custom Tab and the activity finishes. A logged-in user gets a web fragment hosted
 * inside the activity, chosen by the flag DaoUrls sets while building that URL. Back presses go to
 * that fragment first.
 */
package com.dralevan.MobileBanking.dao;

import openaccount.DaoFragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.support.Logger;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

import app.dao.BankResultCallback;

import androidx.core.content.ContextCompat;

public class DaoActivity extends RDSNBaseActivity
{
    private String productKey;

    /**
     * Fragments are looked up with their class's simple name as the tag. The default back
     * behaviour runs only when the found fragment reports that it did not handle the press itself.
     */
    @Override
    public void onBackPressed()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BankResultCallback.class.getSimpleName());
        if (fragment instanceof BankResultCallback)
        {
            if (!((BankResultCallback) fragment).handleBackPress()) super.onBackPressed();
        }
        else
        {
            fragment = getSupportFragmentManager().findFragmentByTag(DaoFragment.class.getSimpleName());
            if (fragment instanceof DaoFragment)
            {
                if (!((DaoFragment) fragment).handleBackPressed()) super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent() != null)
        {
            if ("android.intent.action.VIEW".equals(getIntent().getAction()) && getIntent().getData() != null)
            {
                // Deep links carry the product key as the first path segment; a URI with no path
                // segments opens the open-account page with no product.
                productKey = getIntent().getData().getPathSegments().isEmpty()
                        ? ""
                        : getIntent().getData().getPathSegments().get(0);
            }
            else if (getIntent().getExtras() != null)
            {
                // In the extras path a missing key becomes an empty string. The key may also be a
                // full app link, which resolveProductKey strips and maps through the product list.
                // Deep-link keys above are used exactly as they arrive.
                String productKeyExtra = getIntent().getExtras().getString("product_key", "");
                productKey = DaoUrls.resolveProductKey(getResources(), productKeyExtra);
            }
        }

        String daoUrl = DaoUrls.buildOpenAccountUrl(getResources(), productKey);
        Logger.debug(DaoActivity.this, "daoUrl:" + daoUrl);

        if (!AllyBankApplication.isLoggedInFlag())
        {
            // Logged-out users see the page in a Custom Tab coloured with the navigation colour.
            // Calling finish right after the launch keeps this activity out of the back stack
            // behind the tab.
            final androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorNavigational));
            builder.addDefaultShareMenuItem();
            builder.setShowTitle(true);
            final androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(daoUrl));
            finish();
        }
        else
        {
            // This must come after buildOpenAccountUrl, which sets the flag. Invest keys get
            // DaoFragment with an OLA product type; every other key gets BankResultCallback with
            // the full open-account URL.
            if (DaoUrls.getOpenAccountFlag())
            {
                addFragment(DaoFragment.newInstance(daoUrl, DaoUrls.toOlaProductType(productKey)), false);
            }
            else
            {
                addFragment(BankResultCallback.newInstance(daoUrl), false);
            }
            setCloseNavigation();
        }
    }
}
