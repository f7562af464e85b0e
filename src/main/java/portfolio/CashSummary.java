package portfolio;

/** The cash part of a managed portfolio: its share of the portfolio and its value. */
public class CashSummary {
    public Double allocation;
    public Double value;
}
