/*
 * Enumerates equity and option transaction kinds, each with a numeric id and display description,
 * plus static helpers that convert ids, map equity kinds to option kinds, flip buy and sell sides,
 * build choice lists and classify buys. The strategy checks read only a strategy's type, its leg
 * count and a leg's security type, and getOptionList(strategy, i) uses the equity-leg check to
 * choose between equity and option choices.
 */
package app.trading;

import java.util.ArrayList;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import app.orders.OptionPosition;
import app.orders.OptionStrategy;

public enum TransactionType {
    None(0x3E7, "None"),
    Buy(1, "Buy"),
    Sell(2, "Sell"),
    Short(3, "Sell Short"),
    Cover(4, "Buy To Cover"),
    BuyAmount(5, "Buy $ Amount"),
    SellAmount(6, "Sell $ Amount"),
    SellShares(7, "Sell Shares"),
    SellAll(8, "Sell All"),
    BuyToOpen(9, "Buy to Open"),
    SellToClose(10, "Sell to Close"),
    SellToOpen(11, "Sell to Open"),
    BuyToClose(12, "Buy to Close");

    private final int id;
    private final String description;

    TransactionType(int i, String str) {
        this.id = i;
        this.description = str;
    }

    /**
     * Unlike OptionOrderType.convertToEnum, an unmatched id returns None rather than null; for
     * example 13 gives None.
     */
    public static TransactionType convertToEnum(int i) {
        for (TransactionType transactionType : values()) {
            if (transactionType.getId() == i) {
                return transactionType;
            }
        }
        return None;
    }

    /**
     * Maps the four margin kinds to their option counterparts; anything else, including None and
     * the amount kinds, returns null.
     */
    public static TransactionType convertToOption(TransactionType transactionType) {
        switch (transactionType) {
            case Buy:
                return BuyToOpen;
            case Sell:
                return SellToClose;
            case Short:
                return SellToOpen;
            case Cover:
                return BuyToClose;
            default:
                return null;
        }
    }

    public static ArrayList<TransactionType> getMarinTransactionTypeList() {
        ArrayList<TransactionType> arrayList = new ArrayList<>();
        arrayList.add(Buy);
        arrayList.add(Sell);
        arrayList.add(Short);
        arrayList.add(Cover);
        return arrayList;
    }

    /**
     * Flips the side but keeps open or close: BuyToOpen becomes SellToOpen. Non-option kinds give
     * None.
     */
    public static TransactionType getOppsite(TransactionType transactionType) {
        switch (transactionType) {
            case BuyToOpen:
                return SellToOpen;
            case BuyToClose:
                return SellToClose;
            case SellToOpen:
                return BuyToOpen;
            case SellToClose:
                return BuyToClose;
            default:
                return None;
        }
    }

    /**
     * Flips both side and open or close, pairing each opening with a closing: BuyToOpen becomes
     * SellToClose, SellToOpen becomes BuyToClose. Non-option kinds give None.
     */
    public static TransactionType getOppsiteWithStatus(TransactionType transactionType) {
        switch (transactionType) {
            case BuyToOpen:
                return SellToClose;
            case BuyToClose:
                return SellToOpen;
            case SellToOpen:
                return BuyToClose;
            case SellToClose:
                return BuyToOpen;
            default:
                return None;
        }
    }

    public static ArrayList<TransactionType> getOptionList() {
        ArrayList<TransactionType> arrayList = new ArrayList<>();
        arrayList.add(BuyToOpen);
        arrayList.add(SellToClose);
        arrayList.add(SellToOpen);
        arrayList.add(BuyToClose);
        return arrayList;
    }

    /**
     * True only for a non-null collar with at least three legs; a collar with two legs gives
     * false.
     */
    public static boolean isCollar(OptionStrategy optionStrategy) {
        return optionStrategy != null && optionStrategy.getStrategyType() == app.trading.OptionStrategy.Collar && optionStrategy.getLegs() != null && optionStrategy.getLegs().size() >= 3;
    }

    public static boolean isCovered(OptionStrategy optionStrategy) {
        return optionStrategy != null && optionStrategy.getStrategyType() == app.trading.OptionStrategy.Covered && optionStrategy.getLegs() != null && optionStrategy.getLegs().size() >= 2;
    }

    /**
     * The size check requires i to be below the leg count;
     * legs are cast to OptionPosition.
     */
    public static boolean isEquityLeg(OptionStrategy optionStrategy, int i) {
        // A null strategy or null leg list also yields false instead of throwing.
        return optionStrategy != null && optionStrategy.getLegs() != null && optionStrategy.getLegs().size() > i && ((OptionPosition) optionStrategy.getLegs().get(i)).getSecurityType() == OptionType.Equity;
    }

    /**
     * Cover and BuyToClose count as buys along with Buy, BuyAmount and BuyToOpen; None, Short and
     * every sell kind give false.
     */
    public static boolean isbuy(TransactionType transactionType) {
        return transactionType == Buy || transactionType == BuyAmount || transactionType == BuyToOpen || transactionType == BuyToClose || transactionType == Cover;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    /**
     * If leg i is an equity leg the choices are just Buy and Sell; otherwise, including a null
     * strategy or an index past the last leg, the four option kinds are returned.
     */
    public static ArrayList<TransactionType> getOptionList(OptionStrategy optionStrategy, int i) {
        if (!isEquityLeg(optionStrategy, i)) {
            return getOptionList();
        }
        ArrayList<TransactionType> arrayList = new ArrayList<>();
        arrayList.add(Buy);
        arrayList.add(Sell);
        return arrayList;
    }
}
