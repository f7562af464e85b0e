/*
 * Turns portfolio data into chart data for MPAndroidChart and hands each result to a listener
 * interface. Goal projections become five cubic percentile lines plus an end-of-median marker for
 * the chart view. Account performance points become one filled line for the PortfolioListener.
 * Holdings are summed by asset class into pie slices for the GoalView. Asset loading runs
 * loadAllocationChart, then AllocationHelper, then onAssetsLoaded, which builds the holdings
 * summary, caches it in HistoricalDataRepository and builds the pie. The context and listeners
 * come from the constructor and are cleared by release, after which every builder returns early or
 * skips its callback.
 */
package app.amount;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import app.cache.HistoricalDataRepository;
import app.format.DateUtils2;
import app.holdings.AssetsAndHoldings;
import app.home.PortfolioView;
import app.invest.AllocationCallback;
import app.invest.AllocationHelper;
import app.portfolio.model2.Performance;
import app.portfolio.model2.PerformanceValueType;
import app.portfolio.model2.ReturnDataPoint;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.AllocationSummary;
import app.portfolio.model.AssetClass;
import app.portfolio.model.Holding;
import app.portfolio.model.HoldingsSummary;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.TotalsSummary;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import app.portfolio.tier.PortfolioTier;
import app.util3.HtmlUtils;

public abstract class BasePortfolioPresenter extends app.home.BasePortfolioPresenter implements AllocationCallback {

    /**
     * Picks what buildLineChart plots (percent return or raw value) and which as-of date it
     * reports. Once release sets it to null it matches neither PERCENT_RETURN nor ACCOUNT_VALUE,
     * so raw values and the offset date are used.
     */
    protected PerformanceValueType chartMode = PerformanceValueType.ACCOUNT_VALUE;

    /**
     * Resolves colors, drawables and strings. All three chart builders stop when it is null, which
     * is how release disables them.
     */
    private Context context;

    private PortfolioListener callback;

    private GoalView listener;

    /**
     * Assigned only by loadAllocationChart; the constructor's view argument goes to the superclass
     * instead.
     */
    private PortfolioView view;

    /**
     * Receives the spline chart; being final, it survives release, unlike the other listeners.
     */
    private final PortfolioPresenterView chartView;

    /**
     * Any listener may be null; each builder checks its own target before calling it.
     */
    public BasePortfolioPresenter(Context context, PortfolioListener callback, GoalView listener, PortfolioPresenterView chartView, PortfolioView view) {
        super(view);
        this.context = context;
        this.callback = callback;
        this.listener = listener;
        this.chartView = chartView;
    }

    /**
     * Counts calendar months from the year and month fields only, ignoring days, then divides by
     * 12 with integer truncation. Example: January 2020 gives 2020*12+0 = 24240 and March 2025
     * gives 2025*12+2 = 24302, so the difference of 62 yields 5. A negative span truncates toward
     * zero.
     */
    public static int monthsBetween(Calendar start, Calendar end) {
        int monthsStart = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH);
        int monthsEnd = end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH);

        return (monthsEnd - monthsStart) / 12;
    }

    /**
     * Drops the references that tie this presenter to a screen, keeping chartView and view. After
     * this call the chart builders return early because context is null.
     */
    public void release() {
        chartMode = null;
        callback = null;
        listener = null;
        context = null;
    }

    /**
     * Builds one x/y entry per projection point for each percentile. The tenth-percentile list
     * sets the loop length, so the other four lists must hold at least as many points. Each x
     * value comes from elapsedMillis of the point's time against the first point's time, and that
     * first time is passed on as baseTime.
     */
    void buildSplineChart(GoalProjection projection, Resources res, int portfolio) {
        if (projection == null || context == null) {
            return;
        }
        List<com.github.mikephil.charting.data.Entry> percentile10Yvals = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> percentile25Yvals = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> percentile50Yvals = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> percentile75Yvals = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> percentile90Yvals = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> percentile50LastYvals = new ArrayList<>();

        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        // -1 marks that no point has been read yet. With an empty projection it is also the
        // baseTime handed to the chart view.
        long baseTime = -1;
        long time = 0;
        int index = 0;
        for (; index < projection.percentiles.tenth.size(); index++) {

            Date date = DateUtils2.parseDate(projection.percentiles.tenth.get(index).percentileDate);
            time = date.getTime();

            if (baseTime == -1) {
                baseTime = time;
            }

            // Only the first and last dates are kept for the year count. With a single point,
            // endCal keeps the current time from Calendar.getInstance. With no points, both
            // calendars hold the current time and the count is 0.
            if (index == 0) {
                startCal.setTime(date);
            } else if (index == projection.percentiles.tenth.size() - 1) {
                endCal.setTime(date);
            }

            percentile10Yvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.tenth.get(index).value.floatValue()));
            percentile25Yvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.twentyFifth.get(index).value.floatValue()));
            percentile50Yvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.fiftieth.get(index).value.floatValue()));
            percentile75Yvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.seventyFifth.get(index).value.floatValue()));
            percentile90Yvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.ninetieth.get(index).value.floatValue()));
        }

        // Single point that marks the end of the median line.
        if (index > 0) {
            // After the loop, index equals the list size, so --index selects the last entry while
            // time still holds the last date. Example: three points leave index at 3, and the
            // marker uses entry 2.
            percentile50LastYvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), projection.percentiles.fiftieth.get(--index).value.floatValue()));
        }

        // Unlike the other bands, this one passes the portfolio argument where the others pass
        // colors resolved from theme attributes.
        com.github.mikephil.charting.data.LineDataSet percentile10Set = new com.github.mikephil.charting.data.LineDataSet(percentile10Yvals, res.getString(R.string.mp_goal_spline_legend_tenth));
        percentile10Set.J0(portfolio);
        percentile10Set.p1(false);
        percentile10Set.f1(2f);
        percentile10Set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
        percentile10Set.n1(0.05f);
        percentile10Set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        percentile10Set.b1(true);
        percentile10Set.d1(portfolio);
        percentile10Set.c1(255);
        percentile10Set.a(false);

        com.github.mikephil.charting.data.LineDataSet percentile25Set = new com.github.mikephil.charting.data.LineDataSet(percentile25Yvals, res.getString(R.string.mp_goal_spline_legend_twenty_fifth));
        percentile25Set.J0(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_25th_percentile_linecolor));
        percentile25Set.p1(false);
        percentile25Set.f1(2f);
        percentile25Set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
        percentile25Set.n1(0.05f);
        percentile25Set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        percentile25Set.b1(true);
        percentile25Set.d1(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_25th_percentile_fillcolor));
        percentile25Set.c1(255);
        percentile25Set.a(false);

        com.github.mikephil.charting.data.LineDataSet percentile50Set = new com.github.mikephil.charting.data.LineDataSet(percentile50Yvals, res.getString(R.string.mp_goal_spline_legend_fiftieth));
        percentile50Set.J0(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_50th_percentile_linecolor));
        percentile50Set.p1(false);
        percentile50Set.f1(2f);
        percentile50Set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
        percentile50Set.n1(0.05f);
        percentile50Set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        percentile50Set.Y0(false);
        percentile50Set.a1(2f);
        percentile50Set.W0(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorPrimary));

        // Carries only the single end point built above, under an empty label.
        com.github.mikephil.charting.data.LineDataSet percentile50LastSet = new com.github.mikephil.charting.data.LineDataSet(percentile50LastYvals, "");
        percentile50LastSet.p1(true);
        percentile50LastSet.m1(3f);
        percentile50LastSet.i1(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_50th_percentile_linecolor));
        percentile50LastSet.o1(true);
        percentile50LastSet.l1(2f);
        percentile50LastSet.a(false);

        com.github.mikephil.charting.data.LineDataSet percentile75Set = new com.github.mikephil.charting.data.LineDataSet(percentile75Yvals, res.getString(R.string.mp_goal_spline_legend_seventy_fifth));
        percentile75Set.J0(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_75th_percentile_linecolor));
        percentile75Set.p1(false);
        percentile75Set.f1(2f);
        percentile75Set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
        percentile75Set.n1(0.05f);
        percentile75Set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        percentile75Set.b1(true);
        percentile75Set.d1(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_75th_percentile_fillcolor));
        percentile75Set.c1(255);
        percentile75Set.a(false);

        com.github.mikephil.charting.data.LineDataSet percentile90Set = new com.github.mikephil.charting.data.LineDataSet(percentile90Yvals, res.getString(R.string.mp_goal_spline_legend_nintieth));
        percentile90Set.J0(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_90th_percentile_linecolor));
        percentile90Set.p1(false);
        percentile90Set.f1(2f);
        percentile90Set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
        percentile90Set.n1(0.05f);
        percentile90Set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        percentile90Set.b1(true);
        percentile90Set.d1(HtmlUtils.resolveColorInt(context, R.attr.mp_goal_splinechart_90th_percentile_fillcolor));
        percentile90Set.c1(255);
        percentile90Set.a(false);

        // Added from the 90th percentile down to the 10th, with the end marker just before the
        // median line. The chart renders data sets in list order, so later sets paint over earlier
        // ones.
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> accountSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>();
        accountSets.add(percentile90Set);
        accountSets.add(percentile75Set);
        accountSets.add(percentile50LastSet);
        accountSets.add(percentile50Set);
        accountSets.add(percentile25Set);
        accountSets.add(percentile10Set);

        com.github.mikephil.charting.data.LineData performanceData = new com.github.mikephil.charting.data.LineData(accountSets);

        if (chartView != null) {
            // The totalYears handed to the view is the whole-year span from monthsBetween, not a
            // month count.
            chartView.onChartReady(performanceData, baseTime, projection, monthsBetween(startCal, endCal));
        }
    }

    /**
     * Without points, the callback still fires with null data, baseTime -1, a count of 0, an empty
     * as-of string and value 0. This branch runs before the context check, so it reports even when
     * only the context is null.
     */
    void buildLineChart(Performance accountPerformance) {
        // Ends as the last point's percentReturn, or 0 when there are no points.
        Double value = 0d;
        if (accountPerformance == null || accountPerformance.data.size() == 0) {
            if (callback != null) {
                callback.onPerformanceReady(null, -1, accountPerformance, 0, "", value);
            }
        } else if (context == null) {
            return;
        } else {
            List<com.github.mikephil.charting.data.Entry> amountYvals = new ArrayList<>();
            Calendar cal = Calendar.getInstance();
            long baseTime = -1;
            long time;
            for (ReturnDataPoint data : accountPerformance.data) {
                Date date = DateUtils2.parseDate(data.date);
                time = date.getTime();
                cal.setTime(date);

                if (baseTime == -1) {
                    baseTime = time;
                }
                // Percent mode scales the stored fraction for display: a percentReturn of 0.053
                // plots as 5.3.
                if (chartMode == PerformanceValueType.PERCENT_RETURN) {
                    amountYvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), data.percentReturn.floatValue() * 100.0F));
                } else {
                    amountYvals.add(new com.github.mikephil.charting.data.Entry(elapsedMillis(time, baseTime), data.value.floatValue()));
                }

                value = data.percentReturn;
            }
            com.github.mikephil.charting.data.LineDataSet accountSet = new com.github.mikephil.charting.data.LineDataSet(amountYvals, "");
            accountSet.J0(HtmlUtils.resolveColorInt(context, R.attr.mp_linechart_linecolor));
            accountSet.p1(false);
            accountSet.f1(2f);
            accountSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> accountSets = new ArrayList<>();
            accountSets.add(accountSet);
            accountSet.b1(true);
            // The fill comes from a gradient drawable resource rather than a single color.
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.invest_mp_linechart_gradient);
            accountSet.e1(drawable);
            accountSet.Y0(false);
            accountSet.a1(2f);
            accountSet.W0(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorPrimary));
            com.github.mikephil.charting.data.LineData performanceData = new com.github.mikephil.charting.data.LineData(accountSets);
            String accountAsOf;
            // Account-value mode dates the chart today in English "MMM dd, yyyy" form. Every other
            // mode, including null after release, uses DateUtils2.formatOffsetDate with an offset
            // of 1.
            if (chartMode == PerformanceValueType.ACCOUNT_VALUE) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                accountAsOf = dateFormat.format(DateUtils2.getTodayDate());
            } else {
                accountAsOf = DateUtils2.formatOffsetDate(1, "MMM dd, yyyy", true);
            }
            if (callback != null) {
                callback.onPerformanceReady(performanceData, baseTime, accountPerformance, accountPerformance.data.size(), accountAsOf, value);
            }

        }
    }

    @Override
    public void onAssetsLoaded(AssetsAndHoldings response, GoalData goalData, ManagedPortfolio accountSummary) {
        // Holdings must be set before the summary because the summary is computed from them. Both
        // are cached before the pie is built, so the cache holds the full account. response and
        // accountSummary must be non-null.
        accountSummary.holdings = toHoldings(response.assets);
        accountSummary.holdingsSummary = buildHoldingsSummary(accountSummary.holdings);
        HistoricalDataRepository.setAccountSummary(accountSummary);
        buildAllocationChart(accountSummary, false);
    }

    /** The account's holdings from its assets; no assets give an empty list. */
    protected List<Holding> toHoldings(List<Holding> assets) {
        // The copy is a fresh list, so later additions or removals do not change response.assets;
        // the Holding objects themselves are shared.
        return assets == null ? new ArrayList<>() : new ArrayList<>(assets);
    }

    /**
     * Sums the holdings' weights and market values per asset class: US and international stocks and
     * bonds, and cash, each with its total.
     */
    protected HoldingsSummary buildHoldingsSummary(List<Holding> holdings) {
        HoldingsSummary summary = new HoldingsSummary();
        summary.stocks = emptyAllocation();
        summary.bonds = emptyAllocation();
        summary.cash = new TotalsSummary();
        summary.cash.totalPercent = 0d;
        summary.cash.totalMarketValue = 0d;
        if (holdings == null) {
            return summary;
        }
        for (Holding holding : holdings) {
            // Missing weights or market values count as zero, so a partly filled holding still
            // adds what it has.
            double weight = holding.weight == null ? 0d : holding.weight;
            double value = holding.marketValue == null ? 0d : holding.marketValue;
            if (holding.assetClass == AssetClass.CASH) {
                summary.cash.totalPercent += weight;
                summary.cash.totalMarketValue += value;
                continue;
            }
            // Classes other than cash and the four stock and bond kinds are skipped. Example: a
            // US_STOCK with weight 0.4 and value 400 plus an INTERNATIONAL_STOCK with 0.2 and 200
            // give stocks usPercent 0.4, internationalPercent 0.2, totalPercent 0.6 and
            // totalMarketValue 600.
            AllocationSummary group;
            if (holding.assetClass == AssetClass.US_STOCK || holding.assetClass == AssetClass.INTERNATIONAL_STOCK) {
                group = summary.stocks;
            } else if (holding.assetClass == AssetClass.US_BOND || holding.assetClass == AssetClass.INTERNATIONAL_BOND) {
                group = summary.bonds;
            } else {
                continue;
            }
            if (holding.assetClass == AssetClass.US_STOCK || holding.assetClass == AssetClass.US_BOND) {
                group.usPercent += weight;
                group.usMarketValue += value;
            } else {
                group.internationalPercent += weight;
                group.internationalMarketValue += value;
            }
            group.totalPercent += weight;
            group.totalMarketValue += value;
        }
        return summary;
    }

    /**
     * Every field starts at zero because these are boxed values updated with +=, which would throw
     * a NullPointerException on null. buildAllocationChart also calls floatValue on them.
     */
    private static AllocationSummary emptyAllocation() {
        AllocationSummary allocation = new AllocationSummary();
        allocation.usPercent = 0d;
        allocation.usMarketValue = 0d;
        allocation.internationalPercent = 0d;
        allocation.internationalMarketValue = 0d;
        allocation.totalPercent = 0d;
        allocation.totalMarketValue = 0d;
        return allocation;
    }

    /**
     * accountSummary.holdingsSummary and its stocks, bonds and cash parts must be set, as every
     * slice reads them without a null check.
     */
    protected void buildAllocationChart(ManagedPortfolio accountSummary, boolean hasYodlee) {

        if (accountSummary == null || context == null) {
            return;
        }

        PieData chartData;

        final ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        // Five slices (US stocks, US bonds, international stocks, international bonds and cash)
        // are matched to colors by position, so both lists must keep the same order. Example:
        // slice 2, international stocks, takes the third color, intl_stocks.
        if (!hasYodlee) {
            yVals.add(new PieEntry(accountSummary.holdingsSummary.stocks.usPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.bonds.usPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.stocks.internationalPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.bonds.internationalPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.cash.totalPercent.floatValue()));

            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals, "");
            dataSet.Z0(3f);
            dataSet.Y0(5f);
            dataSet.J(false);

            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.us_stocks));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.us_bonds));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.intl_stocks));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.intl_bonds));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.cash));

            dataSet.K0(colors);
            chartData = new PieData(dataSet);
        } else {
            // Three slices use the stock, bond and cash totals; the first two reuse the us_stocks
            // and us_bonds colors.
            yVals.add(new PieEntry(accountSummary.holdingsSummary.stocks.totalPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.bonds.totalPercent.floatValue()));
            yVals.add(new PieEntry(accountSummary.holdingsSummary.cash.totalPercent.floatValue()));

            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(yVals, "");
            dataSet.Z0(3f);
            dataSet.Y0(5f);
            dataSet.J(false);

            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.us_stocks));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.us_bonds));
            colors.add(androidx.core.content.ContextCompat.getColor(context, R.color.cash));

            dataSet.K0(colors);
            chartData = new PieData(dataSet);
        }

        // Only stock and bond holdings are listed individually; holdings of any other class, cash
        // included, are left out here.
        List<Holding> stockHoldings = new ArrayList<>();
        List<Holding> bondHoldings = new ArrayList<>();
        List<Holding> cashHoldings = new ArrayList<>();
        if (accountSummary.holdings != null) {
            for (Holding holding : accountSummary.holdings) {
                if (holding.assetClass == AssetClass.US_STOCK || holding.assetClass == AssetClass.INTERNATIONAL_STOCK) {
                    stockHoldings.add(holding);
                } else if (holding.assetClass == AssetClass.US_BOND || holding.assetClass == AssetClass.INTERNATIONAL_BOND) {
                    bondHoldings.add(holding);
                }
            }
        }

        // Cash is shown as one holding built from the summary's cash totals, with a localized
        // description.
        Holding cash = new Holding();
        cash.weight = accountSummary.holdingsSummary.cash.totalPercent;
        cash.marketValue = accountSummary.holdingsSummary.cash.totalMarketValue;
        cash.assetClass = AssetClass.CASH;
        cash.description = context.getString(R.string.mp_cash);
        cashHoldings.add(cash);
        if (listener != null) {
            listener.onAllocationChartReady(chartData, accountSummary, stockHoldings, bondHoldings, cashHoldings);
        }

    }

    /**
     * Fetches assets first when the account has no holdings; otherwise it draws the pie straight
     * away. A null response reaches buildAllocationChart, which returns at once. On the fetch
     * path, goal must be non-null.
     */
    protected void loadAllocationChart(ManagedPortfolio response, GoalData goal, PortfolioView view) {
        this.view = view;
        // The helper receives this presenter as its AllocationCallback.
        AllocationHelper helper = new AllocationHelper(this);
        if (response != null && (response.holdings == null || response.holdings.size() == 0)) {
            // A default tier is filled in before the request when the goal has none.
            if (goal.portfolioTier == null) {
                goal.portfolioTier = PortfolioTier.getDefaultTier();
            }
            helper.requestAssets(response, goal);
        } else {
            buildAllocationChart(response, false);
        }
    }

    public void onQuotesLoaded(List<Quote> quotes) {

    }

    @Override
    public void onModelPortfoliosLoaded(ManagedPortfolio accountSummary, GoalData goalData, List<ActiveModelPortfolio> response) {

    }

}
