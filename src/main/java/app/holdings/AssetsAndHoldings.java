package app.holdings;

import java.util.List;

import app.portfolio.model.Holding;

/**
 * The answer of a managed account's assets request (AllocationCallback.onAssetsLoaded): the account's
 * assets as holdings, which BasePortfolioPresenter puts into the account summary for the allocation chart.
 */
public class AssetsAndHoldings {

    public List<Holding> assets;
}
