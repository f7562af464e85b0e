package tracker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.adapter.trades.OptionClickListener;
import com.dralevan.MobileBanking.evlaRo.adapter.trades.OptionControlRecyclerAdapter;

import java.util.List;

import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.trading.TransactionType;
import app.util3.CurrencyFormatter;

/**
 * Recalculates an option strategy's total cost from its legs for an order preview (written from its
 * callers: the trade preview, which sets each leg's cost from the quotes and then reads the strategy).
 */
public class OptionQuoteTracker {
    private final Context context;
    private final View view;
    private final boolean editable;
    private TextView symbolText, nameText, lastText;
    private RecyclerView legList;
    private OptionStrategy strategy;

    public OptionQuoteTracker(Context context, View view, boolean editable) {
        this.context = context;
        this.view = view;
        this.editable = editable;
    }

    /** Finds the strategy's text views (underlying symbol, strategy name, underlying price) in the view. */
    public void initViews() {
        symbolText = view.findViewById(R.id.text_ticket_symbol);
        nameText = view.findViewById(R.id.text_ticket_companyname);
        lastText = view.findViewById(R.id.text_ticket_last);
    }

    /** Shows the strategy's underlying symbol, its type and the underlying's price, then its total cost. */
    public void bindOrder(OptionStrategy strategy, boolean locked) {
        List<OptionPosition> legs = strategy.getLegs();
        if (legs != null && !legs.isEmpty()) {
            symbolText.setText(legs.get(0).getUnderlyingSymbol());
        }
        nameText.setText(strategy.getStrategyTypeDescription());
        lastText.setText(CurrencyFormatter.formatCurrency(strategy.getUnderlyingPrice()));
        updateStrategy(strategy, locked);
    }

    /** Lists the strategy's legs in the ticket (tappable when editable); a tapped leg goes to the listener. */
    public void bindOrder(OptionStrategy strategy, OptionClickListener listener) {
        this.strategy = strategy;
        legList = view.findViewById(R.id.list_option_legs);
        legList.setLayoutManager(new LinearLayoutManager(context));
        legList.setAdapter(new OptionControlRecyclerAdapter(context, strategy, editable, listener));
        updateStrategy(strategy, false);
    }

    /** Drops the bound strategy and its leg rows, so a new order keeps no old leg state. */
    public void reset() {
        strategy = null;
        if (legList != null) {
            legList.setAdapter(null);
        }
    }

    /** A basic order's leg takes the picked side. */
    public void setTransactionType(TransactionType type) {
        if (strategy != null && !strategy.getLegs().isEmpty()) {
            strategy.getLegs().get(0).setSide(type);
            refreshLegs();
        }
    }

    /** The quantity goes to the first leg, and to every leg of a rollover; the total is then recalculated. */
    public void updateQuantity(double quantity, boolean rollover) {
        if (strategy == null) {
            return;
        }
        for (OptionPosition leg : strategy.getLegs()) {
            leg.setQuantity(quantity);
            if (!rollover) {
                break;
            }
        }
        updateStrategy(strategy, false);
        refreshLegs();
    }

    private void refreshLegs() {
        if (legList != null && legList.getAdapter() != null) {
            legList.getAdapter().notifyDataSetChanged();
        }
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
