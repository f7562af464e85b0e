/*
 * Shows a full-screen landscape chart for one quote passed in through the intent, with slide-in
 * menus for indicators, chart style, comparison and time frames. onCreate reads the quote, then
 * builds the toolbar and the shared chart settings, then the views and tabs, in that order because
 * each step uses fields the step before it set. Each user change to the settings ends in
 * reloadChart, which hands the quote and the shared ChartConfig to the chart presenter. The
 * contract callbacks onLoadStart and onChartLoaded then show the bitmap and refresh the legends
 * and remove buttons. Settings are saved per position group in onPause and read back in
 * setupToolbar.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ChartRange;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.TechnicalIndicator;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.UpperIndicator;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import app.quotes.LiteChartPresenter;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.account.support.Logger;
import app.quotedetail.ChartConfig;
import app.quotedetail.Quote2;
import app.tracking2.AnalyticsTracker;

public class QuoteChartLandscapeActivity extends EvlaRoBaseActivity implements QuoteDetailsContract {


    /**
     * Read from the serializable extra "KEY_CURRENT_QUOTE"; most methods dereference it, so it
     * must be set before setupToolbar runs.
     */
    private Quote2        currentQuote;
    /**
     * The ChartConfig returned by InvestState.getService(), which this screen edits in place and
     * sends with every chart request.
     */
    private ChartConfig   chartSettings;

    private ImageView chartImage;
    private ImageView upperRemoveImage;
    private ImageView lowerRemoveImage;

    private LinearLayout upperIndicatorsLayout;
    private LinearLayout lowerIndicatorsLayout;
    /**
     * These three flags mirror whether the matching menu view is VISIBLE; every place that changes
     * a menu's visibility updates its flag too, so the toggles can read the flag instead of the
     * view.
     */
    private boolean         upperMenuVisible;
    private boolean         lowerMenuVisible;
    private boolean         timeframeMenuVisible;
    private  Animation slideInFromTop;
    private  Animation slideOutToTop;
    private  Animation slideInFromBottom;
    private  Animation slideOutToBottom;
    private  LinearLayout   upperMenu;
    private  LinearLayout   lowerMenu;
    private  LinearLayout   timeframeMenu;
    private  TextView timeFramesButton;
    private TabLayout      timeframesTabs;
    /**
     * Kept so that configureTabsForQuoteType can remove these two tabs again for fund quotes.
     */
    private TabLayout.Tab dayTab;
    private TabLayout.Tab fiveDayTab;




    /**
     * Set from whether a legend has any labels after a chart loads; the remove handlers do nothing
     * while their flag is false.
     */
    private Boolean upperIndicatorsActive = false;
    private Boolean lowerIndicatorsActive = false;
    private TabLayout.OnTabSelectedListener tabListener;

    /**
     * Created in onCreate with this activity as its callback and cleared in onDestroy.
     */
    private QuoteOptionSelectListener chartLoader;


    /**
     * Also used when a time frame is picked, so the menu closes before the new chart loads.
     */
    private void hideTimeframeMenu() {
        timeframeMenuVisible = false;
        timeframeMenu.startAnimation(slideOutToTop);
        timeframeMenu.setVisibility(View.GONE);
    }

    /**
     * Shows both the upper and lower menus when the settings are enabled and hides both otherwise.
     * restoreSavedSettings and onActivityResult set enabled to false first, so a screen with
     * restored or just-edited settings opens with both menus closed.
     */
    private void applyMenuVisibility() {
         if(chartSettings.getEnabled()) {
            upperMenuVisible = true;
            lowerMenuVisible = true;
            upperMenu.setVisibility(View.VISIBLE);
            lowerMenu.setVisibility(View.VISIBLE);
        } else {
            upperMenuVisible = false;
            lowerMenuVisible = false;
            upperMenu.setVisibility(View.GONE);
            lowerMenu.setVisibility(View.GONE);
        }
    }

    /**
     * With no extras bundle, currentQuote stays null.
     */
    private void readQuoteFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            currentQuote = (Quote2)bundle.getSerializable("KEY_CURRENT_QUOTE");
        }
    }

    private void configureTabsForQuoteType() {
        InstrumentType quoteType = currentQuote.getIssueType();
         
        // Only mutual funds (InstrumentType.MF) lose the 1 Day and 5 Day tabs; every other issue
        // type keeps all seven tabs.
        removeDayTabsIfFund(quoteType == InstrumentType.MF);
        
    }

    /**
     * Needs initViews to have run first, because it creates dayTab and fiveDayTab.
     */
    private void removeDayTabsIfFund(boolean isFund) {
        if (isFund) {
            timeframesTabs.removeTab(dayTab);
            timeframesTabs.removeTab(fiveDayTab);
        }
    }

    private void setupToolbar() {
        // Must run before initViews, which reads the frequency name from chartSettings to
        // preselect a tab.
        this.chartSettings = InvestState.getService();

        // Force Volume indicator to None for MF quotes    
        if(currentQuote.getGroupType() == PositionType.MF){
         // The group type is checked here, while configureTabsForQuoteType checks the issue type.
         this.chartSettings.setVolumeIndicator(TechnicalIndicator.NoLowerIndicator.getDesciption());    
        }
        
        //Make sure that stored indicators are applied
        restoreSavedSettings();

        // Add quote values to action bar
        setTitle(currentQuote.getSymbol());
        // Names longer than 16 characters are shortened by truncateTitle.
        setSubtitle(truncateTitle(currentQuote.getName()));

        // Add stock price and change
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // START puts the price and change block on the leading side of the toolbar; the time frame
        // block below uses END for the trailing side.
        params.gravity = Gravity.START;

        androidx.appcompat.widget.Toolbar myToolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTag(getString(R.string.pii_tag));

        View myLayout = getLayoutInflater().inflate(R.layout.action_quote_last_change, null);

        myToolbar.addView(myLayout, params);
        TextView lastText = (TextView) myLayout.findViewById(R.id.quoteLastText);
        TextView changeText = (TextView) myLayout.findViewById(R.id.quoteChangeText);
        lastText.setText(CurrencyFormatter.formatDollarsPrecise(currentQuote.getLast(), false));
        // Builds text of the form change + " (" + percent + ")", with each part formatted by
        // NumberFormatter.
        changeText.setText(NumberFormatter.formatNullable(currentQuote.getChange()).concat(" (")
                .concat(NumberFormatter.formatPercent(currentQuote.getChangePct())).concat(")"));

        // Add time frames
        Toolbar.LayoutParams params2 = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.END;
        View myLayoutTF = getLayoutInflater().inflate(R.layout.action_quote_timeframes, null);
        myToolbar.addView(myLayoutTF, params2);
        // initViews attaches the click listener to this view, so setupToolbar has to run before
        // initViews.
        timeFramesButton = (TextView) myLayoutTF.findViewById(R.id.timeFramesButtonWithText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back; the method returns true for every item, including ones it
        // does not handle.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Looks up the views, builds the four 500 ms slide animations and the seven time frame tabs,
     * sets the starting menu state and wires each click handler. It reads chartSettings and
     * timeFramesButton, so it has to run after setupToolbar.
     */
    private void initViews() {
        // Initialize buttons and layouts
        upperIndicatorsLayout   =   (LinearLayout)  findViewById(R.id.text_setting_charttype);
        lowerIndicatorsLayout   =   (LinearLayout)  findViewById(R.id.text_lower_charttype);
        upperMenu               =   (LinearLayout)  findViewById(R.id.upper_menu);
        lowerMenu               =   (LinearLayout)  findViewById(R.id.lower_menu);
        timeframeMenu           =   (LinearLayout)  findViewById(R.id.timeframe_menu);
        Button compareButton    =   (Button)        findViewById(R.id.btn_compare);
        Button upperIndicatorsButton    =   (Button)        findViewById(R.id.btn_upperIndicators);
        Button chartStyleButton =   (Button)        findViewById(R.id.btn_chatstyle);
        Button lowerIndicatorsButton    =   (Button)        findViewById(R.id.btn_lowerIndicators);
        chartImage              =   (ImageView)     findViewById(R.id.img_chart_land);
        upperRemoveImage        =   (ImageView)     findViewById(R.id.img_upper_remove);
        lowerRemoveImage        =   (ImageView)     findViewById(R.id.img_lower_remove);

        // Moves from one full view height above its place (-1.0 relative to self) down to its
        // place; the out animation runs the reverse path.
        slideInFromTop          = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);      
                slideInFromTop.setDuration(500);

                slideOutToTop           = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                 TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                slideOutToTop.setDuration(500);

        // The bottom pair mirrors the top pair, sliding in from one view height below (+1.0) and
        // back out.
        slideInFromBottom       = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                 TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                slideInFromBottom.setDuration(500);

        slideOutToBottom        = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                slideOutToBottom.setDuration(500);       
                
        // Time frame tabs
        String frequencyName = chartSettings.getFrequencyName();
        
        timeframesTabs  =    (TabLayout) findViewById(R.id.timeframes_tablayout);
        dayTab = timeframesTabs.newTab();
        dayTab.setText("1 Day");
        // addTab's second argument selects the tab whose range name matches the saved frequency.
        // If none matches, none is selected by this argument.
        timeframesTabs.addTab(dayTab, ChartRange.day1.getName().equals(frequencyName));
        fiveDayTab = timeframesTabs.newTab();
        fiveDayTab.setText("5 Day");
        timeframesTabs.addTab(fiveDayTab,  ChartRange.day5.getName().equals(frequencyName));
        TabLayout.Tab month = timeframesTabs.newTab();
        month.setText("1 Mo");
        timeframesTabs.addTab(month,  ChartRange.Mo1.getName().equals(frequencyName));
        TabLayout.Tab month6 = timeframesTabs.newTab();
        month6.setText("6 Mo");
        timeframesTabs.addTab(month6, ChartRange.Mo6.getName().equals(frequencyName));
        TabLayout.Tab year = timeframesTabs.newTab();
        year.setText("1 Yr");
        timeframesTabs.addTab(year, ChartRange.yr1.getName().equals(frequencyName));
        TabLayout.Tab year3 = timeframesTabs.newTab();
        year3.setText("3 Yr");
        timeframesTabs.addTab(year3, ChartRange.yr3.getName().equals(frequencyName));
        TabLayout.Tab max = timeframesTabs.newTab();
        max.setText("Max");
        timeframesTabs.addTab(max, ChartRange.Max.getName().equals(frequencyName));


        // Maps the tab's label text back to a ChartRange name, so the case labels must match the
        // setText strings above exactly. Any other label falls to default and changes nothing.
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getText().toString()) {
                    case "1 Day":
                        changeTimeframe(ChartRange.day1.getName());
                        break;
                    case "5 Day":
                        changeTimeframe(ChartRange.day5.getName());
                        break;
                    case "1 Mo":
                        changeTimeframe(ChartRange.Mo1.getName());
                        break;
                    case "6 Mo":
                        changeTimeframe(ChartRange.Mo6.getName());
                        break;
                    case "1 Yr":
                        changeTimeframe(ChartRange.yr1.getName());
                        break;
                    case "3 Yr":
                        changeTimeframe(ChartRange.yr3.getName());
                        break;
                    case "Max":
                        changeTimeframe(ChartRange.Max.getName());
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Added after all tabs exist, so the preselection in addTab above does not trigger
        // changeTimeframe or a chart reload.
        timeframesTabs.addOnTabSelectedListener(tabListener);
        // The time frame menu always starts closed, whatever the settings say about the other two
        // menus.
        applyMenuVisibility();
        timeframeMenuVisible = false;
        timeframeMenu.setVisibility(View.GONE);

        // Register listeners
        chartImage.setOnClickListener(v -> QuoteChartLandscapeActivity.this.toggleMenus(v));

        upperRemoveImage.setOnClickListener(v -> QuoteChartLandscapeActivity.this.removeUpperIndicator(v));

        lowerRemoveImage.setOnClickListener(v -> QuoteChartLandscapeActivity.this.removeLowerIndicator(v));

        compareButton.setOnClickListener(v -> QuoteChartLandscapeActivity.this.openCompare(v));

        upperIndicatorsButton.setOnClickListener(v -> QuoteChartLandscapeActivity.this.openUpperIndicators(v));

        chartStyleButton.setOnClickListener(v -> QuoteChartLandscapeActivity.this.openChartStyle(v));

        lowerIndicatorsButton.setOnClickListener(v -> QuoteChartLandscapeActivity.this.openLowerIndicators(v));

        timeFramesButton.setOnClickListener(v -> QuoteChartLandscapeActivity.this.toggleTimeframeMenu(v));
        }


    /**
     * If the time frame menu is open, a tap only closes it. Otherwise the upper and lower menus
     * are each flipped. Because the other code paths show or hide them together, they normally
     * open and close in step.
     */
    private void toggleMenus(View v) {
        // Toggle menu visibility
        if(timeframeMenuVisible) {
            hideTimeframeMenu();
        } else {
            if(upperMenuVisible) {
                upperMenuVisible = false;
                upperMenu.startAnimation(slideOutToTop);
                upperMenu.setVisibility(View.GONE);
            } else {
                upperMenuVisible = true;
                upperMenu.startAnimation(slideInFromTop);
                upperMenu.setVisibility(View.VISIBLE);
            }

            if(lowerMenuVisible) {
                lowerMenuVisible = false;
                lowerMenu.startAnimation(slideOutToBottom);
                lowerMenu.setVisibility(View.GONE);
            } else {
                lowerMenuVisible = true;
                lowerMenu.startAnimation(slideInFromBottom);
                lowerMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the upper indicator and the compare keys (primary and secondary), then empties its
     * legend, closes the menus and requests a new chart. It does nothing unless a legend was shown
     * for it.
     */
    private void removeUpperIndicator(View v) {
        if(upperIndicatorsActive){
            this.chartSettings.setUpperIndicator(UpperIndicator.NoUpperIndicator.getDesciption());
            this.chartSettings.setPrimaryKey("");
            this.chartSettings.setSecondaryKey("");
            upperIndicatorsLayout.removeAllViews();
            upperIndicatorsActive = false;
            // Clears the cancel icon that updateRemoveButton set, so the button no longer shows.
            upperRemoveImage.setImageBitmap(null);
            resetMenus();
            reloadChart();
        }
    }

    /**
     * Same pattern as removeUpperIndicator for the lower (volume) indicator, but it leaves the
     * compare keys alone.
     */
    private void removeLowerIndicator(View v){
        if(lowerIndicatorsActive){
            this.chartSettings.setVolumeIndicator(TechnicalIndicator.NoLowerIndicator.getDesciption());
            lowerIndicatorsLayout.removeAllViews();
            lowerIndicatorsActive = false;
            lowerRemoveImage.setImageBitmap(null);
            resetMenus();
            reloadChart();
        }
    }

    private void openCompare(View v){

        Intent compareOptions = new Intent(this, Quote_Landscape_Chart_Compare.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CURRENT_QUOTE", currentQuote);

        compareOptions.putExtras(bundle);

        // The request codes 200 to 203 only tell the four option screens apart; onActivityResult
        // does not check them and reacts only to RESULT_OK.
        startActivityForResult(compareOptions, 200);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void openUpperIndicators(View v){
        Intent myIntent = new Intent(this, Quote_Landscape_Chart_UpperIndicators.class);
        startActivityForResult(myIntent, 201);
    }

    /**
     * Turns a "#RRGGBB" string into an opaque ARGB int. Null, wrong length or unparsable input
     * gives Color.WHITE; a parse failure is also logged. Example: "#00FF00" parses to 0x00FF00 =
     * 65280, and 65280 - 16777216 = -16711936, which is 0xFF00FF00, opaque green.
     */
    private int parseColor(String colorAbgr) {
        int parsedColor = Color.WHITE;
        try {
            if(colorAbgr != null && colorAbgr.length() == 7) {
                String rgbString = colorAbgr.substring(1);
                // Subtracting 0x1000000 sets the alpha byte to 0xFF
                parsedColor = Integer.parseInt(rgbString, 16) - 0x1000000;
            }
        } catch (Exception ex) {
            Logger.error("Quote_Landscape_Chart", ex.getMessage());
        }
        return parsedColor;
    }

    /**
     * Reads the legend's child count, so it must run after populateLegend. Any label means the
     * matching active flag is true and the cancel icon shows; an empty or null holder clears both.
     */
    private void updateRemoveButton(ImageView removeImage, LinearLayout holder, Boolean upper) {
        if(holder != null && holder.getChildCount() > 0){
            if(upper){
                upperIndicatorsActive = true;
            }else{
                lowerIndicatorsActive = true;
            }
            removeImage.setImageResource(R.drawable.ic_cancel);
        }else{
            if(upper){
                upperIndicatorsActive = false;
            }else{
                lowerIndicatorsActive = false;
            }
            removeImage.setImageBitmap(null);
        }
    }

    private void openChartStyle(View v){
        Intent myIntent = new Intent(this, Quote_Landscape_Chart_ChartStyle.class);
        startActivityForResult(myIntent, 202);
    }

    private void openLowerIndicators(View v){
        Intent myIntent = new Intent(this, Quote_Landscape_Chart_LowerIndicators.class);
        startActivityForResult(myIntent, 203);
    }

    /**
     * Closes any open upper or lower menu first, so the time frame menu is never shown on top of
     * them, and then flips the time frame menu.
     */
    private void toggleTimeframeMenu(View v) {
        // Hide other menus
        if(upperMenuVisible) {
            upperMenuVisible = false;
            upperMenu.startAnimation(slideOutToTop);
            upperMenu.setVisibility(View.GONE);
        }
        if(lowerMenuVisible) {
            lowerMenuVisible = false;
            lowerMenu.startAnimation(slideOutToBottom);
            lowerMenu.setVisibility(View.GONE);
        }

        // Toggle menu visibility
        if(timeframeMenuVisible) {
            timeframeMenuVisible = false;
            timeframeMenu.startAnimation(slideOutToTop);
            timeframeMenu.setVisibility(View.GONE);
        } else {
            timeframeMenuVisible = true;
            timeframeMenu.startAnimation(slideInFromTop);
            timeframeMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The analytics call comes after the frequency is set, so it reports the newly chosen range.
     */
    private void changeTimeframe(String value) {
        hideTimeframeMenu();
        this.chartSettings.setFrequencyName(value);
        reloadChart();
        trackAnalytics();
    }

    /**
     * Blanks the old bitmap so the previous chart is not shown while the new one loads.
     */
    private void clearChartImage() {
        chartImage.setImageBitmap(null);
        reloadChart();
    }

    /**
     * Merges the presenter's result into the settings, rebuilds both legends from the updated
     * labels and then refreshes the remove buttons. This order matters because updateRemoveButton
     * counts the legend views.
     */
    private void applyChartResult(Map<String, String> result) {
        if (chartSettings != null) {
            chartSettings.update(result);
        }
        // This call and the one after it run even when chartSettings is null.
        populateLegend(upperIndicatorsLayout, chartSettings.getUpperLabels());
        populateLegend(lowerIndicatorsLayout, chartSettings.getVolumeLabels());

        updateRemoveButton(upperRemoveImage, upperIndicatorsLayout, true);
        updateRemoveButton(lowerRemoveImage, lowerIndicatorsLayout, false);
    }

    /**
     * Applies saved values only when the group type stored in preferences matches this quote's
     * group. Each value is read back under the quote's group type. When they differ, the settings
     * from InvestState stay as they are.
     */
    private void restoreSavedSettings() {
        PositionType  keyType = PositionType.convertStringToEnum(InvestPreferences.getInstance().getChartGroupType(currentQuote.getGroupType()));
        if(currentQuote.getGroupType() == keyType) {
        	// Disabling the settings here keeps both menus closed when initViews calls
        	// applyMenuVisibility.
        	this.chartSettings.setEnabled(false);       		
            this.chartSettings.setFrequencyName(InvestPreferences.getInstance().getChartTimeframe(currentQuote.getGroupType()));
            this.chartSettings.setVolumeIndicator(InvestPreferences.getInstance().getChartLowerIndicator(currentQuote.getGroupType()));
            this.chartSettings.setTrendDescription(InvestPreferences.getInstance().getChartStyle(currentQuote.getGroupType()));
            this.chartSettings.setUpperIndicator(InvestPreferences.getInstance().getChartUpperIndicator(currentQuote.getGroupType()));
            this.chartSettings.setSecondaryKey(InvestPreferences.getInstance().getChartCompareValue(currentQuote.getGroupType()));
            this.chartSettings.setPrimaryKey(InvestPreferences.getInstance().getChartCompare(currentQuote.getGroupType()));
            this.chartSettings.setFallbackKey(InvestPreferences.getInstance().getChartCompareKey(currentQuote.getGroupType()));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key finish the activity and are consumed, so
        // they do not reach the default key handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the symbol and current frequency name as page properties; called on each resume and on
     * each time frame change.
     */
    private void trackAnalytics() {
        HashMap<String,Object> properties = new HashMap<>();
        properties.put("analytics.tickerSymbol", currentQuote.getSymbol());
        properties.put("analytics.view", this.chartSettings.getFrequencyName());
        AnalyticsTracker.getInstance().trackPageState("Chart", "Invest", "Symbol Details", properties);
    }

    /**
     * Rebuilds the legend from scratch: one bold 15sp label per map entry, colored with
     * parseColor, with a 20 pixel right margin. A null map leaves the layout empty, and the remove
     * button then counts as inactive. Labels appear in the map's iteration order.
     */
    private void populateLegend(LinearLayout resultLayout, Map<String,String> indicatorColorMap){
        resultLayout.removeAllViews();

        if(indicatorColorMap != null){
            for(String indicatorName : indicatorColorMap.keySet()){
                String color = indicatorColorMap.get(indicatorName);

                TextView settingText = new TextView(this);
                settingText.setText(indicatorName);
                settingText.setTextColor(this.parseColor(color));

                LinearLayout.LayoutParams labelTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelTextParams.setMargins(0, 0, 20, 0);
                settingText.setLayoutParams(labelTextParams);
                settingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                settingText.setTypeface(Typeface.DEFAULT_BOLD);

                resultLayout.addView(settingText);
            }
        }
    }

    /**
     * Shows a loading message, then passes the quote's issue, the shared settings and the dark
     * theme flag to the presenter.
     */
    private void reloadChart() {
        showLoadingMessage(getString(R.string.quotes_loading_chart));
        chartLoader.onOptionSelected(currentQuote.getWsodIssue(), this.chartSettings, InvestPreferences.getInstance().isDarkTheme());
    }

    /**
     * Titles longer than 16 characters keep their first 14 and get "..." added. A 20-character
     * name becomes 17 characters; null, empty and 16-character titles come back unchanged.
     */
    private String truncateTitle(String title) {
        if(title != null && !title.equals("") && title.length() > 16) {
            title = title.substring(0,14).concat("...");
        }
        return title;
    }

    /**
     * Writes every chart setting for EQ, IN and MF groups; other group types save nothing. A null
     * config falls back to the current InvestState settings.
     */
    private void savePreferences(PositionType type, ChartConfig originalSavedConfig) {

        switch (type) {
            case EQ:
            case IN:
            case MF:
                // Each type is stored under its own key, so restoreSavedSettings finds the
                // settings of this type only.
                InvestPreferences.getInstance().setChartGroupType(type.toString());
                ChartConfig config = originalSavedConfig;

                if(config == null) {
                    config = InvestState.getService();
                }

                InvestPreferences.getInstance().setChartTimeframe(config.getFrequencyName(), type);
                InvestPreferences.getInstance().setChartStyle(config.getTrendDescription(), type);
                InvestPreferences.getInstance().setChartLowerIndicator(config.getVolumeIndicator(), type);
                InvestPreferences.getInstance().setChartUpperIndicator(config.getUpperIndicator(), type);
                InvestPreferences.getInstance().setChartCompareValue(config.getSecondaryKey(), type);
                InvestPreferences.getInstance().setChartCompare(config.getPrimaryKey(), type);
                InvestPreferences.getInstance().setChartCompareKey(config.getFallbackKey(), type);

                break;
        }
    }

    /**
     * Unlike toggleMenus, this always hides both menus, playing the slide-out animation even if a
     * menu was already hidden.
     */
    private void resetMenus(){
        // Hide both menus with animation
        upperMenu.startAnimation(this.slideOutToTop);
        upperMenu.setVisibility(View.GONE);
        lowerMenu.startAnimation(this.slideOutToBottom);
        lowerMenu.setVisibility(View.GONE);

        upperMenuVisible = false;
        lowerMenuVisible = false;
    }

    @Override
    public void onLoadStart() {
        showContent();
    }

    @Override
    public void onChartLoaded(Bitmap chart, Map<String, String> result) {
        // A result that arrives while the activity is finishing is ignored, so no views are
        // touched then.
        if(!isFinishing()) {
            chartImage.setImageBitmap(chart);
            applyChartResult(result);
            showContent();
        }
    }

    @Override
    public void onBackPressed() {

        // The tab listener is removed so a tab change after this point no longer calls
        // changeTimeframe.
        super.onBackPressed();
        if (tabListener != null) {
            timeframesTabs.removeOnTabSelectedListener(tabListener);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The option screens edit the shared settings themselves, so on RESULT_OK only the menus
        // are closed and the chart is reloaded; cancelled results change nothing.
        if(resultCode == RESULT_OK) {
            this.chartSettings.setEnabled(false);
            applyMenuVisibility();
            reloadChart();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );

        // Hides the status bar so the chart can use the whole landscape screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.quote_landscape_chart);

       if(InvestPreferences.getInstance().isDarkTheme()) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        }

        // Created before setupToolbar and initViews, so it is set before any code path can call
        // reloadChart.
        this.chartLoader = new LiteChartPresenter(this);

        readQuoteFromIntent();

        setupToolbar();

        initViews();

        configureTabsForQuoteType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chartLoader = null;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Saves under the quote's group type on every pause, so switching away keeps the last time
        // frame, style, indicators and compare choice for that group.
        savePreferences(currentQuote.getGroupType(), this.chartSettings);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first chart load happens here rather than in onCreate, and every return to the
        // screen loads it again with the current settings.
        if(!this.isFinishing()) {
            clearChartImage();
            trackAnalytics();
        }
    }

}
