package portfolio;

import app.portfolio.model.AssetClass;

/** One position of a managed portfolio as its summary totals it: its asset class, share of the portfolio and value. */
public class PortfolioPosition {
    public String symbol;
    public String name;
    public AssetClass assetClass;
    public Double allocation;
    public Double value;
    public Double dayChange;
    public Double dayChangePercent;
    public Double totalGain;
}
