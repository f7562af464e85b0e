package portfolio;

/** The totals of a managed portfolio by asset group: cash, bonds and stocks. */
public class PortfolioSummary {
    public CashSummary cash;
    public AssetGroupSummary bonds;
    public AssetGroupSummary stocks;
}
