/*
 * Shows a managed portfolio's holdings as a pie chart with a five-row legend and an inner label
 * that holds either the total account value or the value of one selected asset class. Display
 * options go into the arguments bundle in newInstance and are read back in onCreate. onCreateView
 * inflates the views, wires the legend and then tells the parent fragment it is ready, after which
 * setPortfolioData fills in the data. A selection can start from a legend row click or a pie
 * segment tap; both paths clear the legend, paint one row and go through showSegmentDetails, which
 * records the selected index and toggles off when the same class is picked again.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.github.mikephil.charting.animation.Easing;

import ui.binding.PortfolioItemBinding;
import ui.binding.PortfolioChartBinding;

import java.util.List;

import androidx.core.content.ContextCompat;

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.PercentFormatter;

import app.portfolio.model.AssetClass;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.ActiveModelPortfolio;

import app.portfolio.tier.GoalData;

import app.home.BasePortfolioPresenter;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Managed portfolio pie chart fragment. Displays a user's managed portfolio data and separated into segments by
 * {@link AssetClass}.
 *
 */
public class PortfolioChartFragment extends EvlaRoBaseFragment implements OnChartValueSelectedListener {

    /**
     * Delegate for returning pie chart ready state from the {@link OnPortfolioChartFragmentListener}.
     */
    public interface OnPortfolioChartFragmentListener {
        /**
         * Called when the pie chart has completed initialization and is ready to use.
         */
        void onPortfolioChartReady();
    }

    /**
     * Copied from the arguments in onCreate; they stay false when no arguments bundle was set.
     */
    private boolean showAllAssetClasses;
    private boolean isInteractive;
    private boolean showPortfolioName;
    private boolean showInnerCircleData;

    /**
     * Pie index of the selected asset class, or -1 when nothing is selected; showSegmentDetails
     * compares against it so that a second pick of the same class acts as a deselect.
     */
    private int selectedPieIndex = -1;

    /**
     * Set by setPortfolioData and read by resetSelection and showSegmentDetails, so neither of
     * those may run before the first setPortfolioData call.
     */
    private ManagedPortfolio portfolioData;

    /**
     * Created in onCreate, used in setPortfolioData to find the model portfolio by id, and
     * disposed in onDestroy.
     */
    private BasePortfolioPresenter cleanupHelper;

    private PortfolioChartBinding binding;


    /**
     * Tints the five legend dots and sets their default labels. The click handlers and the pie
     * selection listener are attached only in interactive mode, so a non-interactive chart never
     * changes its selection.
     */
    private void setupLegend() {

        binding.rlayoutUsStocks.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.us_stocks), PorterDuff.Mode.SRC_IN);
        binding.rlayoutIntlStocks.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.intl_stocks), PorterDuff.Mode.SRC_IN);
        binding.rlayoutUsBonds.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.us_bonds), PorterDuff.Mode.SRC_IN);
        binding.rlayoutIntlBonds.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.intl_bonds), PorterDuff.Mode.SRC_IN);
        binding.rlayoutCash.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.cash), PorterDuff.Mode.SRC_IN);

        binding.rlayoutUsStocks.portfolioTypeText.setText(getString(R.string.mp_port_type_us_stocks));
        binding.rlayoutIntlStocks.portfolioTypeText.setText(getString(R.string.mp_port_type_intl_stocks));
        binding.rlayoutUsBonds.portfolioTypeText.setText(getString(R.string.mp_port_type_us_bonds));
        binding.rlayoutIntlBonds.portfolioTypeText.setText(getString(R.string.mp_port_type_intl_bonds));
        binding.rlayoutCash.portfolioTypeText.setText(getString(R.string.mp_port_type_cash));

        if (isInteractive) {
            binding.pieChartPortfolioBreakdown.setOnChartValueSelectedListener(this);
            setLegendClickListener(binding.rlayoutUsStocks.getRoot(), AssetClass.US_STOCK);
            setLegendClickListener(binding.rlayoutIntlStocks.getRoot(), AssetClass.INTERNATIONAL_STOCK);
            setLegendClickListener(binding.rlayoutUsBonds.getRoot(), AssetClass.US_BOND);
            setLegendClickListener(binding.rlayoutIntlBonds.getRoot(), AssetClass.INTERNATIONAL_BOND);
            setLegendClickListener(binding.rlayoutCash.getRoot(), AssetClass.CASH);
        }
    }


    /**
     * Handles a legend row click. Highlights are cleared first so that only the clicked row keeps
     * a colored background. highlightValue gets false as its listener flag, so the chart does not
     * call onValueSelected back; that callback would run showSegmentDetails a second time and
     * toggle the selection straight off again.
     */
    private void onSegmentClicked(AssetClass assetClass, View backgroundView) {
        clearLegendHighlights();
        backgroundView.setBackgroundColor(ContextCompat.getColor(requireContext(), assetClass.getColorId()));
        binding.pieChartPortfolioBreakdown.highlightValue(assetClass.getPieChartIndex(), 0, false);
        showSegmentDetails(assetClass);
        // Runs after showSegmentDetails, which may have reset the selection, so the redraw
        // reflects the final highlight state.
        binding.pieChartPortfolioBreakdown.invalidate();
    }

    /**
     * Creates a PortfolioChartFragment with the passed in parameters.
     * @param showAllAssetClasses show all AssetClass pie chart segments, else group stocks and bonds
     * @param allowInteraction allow pie chart interaction
     * @param showPortfolioName shows portfolio name
     * @param showInnerCircleData shows data in the inner circle around the pie chart
     * @return new {@link PortfolioChartFragment}
     */
    public static PortfolioChartFragment newInstance(boolean showAllAssetClasses,
                                                     boolean allowInteraction,
                                                     boolean showPortfolioName,
                                                     boolean showInnerCircleData) {

        // These keys must match the ones read in onCreate, or the flags silently stay false.
        Bundle args = new Bundle();
        args.putBoolean("SHOW_ALL_ASSET_CLASSES", showAllAssetClasses);
        args.putBoolean("IS_INTERACTIVE", allowInteraction);
        args.putBoolean("SHOW_PORTFOLIO_NAME", showPortfolioName);
        args.putBoolean("SHOW_INNER_CIRCLE_DATA", showInnerCircleData);
        PortfolioChartFragment fragment = new PortfolioChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns all five legend rows to a transparent background with theme-primary text. This
     * undoes both the background painted by the click and selection handlers and the white text
     * set by highlightLegendItem.
     */
    private void clearLegendHighlights() {
        binding.rlayoutUsStocks.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.rlayoutUsBonds.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.rlayoutIntlStocks.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.rlayoutIntlBonds.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.rlayoutCash.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.rlayoutUsStocks.portfolioTypeText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutIntlStocks.portfolioTypeText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutUsBonds.portfolioTypeText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutIntlBonds.portfolioTypeText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutCash.portfolioTypeText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutUsStocks.percentageText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutIntlStocks.percentageText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutUsBonds.percentageText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutIntlBonds.percentageText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        binding.rlayoutCash.percentageText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
    }

    /**
     * Puts the inner label back to the total account value, drops the chart's and the legend's
     * highlights, and marks nothing selected with -1. portfolioData must be non-null here.
     */
    private void resetSelection() {
        binding.textPieInnerLabel.setText(getString(R.string.mp_pie_chart_label_total_value));
        binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.totalAccountValue, false));
        // The touch listener's remembered highlight is cleared along with the chart's own, so the
        // chart's record matches the reset legend.
        binding.pieChartPortfolioBreakdown.getOnTouchListener().setLastHighlighted(null);
        binding.pieChartPortfolioBreakdown.t(null);
        clearLegendHighlights();

        selectedPieIndex = -1;
    }

    /**
     * Each row captures its own asset class, and v is the clicked row, which onSegmentClicked then
     * recolors.
     */
    private void setLegendClickListener(View relativeLayout, final AssetClass assetClass) {
        relativeLayout.setOnClickListener(v -> onSegmentClicked(assetClass, v));
    }

    /**
     * Only the text turns white here; the row's background is painted by the caller before
     * showSegmentDetails runs.
     */
    private void highlightLegendItem(PortfolioItemBinding view) {
        view.portfolioTypeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        view.percentageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
    }


    /**
     * Example: with selectedPieIndex at -1, picking US stocks shows its usMarketValue and stores
     * its pie index; picking US stocks again matches that index and calls resetSelection instead.
     */
    private void showSegmentDetails(AssetClass assetClass) {
        // if they clicked the same pie slice, reset the price and label and the data
        if (assetClass.getPieChartIndex() == selectedPieIndex) {
            resetSelection();
            return;
        }

        if (assetClass == AssetClass.US_STOCK) {
            binding.textPieInnerLabel.setText(assetClass.getName());
            binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.holdingsSummary.stocks.usMarketValue, false));
            highlightLegendItem(binding.rlayoutUsStocks);

        } else if (assetClass == AssetClass.INTERNATIONAL_STOCK) {
            binding.textPieInnerLabel.setText(assetClass.getName());
            binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.holdingsSummary.stocks.internationalMarketValue, false));
            highlightLegendItem(binding.rlayoutIntlStocks);

        } else if (assetClass == AssetClass.US_BOND) {
            binding.textPieInnerLabel.setText(assetClass.getName());
            binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.holdingsSummary.bonds.usMarketValue, false));
            highlightLegendItem(binding.rlayoutUsBonds);

        } else if (assetClass == AssetClass.INTERNATIONAL_BOND) {
            binding.textPieInnerLabel.setText(assetClass.getName());
            binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.holdingsSummary.bonds.internationalMarketValue, false));
            highlightLegendItem(binding.rlayoutIntlBonds);

        } else if (assetClass == AssetClass.CASH) {
            binding.textPieInnerLabel.setText(assetClass.getName());
            binding.textPieInnerValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolioData.holdingsSummary.cash.totalMarketValue, false));
            highlightLegendItem(binding.rlayoutCash);
        }

        selectedPieIndex = assetClass.getPieChartIndex();
        // The message joins the label and value text that were just set, with a space between
        // them, such as the class name followed by its formatted market value.
        showTimedMessage(binding.textPieInnerLabel.getText() + " " + binding.textPieInnerValue.getText());
    }

    /**
     * Called by the chart when a tap selects no segment; the inner label goes back to the total
     * value.
     */
    @Override
    public void onNothingSelected() {
        resetSelection();
    }

    /**
     * Sets the portfolio data to populate the pie chart.
     * @param pieChartData the pie chart data
     * @param portfolioData portfolio data
     * @param tierData data for the tier
     * @param modelPortfolios List of model portfolios
     */
    public void setPortfolioData(PieData pieChartData,
                                  ManagedPortfolio portfolioData,
                                  GoalData tierData,
                                  List<ActiveModelPortfolio> modelPortfolios) {
        // Stored before resetSelection further down, which reads totalAccountValue from it.
        this.portfolioData = portfolioData;
        
        // portfolio name
        if (showPortfolioName) {

            // Looks up the model portfolio that matches the tier's model portfolio id. The name
            // row is hidden when there is no match or when names are turned off.
            final ActiveModelPortfolio model = cleanupHelper.findPosition(tierData.modelPortfolioId, modelPortfolios);
            if (model != null) {
                binding.textPortfoliotierName.setText(model.getPortfolioDescription());
                binding.textPortfoliotierName.setVisibility(View.VISIBLE);
            } else {
                binding.textPortfoliotierName.setVisibility(View.GONE);
            }
        } else {
            binding.textPortfoliotierName.setVisibility(View.GONE);
        }

        // inner circle
        if (showInnerCircleData) {
            binding.llayoutInnerCircleData.setVisibility(View.VISIBLE);
        } else {
            binding.llayoutInnerCircleData.setVisibility(View.GONE);
        }

        // Any earlier selection is dropped whenever new data arrives, so the inner label starts at
        // the total value.
        resetSelection();

        // With all classes shown, each of the four stock and bond rows shows its own percentage.
        if (showAllAssetClasses) {
            binding.rlayoutUsStocks.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.stocks.usPercent.doubleValue(), 2, 0));
            binding.rlayoutIntlStocks.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.stocks.internationalPercent.doubleValue(), 2, 0));
            binding.rlayoutUsBonds.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.bonds.usPercent.doubleValue(), 2, 0));
            binding.rlayoutIntlBonds.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.bonds.internationalPercent.doubleValue(), 2, 0));
        } else {
            // Grouped mode hides both bond rows. It reuses the US stocks row for all stocks and
            // the international stocks row for all bonds, relabeling and recoloring both. Example:
            // US stocks at 40 and international stocks at 20 give 60 on the first row.
            binding.rlayoutUsBonds.getRoot().setVisibility(View.GONE);
            binding.rlayoutIntlBonds.getRoot().setVisibility(View.GONE);

            binding.rlayoutUsStocks.portfolioTypeText.setText(getString(R.string.mp_stocks));
            binding.rlayoutIntlStocks.portfolioTypeText.setText(getString(R.string.mp_bonds));
            binding.rlayoutUsStocks.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.us_stocks), PorterDuff.Mode.SRC_IN);
            binding.rlayoutIntlStocks.circleImage.setColorFilter(ContextCompat.getColor(requireContext(), R.color.us_bonds), PorterDuff.Mode.SRC_IN);

            binding.rlayoutUsStocks.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.stocks.usPercent.doubleValue() + portfolioData.holdingsSummary.stocks.internationalPercent.doubleValue(), 2, 0));
            binding.rlayoutIntlStocks.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.bonds.usPercent.doubleValue() + portfolioData.holdingsSummary.bonds.internationalPercent.doubleValue(), 2, 0));
        }

        // Cash keeps its single row in both modes.
        binding.rlayoutCash.percentageText.setText(PercentFormatter.formatPercentDigits(portfolioData.holdingsSummary.cash.totalPercent.doubleValue(), 2, 0));

        // set up pie chart
        binding.pieChartPortfolioBreakdown.setUsePercentValues(true);
        binding.pieChartPortfolioBreakdown.setDrawHoleEnabled(true);
        // The hole size dimension is in pixels. Dividing by the screen density gives
        // density-independent units, which are then truncated to an int; for example, 150 px at
        // density 3.0 gives 50.
        binding.pieChartPortfolioBreakdown.setHoleRadius((int) (getResources().getDimension(R.dimen.chart_portfolio_hole_size) / getResources().getDisplayMetrics().density));
        binding.pieChartPortfolioBreakdown.setHoleColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.background));
        binding.pieChartPortfolioBreakdown.setRotationAngle(0f);
        binding.pieChartPortfolioBreakdown.setRotationEnabled(false);
        binding.pieChartPortfolioBreakdown.getDescription().setText("");
        binding.pieChartPortfolioBreakdown.getLegend().setEnabled(false);
        binding.pieChartPortfolioBreakdown.setData(pieChartData);
        // Touch follows the interactive flag, matching setupLegend, which registers the selection
        // listener only in that mode.
        binding.pieChartPortfolioBreakdown.setTouchEnabled(isInteractive);
        binding.pieChartPortfolioBreakdown.f(1200, Easing.Linear);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment for options menu callbacks.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            showAllAssetClasses = getArguments().getBoolean("SHOW_ALL_ASSET_CLASSES");
            isInteractive = getArguments().getBoolean("IS_INTERACTIVE");
            showPortfolioName = getArguments().getBoolean("SHOW_PORTFOLIO_NAME");
            showInnerCircleData = getArguments().getBoolean("SHOW_INNER_CIRCLE_DATA");
        }

        // Created here rather than with the view, so it lives until onDestroy disposes it.
        cleanupHelper = new BasePortfolioPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PortfolioChartBinding.inflate(inflater, container, false);
        OnPortfolioChartFragmentListener listener;

        // fetch call back listener
        try {
            // A null parent passes the cast, and the null check below then skips the ready
            // callback. A parent of another type fails the cast, and the exception is rethrown
            // with a clearer message.
            listener = (OnPortfolioChartFragmentListener)getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("caller must implement OnPortfolioChartFragmentListener");
        }

        // Legend setup runs before the ready callback, so a setPortfolioData call made in response
        // finds the rows already labeled and wired; in grouped mode setPortfolioData then
        // overrides two of those labels.
        setupLegend();

        if (listener != null) {
            listener.onPortfolioChartReady();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared here, after onDestroyView has already released binding.
        portfolioData = null;

        if (cleanupHelper != null) {
            cleanupHelper.disposeAll();
            cleanupHelper = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setPortfolioData and the selection handlers all use binding, so they only work between
        // onCreateView and onDestroyView.
        binding = null;
    }

    // ---------------------- implementing OnChartValueSelectedListener ---------------------- //

    @Override
    public void onValueSelected(Entry entry, Highlight chartHighlight) {
        // The highlight value is cast to an int and matched against each class's pie index. An
        // index that matches none leaves the legend cleared and shows no details.
        int index = (int)chartHighlight.h();
        clearLegendHighlights();

        if (index == AssetClass.US_STOCK.getPieChartIndex()) {
            binding.rlayoutUsStocks.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), AssetClass.US_STOCK.getColorId()));
            showSegmentDetails(AssetClass.US_STOCK);
        } else if (index == AssetClass.US_BOND.getPieChartIndex()) {
            binding.rlayoutUsBonds.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), AssetClass.US_BOND.getColorId()));
            showSegmentDetails(AssetClass.US_BOND);
        } else if (index == AssetClass.INTERNATIONAL_STOCK.getPieChartIndex()) {
            binding.rlayoutIntlStocks.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), AssetClass.INTERNATIONAL_STOCK.getColorId()));
            showSegmentDetails(AssetClass.INTERNATIONAL_STOCK);
        } else if (index == AssetClass.INTERNATIONAL_BOND.getPieChartIndex()) {
            binding.rlayoutIntlBonds.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), AssetClass.INTERNATIONAL_BOND.getColorId()));
            showSegmentDetails(AssetClass.INTERNATIONAL_BOND);
        } else if (index == AssetClass.CASH.getPieChartIndex()) {
            binding.rlayoutCash.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), AssetClass.CASH.getColorId()));
            showSegmentDetails(AssetClass.CASH);
        }
    }
}
