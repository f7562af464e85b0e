/*
 * Builds the text shown for an order's money amount: a currency string followed by a word such as
 * Debit, Credit or Even, for equity, mutual-fund-style, single-leg and multi-leg option orders.
 * Each public describe method first derives a raw dollar amount from quote, order or leg prices.
 * It picks a label from the transaction side or from the amount's sign, then passes both through
 * adjustAmount, which folds in a quantity or commission, and formatWithSign. For multi-leg orders,
 * describeMultiLegOrder calls updateOrderTotals, which writes totals, quantity and a shared leg
 * divisor back onto the OptionStrategy before computeOrderValue reads them, so that call must come
 * first; netPrice and sumLegsForSide supply the bid and ask totals.
 */
package app.support;

import app.orders.EquityOrder;
import app.orders.MutualFundOrder;
import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.quotedetail.Quote2;
import app.trading.OptionSupport;
import app.trading.OrderPriceType;
import app.trading.TransactionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteSide;
import app.util3.CurrencyFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Produces the formatted debit/credit text for equity orders and for single-leg
 * and multi-leg option orders.
 */
public class OrderAmountFormatter
{
    /**
     * Adjusts an amount by the given value according to the word label: added for "Debit",
     * replaced for "Even" and subtracted for anything else.
     */
    private static double adjustAmount(double absoluteValue, double quantity, String label)
    {
        double amount = absoluteValue;

        // A null or empty label returns the input unchanged, sign included, while every other
        // branch works from the absolute value.
        if (label == null || label.equals("")) return amount;

        if (isDebitLabel(label))
        {
            // Debit adds the quantity to the magnitude, e.g. -250 with quantity 5 gives 255.
            amount = BigDecimal.valueOf(Math.abs(absoluteValue))
                    .add(BigDecimal.valueOf(quantity))
                    .doubleValue();
        }
        else if (label.trim().toLowerCase().equals("Even".toLowerCase()))
        {
            // Even discards the amount entirely, so the result is just the quantity, e.g. a
            // commission of 4.95 becomes the whole amount.
            amount = quantity;
        }
        else
        {
            // Credit subtracts from the magnitude, e.g. 250 with quantity 5 gives 245; a quantity
            // larger than the amount gives a negative result, which formatWithSign then prints as
            // a Debit.
            amount = BigDecimal.valueOf(Math.abs(absoluteValue))
                    .subtract(BigDecimal.valueOf(quantity))
                    .doubleValue();
        }

        return amount;
    }

    private static String formatAdjustedAmount(double absoluteValue, double quantity, String label)
    {
        return formatWithSign(adjustAmount(absoluteValue, quantity, label), label);
    }

    /**
     * Greatest common divisor of two integers, used to reduce the ratio between
     * positions with differing quantities.
     */
    private static int gcd(int left, int right)
    {
        int gcd = 0;

        // A zero argument returns the other one, so gcd(0, 3) is 3; this lets a zero seed take the
        // first real count.
        if (left == 0)
            return right;

        if (right == 0)
            return left;

        if (left > right)
        {
            int d = left;
            left = right;
            right = d;
        }

        // Euclid's loop; e.g. gcd(12, 8) runs 8%12=8, 12%8=4, 8%4=0 and returns 4.
        do
        {
            gcd = left % right;
            left = right;
            right = gcd;
        }
        while (right > 0);

        return left;
    }

    /**
     * Sums the bid or ask side across all legs, applying a flagged leg's quantity only
     * when the legs do not share a uniform quantity.
     */
    private static double sumLegsForSide(QuoteSide quoteSide, List<OptionPosition> optionPositions)
    {
        double total = 0.0;

        for (OptionPosition position : optionPositions)
        {
            double divide = 1;
            // With equal counts on every leg the divisor stays 1, so each leg counts once;
            // otherwise flagged legs are weighted by the value from their getUnderlyingPrice.
            if (!hasUniformQuantity(optionPositions))
            {
                if (position.isFlagged()) divide = position.getUnderlyingPrice();
            }

            boolean isBuy = TransactionType.isbuy(position.getSide());

            // On the bid side bought legs add their market value and sold legs subtract their
            // cost; the ask side swaps these, e.g. a bought leg at 2.10 and a sold leg costing
            // 1.40 give a bid total of 0.70.
            if (quoteSide == QuoteSide.Bid)
            {
                if (isBuy)
                    total += position.getMarketValue() * divide;
                else
                    total -= position.getCost() * divide;
            }

            if (quoteSide == QuoteSide.Ask)
            {
                if (isBuy)
                    total -= position.getCost() * divide;
                else
                    total += position.getMarketValue() * divide;
            }
        }

        return total;
    }

    /**
     * Multiplies the order's price by the underlying price and contract multiplier, producing
     * the dollar amount that the debit/credit label applies to.
     */
    private static double computeOrderValue(OptionStrategy optionStrategy)
    {
        int multiplier = multiplierForOptionType(optionStrategy.getContractType());
        BigDecimal totalValue = BigDecimal.valueOf(optionStrategy.getTotalCost());

        // Limit, NetCredit and NetDebit replace the stored total cost with the order's absolute
        // trailing amount times its quantity, and Even zeroes it; all other types keep
        // getTotalCost.
        switch (optionStrategy.getOrderType())
        {
            case Limit:
            case NetCredit:
            case NetDebit:
                totalValue = BigDecimal.valueOf(Math.abs(optionStrategy.getTrailingAmount()))
                        .multiply(BigDecimal.valueOf(optionStrategy.getQuantity()));
                break;
            case Even:
                totalValue = new BigDecimal(0);
            default: break;
        }

        // For example 1.25 × quantity 1 × divisor 2 × multiplier 100 gives 250;
        // describeMultiLegOrder sets the quantity to -1 for NetCredit, which makes the value
        // negative.
        totalValue = totalValue.multiply(BigDecimal.valueOf(optionStrategy.getUnderlyingPrice()))
                .multiply(BigDecimal.valueOf(multiplier));

        return totalValue.doubleValue();
    }

    /**
     * Maps the transaction side to the word "Debit" (purchases) or "Credit".
     */
    private static String debitOrCreditLabel(TransactionType type)
    {
        // Every side not listed here, including a null type, maps to Credit.
        return (type == TransactionType.Buy || type == TransactionType.Cover
                || type == TransactionType.BuyAmount || type == TransactionType.BuyToClose
                || type == TransactionType.BuyToOpen) ? "Debit" : "Credit";
    }

    /**
     * Formats an equity sell/buy-amount order against the latest quote, using shares
     * times price for share sells and the dollar amount directly for amount orders.
     */
    public static String describeSellOrder(Quote2 quote, MutualFundOrder equityOrder)
    {
        double amount = 0;

        // With no quote the amount stays 0, but a label and the quantity adjustment are still
        // applied.
        if (quote != null)
        {
            switch (equityOrder.getSide())
            {
                case BuyAmount:
                case SellAmount:
                    amount = equityOrder.getAmount();
                    break;

                case SellAll:
                    // SellAll returns the side's description alone, with no amount or label.
                    return(TransactionType.SellAll.getDescription());

                case SellShares:
                    // The order's amount is treated as a share count here, e.g. 10 × last 25.50
                    // gives 255.00.
                    amount = BigDecimal.valueOf(equityOrder.getAmount()).multiply(BigDecimal.valueOf(quote.getLast())).doubleValue();
                    break;

                default: break;
            }
        }

        String word = debitOrCreditLabel(equityOrder.getSide());
        return formatAdjustedAmount(amount, equityOrder.getQuantity(), word);
    }

    /**
     * Formats a multi-leg option order. A single leg delegates to {@link #describeSingleLegOrder}.
     */
    public static String describeMultiLegOrder(OptionStrategy optionStrategy, Boolean omitQuantity)
    {
        double amount = 0;

        if (optionStrategy.getLegs().size() == 1)
        {
            return(describeSingleLegOrder(optionStrategy, omitQuantity));
        }

        // The spread is read before updateOrderTotals, because that call overwrites volatility and
        // quantity; the next line restores volatility from this spread.
        double currentSpread = optionStrategy.getTrailingAmount();
        updateOrderTotals(optionStrategy);

        optionStrategy.setVolatility(Math.abs(currentSpread));

        // Quantity becomes a sign marker, -1 for NetCredit and 1 otherwise, which
        // computeOrderValue multiplies in.
        optionStrategy.setQuantity(optionStrategy.getOrderType() == OrderPriceType.NetCredit ? -1 : 1);

        amount = computeOrderValue(optionStrategy);

        // The label follows the value's sign: positive is Debit, negative is Credit, zero is Even.
        String word = signLabel(amount);

        amount = adjustAmount(amount, omitQuantity ? 0 : optionStrategy.getQuantity(), word);

        // An Even order with a positive quantity is shown as Debit instead.
        word = (word.equals("Even") && optionStrategy.getQuantity() > 0) ? "Debit" : word;

        return(formatWithSign(amount, word));
    }

    /**
     * returns the smallest quantity of the positions in the spread.  If we're buying 3-contracts then the quantity will be 3.
     * @param optionStrategy OptionStrategy
     * @return double
     */
    public static double minLegQuantity(OptionStrategy optionStrategy)
    {
        double minimum = 0;

        if (optionStrategy != null && optionStrategy.getLegs() != null && !optionStrategy.getLegs().isEmpty())
        {
            // Seeded from the first leg whatever its type; only non-equity legs can lower the
            // minimum.
            minimum = optionStrategy.getLegs().get(0).getUnderlyingPrice();

            for (OptionPosition position : optionStrategy.getLegs())
            {
                if (position.getSecurityType() != OptionType.Equity)
                {
                    if (position.getUnderlyingPrice() < minimum)
                        minimum = position.getUnderlyingPrice();
                }
            }
        }

        return (minimum);
    }

    private static int contractMultiplierForSymbol(String symbol)
    {
        // Returns 10 only for a non-empty symbol containing the character 7, and 100 otherwise.
        return((symbol == null || symbol.equals("") || !symbol.contains("7")) ? 100 : 10);
    }

    public static int multiplierForOptionType(OptionSupport optionSupport)
    {
        // Any other value, null included, gives the standard multiplier of 100.
        return ((optionSupport == OptionSupport.MiniOption) ? 10 : 100);
    }

    /**
     * Recomputes the strategy's total risk, total cost, volatility, quantity and greatest-common-divisor
     * underlying price from the current list of legs.
     */
    public static void updateOrderTotals(OptionStrategy optionStrategy)
    {
        // Needs at least one leg; the first leg's value seeds the running divisor computed in the
        // loop.
        double underlyingPrice = optionStrategy.getLegs().get(0).getUnderlyingPrice();
        double qty=0;
        double totalAvg = 0, totalPrice = 0;

        for (OptionPosition position : optionStrategy.getLegs())
        {
            if (position.getSecurityType() == OptionType.Equity)
            {
                // Equity share counts become contract units rounded up, e.g. 250 shares gives 2.5
                // and then 3.
                qty = Math.ceil(BigDecimal.valueOf(position.getUnderlyingPrice()).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP).doubleValue());
            }
            else
                qty = position.getUnderlyingPrice();

            // A zero count is treated as 1, so the divisor below never receives a zero from this
            // leg.
            if(qty==0) qty = 1;

            BigDecimal avg = BigDecimal.valueOf(position.getCost());
            BigDecimal price = BigDecimal.valueOf(position.getMarketValue());
            BigDecimal bqty = BigDecimal.valueOf(qty);

            if (position.getSide() == TransactionType.BuyToOpen || position.getSide() == TransactionType.BuyToClose ||
                    position.getSide() == TransactionType.Buy || position.getSide() == TransactionType.Cover)
            {
                totalAvg = BigDecimal.valueOf(totalAvg).add(avg.multiply(bqty)).doubleValue();
                totalPrice = BigDecimal.valueOf(totalPrice).add(price.multiply(bqty)).doubleValue();
            }
            else
            {
                totalAvg = BigDecimal.valueOf(totalAvg).subtract(price.multiply(bqty)).doubleValue();
                totalPrice = BigDecimal.valueOf(totalPrice).subtract(avg.multiply(bqty)).doubleValue();
            }

            // Running divisor of all leg counts, truncated to int, e.g. counts 4 and 6 give 2;
            // computeOrderValue multiplies by the stored result.
            underlyingPrice = gcd((int)underlyingPrice, (int)qty);
        }

        optionStrategy.setUnderlyingPrice(underlyingPrice);
        optionStrategy.setTotalRisk(netPrice(optionStrategy, QuoteSide.Bid));
        optionStrategy.setTotalCost(netPrice(optionStrategy, QuoteSide.Ask));
        // Midpoint of the bid and ask net prices, e.g. 0.70 and 0.90 give 0.80, stored as
        // volatility.
        double mean = (optionStrategy.getTotalRisk()+optionStrategy.getTotalCost())/2;
        optionStrategy.setQuantity((mean < 0) ? -1 : 1);
        optionStrategy.setVolatility(Math.abs(mean));
    }

    /**
     * Formats a single-leg option order, using the leg's average cost when it has one
     * and otherwise the price that matches the order type.
     */
    private static String describeSingleLegOrder(OptionStrategy optionStrategy, Boolean omitQuantity)
    {
        double amount = 0;
        OptionPosition position = optionStrategy.getLegs().get(0);
        // When the leg has a positive average cost the amount is profit/loss × average cost ×
        // ratio, with no contract multiplier.
        if(position.getAverageCost() > 0)
        {
            BigDecimal op = BigDecimal.valueOf(position.getAverageCost());
            amount = BigDecimal.valueOf(position.getProfitLoss()).multiply(op).multiply(BigDecimal.valueOf(position.getRatio())).doubleValue();
        }
        else
        {
            BigDecimal underlyingPrice = BigDecimal.valueOf(position.getUnderlyingPrice());
            BigDecimal trailingAmount = BigDecimal.valueOf(optionStrategy.getTrailingAmount());
            BigDecimal trailingPercent = BigDecimal.valueOf(optionStrategy.getTrailingPercent());
            BigDecimal averageCost = BigDecimal.valueOf(position.getCost());
            BigDecimal averagePrice = BigDecimal.valueOf(position.getMarketValue());
            TransactionType actionType = position.getSide();

            // Limit and StopLimit use the trailing amount, Market uses cost for buy-to legs and
            // market value otherwise, Stop uses the trailing percent, each times the leg count;
            // other types leave 0.
            switch (optionStrategy.getOrderType())
            {
                case Limit:
                case StopLimit:
                    amount = trailingAmount.multiply(underlyingPrice).doubleValue();
                    break;

                case Market:
                    if (actionType == TransactionType.BuyToClose || actionType == TransactionType.BuyToOpen)
                        amount = averageCost.multiply(underlyingPrice).doubleValue();
                    else
                        amount = averagePrice.multiply(underlyingPrice).doubleValue();
                    break;

                case Stop:
                    amount = trailingPercent.multiply(underlyingPrice).doubleValue();
                    break;

                default:
                    break;
            }

            int m = contractMultiplierForSymbol(position.getSymbol());
            // For example 1.50 × 2 contracts × 100 gives 300.
            amount = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(m)).doubleValue();
        }

        // A zero amount gets an empty label, so adjustAmount returns it unchanged.
        String word = (amount == 0) ? "" : debitOrCreditLabel(position.getSide());

        if (omitQuantity)
            return formatAdjustedAmount(amount, 0, word);

        return formatAdjustedAmount(amount, optionStrategy.getQuantity(), word);
    }

    /**
     * Formats an equity order against the latest quote, using the fill price when the order has one
     * and otherwise the price that matches the order type.
     */
    public static String describeEquityOrder(Quote2 quote, EquityOrder equityOrder, Boolean omitQuantity)
    {
        double amount = 0;

        if (quote != null)
        {
            // A positive commission amount takes priority: trigger price times that amount.
            if (equityOrder.getCommissionAmount() > 0)
            {
                amount = BigDecimal.valueOf(equityOrder.getTriggerPrice()).multiply(BigDecimal.valueOf(equityOrder.getCommissionAmount())).doubleValue();
            }
            else
            {
                BigDecimal shares = BigDecimal.valueOf(equityOrder.getAuxPrice());
                BigDecimal trailingAmount = BigDecimal.valueOf(equityOrder.getTrailingAmount());
                BigDecimal trailingPercent = BigDecimal.valueOf(equityOrder.getTrailingPercent());
                TransactionType actionType = equityOrder.getSide();

                switch (equityOrder.getOrderType())
                {
                    case Market:
                        // Buy and Cover are priced at the ask, every other side at the bid, e.g.
                        // 10 shares at an ask of 25.10 give 251.00.
                        if (actionType != TransactionType.Buy && actionType != TransactionType.Cover)
                            amount = BigDecimal.valueOf(quote.getBid()).multiply(shares).doubleValue();
                        else
                            amount = BigDecimal.valueOf(quote.getAsk()).multiply(shares).doubleValue();
                        break;

                    case Limit:
                    case StopLimit:
                        amount = trailingAmount.multiply(shares).doubleValue();
                        break;

                    case Stop:
                        amount = trailingPercent.multiply(shares).doubleValue();
                        break;

                    default:
                        break;
                }
            }
        }

        String word = debitOrCreditLabel(equityOrder.getSide());

        if (omitQuantity)
            return formatAdjustedAmount(amount, 0, word);

        // The order's commission is added to a debit and taken from a credit.
        return formatAdjustedAmount(amount, equityOrder.getCommission(), word);
    }

    /**
     * Computes the net bid or ask price for an option strategy, accounting for
     * rollover, covered, and collar strategies.
     */
    public static double netPrice(OptionStrategy optionStrategy, QuoteSide quoteSide)
    {
        double netPrice = 0;

        if (optionStrategy == null) return (0);

        // Rollover and Covered strategies with exactly two legs net the second leg against the
        // first: bid is leg 1 market value minus leg 0 cost, and ask swaps the two fields.
        if (optionStrategy.getLegs() != null && (optionStrategy.getStrategyType() == app.trading.OptionStrategy.Rollover ||
                optionStrategy.getStrategyType() == app.trading.OptionStrategy.Covered) && optionStrategy.getLegs().size() == 2)
        {
            if (quoteSide == QuoteSide.Bid)
                netPrice = optionStrategy.getLegs().get(1).getMarketValue() - optionStrategy.getLegs().get(0).getCost();
            else
                netPrice = optionStrategy.getLegs().get(1).getCost() - optionStrategy.getLegs().get(0).getMarketValue();
        }
        else if (optionStrategy.getLegs() != null && optionStrategy.getStrategyType() == app.trading.OptionStrategy.Collar && optionStrategy.getLegs().size() == 3)
        {
            // A three-leg Collar adds legs 1 and 2 and subtracts leg 0, with the same field choice
            // per side.
            if (quoteSide == QuoteSide.Bid)
                netPrice = optionStrategy.getLegs().get(2).getMarketValue() + optionStrategy.getLegs().get(1).getMarketValue() - optionStrategy.getLegs().get(0).getCost();
            else
                netPrice = optionStrategy.getLegs().get(2).getCost() + optionStrategy.getLegs().get(1).getCost() - optionStrategy.getLegs().get(0).getMarketValue();
        }
        else if (optionStrategy.getLegs() != null && optionStrategy.getLegs().size() > 1)
        {
            // Any other strategy with several legs uses the weighted per-leg sum.
            netPrice = 0 + sumLegsForSide(quoteSide, optionStrategy.getLegs());
        }
        else if (optionStrategy.getLegs() != null)
        {
            // With one leg, ask takes its cost and bid takes its market value.
            netPrice = (quoteSide == QuoteSide.Ask) ? optionStrategy.getLegs().get(0).getCost() : optionStrategy.getLegs().get(0).getMarketValue();
        }

        // The sign is dropped, so callers always get a non-negative price.
        return Math.abs(netPrice);
    }

    private static Boolean isDebitLabel(String word)
    {
        // The match ignores case and surrounding spaces, so " debit" counts.
        return(word.trim().toLowerCase().equals("Debit".toLowerCase()));
    }

    /**
     * detect whether the legs of a strategy contains the same quantity in every leg
     * @param optionPositions List<OptionPosition>
     * @return boolean
     */
    public static boolean hasUniformQuantity(List<OptionPosition> optionPositions)
    {
        double quantity = 0.0;

        if (optionPositions == null || optionPositions.isEmpty())
            return false;

        // The reference count comes from the first leg unless it is equity, then from the second.
        quantity = (optionPositions.get(0).getSecurityType()!= OptionType.Equity) ?
                optionPositions.get(0).getUnderlyingPrice() : optionPositions.get(1).getUnderlyingPrice();

        for(OptionPosition position : optionPositions)
        {
            // Equity legs are skipped, so counts 2, 2 and 200 shares still report uniform.
            if (position.getSecurityType()!= OptionType.Equity)
            {
                if (quantity != position.getUnderlyingPrice())
                    return false;
            }
        }

        return true;
    }

    private static String formatWithSign(double amount, String word)
    {
        // A negative amount is always shown as its magnitude with Debit, ignoring the word passed
        // in.
        if (amount < 0)
        {
            return String.format("%s Debit", CurrencyFormatter.formatCurrency(Math.abs(amount)));
        }

        return(String.format("%s %s", CurrencyFormatter.formatCurrency(amount), word));
    }

    private static String signLabel(double amount)
    {
        if (amount == 0)
            return ("Even");

        if (amount < 0)
            return ("Credit");

        return ("Debit");
    }
}
