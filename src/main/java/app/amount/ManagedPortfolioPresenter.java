/*
 * Drives a goal screen. refreshOrLoad either fetches the goal through GoalHelper or replays it
 * from HistoricalDataRepository, and onGoalLoaded caches every part, charts the projection and
 * passes the allocation to the view. Allocation tiers are enriched with model-portfolio tiers,
 * descriptions and a stock/bond/cash split string before caching. submitTrade and resubmitTrade
 * send new projection requests built from a goal selection and the account value. The two
 * recommended deposits of the latest projection are kept for the formatted getters.
 */
package app.amount;

import android.content.Context;
import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.GoalSelection;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.cache.HistoricalDataRepository;
import app.invest.GoalCallback;
import app.invest.GoalHelper;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.model.PortfolioTierWeights;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import app.portfolio.tier.GoalProjectionRequest;
import app.portfolio.tier.PortfolioTier;
import app.util3.CurrencyFormatter;
import app.util3.PercentFormatter;

public class ManagedPortfolioPresenter extends BasePortfolioPresenter implements GoalCallback {

    private GoalHelper helper;

    /**
     * The same object the superclass receives as both chart view and portfolio view.
     */
    private PortfolioPresenterView view;

    /**
     * Goal from the latest onGoalLoaded. resubmitTrade does nothing until it is set, and
     * getCurrentSelection builds its fallback from it.
     */
    private GoalData currentPortfolio;

    private List<PortfolioTierAsset> allocations;

    private Resources res;

    private final int portfolioId;

    /**
     * Set by submitTrade and cleared by clearSelection and release, after which
     * getCurrentSelection rebuilds one from the goal.
     */
    private GoalSelection currentSelection;

    private double totalValue;

    private double totalReturn;

    public ManagedPortfolioPresenter(PortfolioPresenterView view, Context context, int portfolioId) {
        // A null callback and goal listener mean the inherited line and pie builders fire no
        // callbacks for this presenter; only the spline chart reaches the view.
        super(context, null, null, view, view);
        this.view = view;
        res = context.getResources();
        this.portfolioId = portfolioId;
        helper = new GoalHelper(this);
    }

    @Override
    public void onGoalLoaded(GoalData currentPortfolio, ManagedPortfolio accountSummary, GoalProjection projection, List<ActiveModelPortfolio> activePortfolios, List<PortfolioTierAsset> tiers, boolean requestAllocations) {
        // When requestAllocations is true, the tiers are enriched, which also caches them. The
        // cached replay passes false because stored tiers were enriched already. The projection is
        // charted before the view gets the allocation.
        if (requestAllocations) {
            applyGoalWeights(tiers, activePortfolios);
        }
        HistoricalDataRepository.setAccountSummary(accountSummary);
        HistoricalDataRepository.setGoal(currentPortfolio);
        HistoricalDataRepository.setActivePortfolios(activePortfolios);
        HistoricalDataRepository.setProjection(projection);
        // onProjectionLoaded reads the projection's fields directly, so projection must be
        // non-null on this path.
        onProjectionLoaded(projection);
        this.currentPortfolio = currentPortfolio;
        this.allocations = tiers;
        view.onAllocationReady(currentPortfolio, accountSummary, projection, tiers);
    }

    /**
     * Replays the cached goal when allocations are cached. Otherwise it requests them by the
     * cached goal's id, which requires a cached goal.
     */
    private void loadPortfolio() {
        List<PortfolioTierAsset> allocations = HistoricalDataRepository.getAllocations();
        if (allocations == null || allocations.isEmpty()) {
            helper.loadAllocations(HistoricalDataRepository.getGoal().goalId);
        } else {
            onGoalLoaded(HistoricalDataRepository.getGoal(), HistoricalDataRepository.getAccountSummary(), HistoricalDataRepository.getProjection(),
                    HistoricalDataRepository.getActivePortfolios(), allocations, false);
        }
    }

    /**
     * Changes the tiers in place. A tier with a model portfolio id copies its tier and description
     * from the matching active portfolio. findPosition's result is used without a null check, so
     * every such id needs a match.
     */
    private void applyGoalWeights(List<PortfolioTierAsset> tiers, List<ActiveModelPortfolio> activePortfolios) {
        if (tiers == null) {
            return;
        }
        for (PortfolioTierAsset allocation : tiers) {

            if (allocation.getModelPortfolioId() != null) {
                ActiveModelPortfolio activePortfolio = findPosition(allocation.getModelPortfolioId(), activePortfolios);
                allocation.setTempPortfolioTier(activePortfolio.getPortfolioTier());
                allocation.setDesc(activePortfolio.getPortfolioDescription());
            }

            PortfolioTierWeights weights = allocation.getWeights();
            if (weights != null) {

                // Stock, bond and cash weights are formatted with zero fraction digits into one
                // string resource.
                String split = res.getString(R.string.mp_goal_allocation_weights,
                        PercentFormatter.formatPercentDigits(weights.getStock(), 0, 0),
                        PercentFormatter.formatPercentDigits(weights.getBonds(), 0, 0),
                        PercentFormatter.formatPercentDigits(weights.getCash(), 0, 0));
                allocation.setSplitString(split);
            }
        }
        // Cached after enrichment, so loadPortfolio can later replay them without another request.
        HistoricalDataRepository.setAllocations(tiers);
    }

    private void setSelection(GoalSelection selection) {
        currentSelection = selection;
    }

    @Override
    public void onOrderResult(String title, String msg, ResponseCode code) {
        dispatchOrderResult(title, msg, code);
    }

    @Override
    public void release() {
        super.release();
        if (helper != null) {
            helper.release();
            helper = null;
        }
        view = null;
        currentPortfolio = null;
        allocations = null;
        res = null;
        currentSelection = null;
    }

    @Override
    public void onServiceError(ServiceError apiError) {
        view.onServiceError(apiError);
    }

    @Override
    public void onProjectionLoaded(GoalProjection projection) {
        // getFormattedValue later shows the recommended monthly deposit and getFormattedReturn the
        // recommended lump sum. portfolioId is passed to buildSplineChart as its portfolio
        // argument.
        totalValue = projection.recommendedMonthlyDeposit;
        totalReturn = projection.recommendedLumpSumDeposit;
        buildSplineChart(projection, res, portfolioId);
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {

    }

    public void clearSelection() {
        currentSelection = null;

    }

    public void refreshOrLoad(String sessionId, boolean force) {
        // A forced refresh or an empty cache goes to the network; otherwise cached data is
        // replayed.
        if (force || !HistoricalDataRepository.isCached()) {
            helper.loadGoal(sessionId);
        } else {
            loadPortfolio();
        }
    }

    public String getFormattedReturn() {
        return CurrencyFormatter.formatWholeDollars(totalReturn);
    }

    public String getFormattedValue() {
        return CurrencyFormatter.formatWholeDollars(totalValue);
    }

    public void submitTrade(GoalSelection selection, ManagedPortfolio account, String amount, String outside) {
        // Stores the selection so resubmitTrade can reuse it. getTierIndex indexes
        // PortfolioTier.values(), so it must lie within that array. Both amount strings are parsed
        // with CurrencyFormatter.parseDouble.
        setSelection(selection);
        GoalProjectionRequest req;
        req = new GoalProjectionRequest(selection.getYears(), PortfolioTier.values()[selection.getTierIndex()],
                account == null ? 0.0 : account.totalAccountValue.doubleValue(), CurrencyFormatter.parseDouble(amount), CurrencyFormatter.parseDouble(outside), selection.getTargetAmount(), account.strategyId);
        helper.loadProjection(req);
    }

    public void resubmitTrade(String amount, String outside) {
        if (currentPortfolio == null) {
            return;
        }

        // Rebuilds the request from the current or fallback selection and the cached account
        // summary, which must be present.
        GoalSelection selection = getCurrentSelection();
        ManagedPortfolio account = HistoricalDataRepository.getAccountSummary();
        helper.loadProjection(new GoalProjectionRequest(selection.getYears(), PortfolioTier.values()[selection.getTierIndex()],
                account.totalAccountValue, CurrencyFormatter.parseDouble(amount), CurrencyFormatter.parseDouble(outside), selection.getTargetAmount(), account.strategyId));
    }

    /**
     * Without an explicit selection, one is built from the current goal's target amount, years left and
     * tier.
     */
    public GoalSelection getCurrentSelection() {
        if (currentSelection == null) {
            // Example: a goal of 20 total years that has been open 3 years gives a selection with
            // 17 years.
            return new GoalSelection(currentPortfolio.targetGoal.doubleValue(), currentPortfolio.totalGoalYears - currentPortfolio.yearsOpen, currentPortfolio.portfolioTier.getRealIndex());
        }
        return currentSelection;
    }

    public List<PortfolioTierAsset> getAllocations() {
        return allocations;
    }
}
