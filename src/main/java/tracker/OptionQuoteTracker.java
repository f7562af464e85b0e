package tracker;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.orders.OptionPosition;
import app.orders.OptionStrategy;

/**
 * Recalculates an option strategy's total cost from its legs for an order preview (written from its
 * callers: the trade preview, which sets each leg's cost from the quotes and then reads the strategy).
 */
public class OptionQuoteTracker {
    private final Context context;
    private final View view;
    private final boolean editable;

    public OptionQuoteTracker(Context context, View view, boolean editable) {
        this.context = context;
        this.view = view;
        this.editable = editable;
    }

    /** The total cost is the legs' cost times their contracts; the preview is then redrawn. */
    public void updateStrategy(OptionStrategy strategy, boolean locked) {
        List<OptionPosition> legs = strategy.getLegs();
        double total = 0;
        if (legs != null) {
            for (OptionPosition leg : legs) {
                total += leg.getCost() * leg.getContracts();
            }
        }
        strategy.setTotalCost(total);
        if (view != null) {
            view.invalidate();
        }
    }
}
