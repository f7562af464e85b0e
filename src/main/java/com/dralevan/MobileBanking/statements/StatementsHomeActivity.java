/*
 * Hosts a tabbed pager whose page titles come from a string array. Each tab gets a custom view
 * whose accessibility description follows selection, and each page logs an analytics state when
 * selected. A view intent can open a chosen tab: a statements host reads a numeric tab query, and
 * a tax-forms host picks the second tab. openPdf hands a PDF to an external viewer and, when none
 * is installed, offers a store listing. onUserInteraction records the first touch, which
 * getUserInteracted reports.
 */
package com.dralevan.MobileBanking.statements;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.google.android.material.tabs.TabLayout;

import app.format.TextFormatUtils;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import app.tracking2.AnalyticsTracker;
import app.ui.tabs.TabsAdapter;

import java.io.File;

public class StatementsHomeActivity extends BaseActivity {

    private TabLayout tabLayout;
    private boolean userInteracted = false;

    /**
     * Matches the dialog click-listener signature so it can be passed to showAlert; if no app can
     * handle the market link, nothing happens.
     */
    private void openAdobeReaderStore(DialogInterface dialog, int id) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=com.adobe.reader"));

        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        }
    }

    /**
     * False until the user first interacts with this activity, then true for the rest of its life.
     */
    public boolean getUserInteracted() {
        return userInteracted;
    }

    /**
     * Opens the PDF in a PDF viewer
     *
     * @param uri content URI or file path of the PDF
     */
    public void openPdf(String uri) {
        Uri path;

        // From Android 10 the argument is parsed as an existing URI; on older versions it is a
        // file path that is wrapped in a content URI through FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = Uri.parse(uri);
        } else {
            File file = new File(uri);

            // The authority is the package name plus ".common.provider", and it must match a
            // FileProvider declared for the app whose paths cover this file.
            path = androidx.core.content.FileProvider.getUriForFile(this, getApplicationContext().getPackageName()
                    + ".common.provider", file);
        }

        // The read-grant flag lets the viewing app open the content URI without storage access of
        // its own.
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(path, "application/pdf");

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            showAlert(getString(R.string.no_application_found),
                    getString(R.string.download_from_market),
                    getString(R.string.yes_please),
                    getString(R.string.no_thanks),
                    this::openAdobeReaderStore,
                    null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitleText(getString(R.string.statements_and_tax_forms));

        // Asks for storage write access as soon as the screen is created, with no callback.
        PermissionHelper.requestPermissionFromActivity(this, PermissionGroup.WRITE_STORAGE, null);
        String[] pageTitles = getResources().getStringArray(R.array.statements_tab_array);

        ViewPager viewPager = findViewById(R.id.tabs_viewpager);
        TabsAdapter pagerAdapter = new TabsAdapter(getSupportFragmentManager(), this, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are titles keeps every tab's page alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pageTitles.length);

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates the tabs from the adapter's titles, so the custom views have
        // to be applied afterwards; a null tab is skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView labelView = tab.getCustomView().findViewById(R.id.custom_tab_text);
                    // Wraps the label in the selected-tab format and announces it, so screen
                    // readers report which tab is now active.
                    labelView.setContentDescription(String.format(StatementsHomeActivity.this.getString(R.string.tab_name_selected), labelView.getText()));
                    viewPager.announceForAccessibility(labelView.getContentDescription());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView labelView = tab.getCustomView().findViewById(R.id.custom_tab_text);
                    // Resets to the plain format, so only the current tab is described as
                    // selected.
                    labelView.setContentDescription(String.format(StatementsHomeActivity.this.getString(R.string.tab_name), labelView.getText()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions beyond the three known pages log nothing.
                switch (position) {
                    case 0:
                        AnalyticsTracker.getInstance().trackState("Statements Landing Screen", "Statements & Tax Form", "Statements");
                        break;
                    case 1:
                        AnalyticsTracker.getInstance().trackState("Tax Forms Landing Screen", "Statements & Tax Form", "Tax forms");
                        break;
                    case 2:
                        AnalyticsTracker.getInstance().trackState("Paperless Settings Landing Screen", "Statements & Tax Form", "Paperless Settings");
                        break;
                }
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageScrollStateChanged(int state) {}
        });

        Intent intent = getIntent();

        // Only ACTION_VIEW intents with data and a host move the pager. For example, a
        // statements-host link whose tab query is "2" opens the third page, a tax-forms link opens
        // the second, and any other host falls back to the first.
        if (intent != null) {
            if (getIntent().getAction() != null) {
                switch (getIntent().getAction()) {
                    case Intent.ACTION_VIEW:
                        Uri path = getIntent().getData();

                        if (path != null) {
                            int tabLoader = 0;

                            if (path.getHost() != null) {
                                if (path.getHost().equalsIgnoreCase(getString(R.string.host_statements))) {

                                    String query = path.getQueryParameter(getString(R.string.query_tab_to_load));

                                    if (!TextFormatUtils.isNullOrBlank(query)) {
                                        // A non-numeric query value is ignored and the first tab
                                        // is kept.
                                        try {
                                            tabLoader = Integer.parseInt(query);
                                        } catch (NumberFormatException e) {
                                            tabLoader = 0;
                                        }
                                    }
                                } else if (path.getHost().equalsIgnoreCase(getString(R.string.host_tax_forms))) {
                                    tabLoader = 1;
                                }

                                // ViewPager clamps the index to the adapter's range, so a value
                                // such as 9 selects the last tab and a negative one the first.
                                viewPager.setCurrentItem(tabLoader, true);
                            }
                        }

                        break;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (tabLayout != null) {
            // Removes the anonymous tab listener, which holds a reference to this activity.
            tabLayout.clearOnTabSelectedListeners();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            // Help opens an in-app page; any other item goes to the base activity.
            openAppPage(12);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results are only forwarded to the base activity, and nothing here reacts to the storage
        // permission outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userInteracted = true;
    }

}
