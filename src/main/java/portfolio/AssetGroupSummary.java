package portfolio;

/** The stock or bond part of a managed portfolio: the domestic and international shares and their changes. */
public class AssetGroupSummary {
    public Double domestic;
    public Double international;
    public Double domesticChange;
    public Double internationalChange;
    public Double totalChange;
}
