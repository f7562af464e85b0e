/*
 * Lists market movers for the exchange and criteria saved in the invest preferences. When the view
 * is created, both enums are looked up from their saved values and the repository fetches the
 * movers. Each result row is formatted as one line of text; an error shows its message as the
 * list's empty text.
 */
package research;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import app.invest.InvestPreferences;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.ExchangeCriteria;
import io.reactivex.observers.DisposableSingleObserver;
import market.MarketMovers;
import market.Mover;
import movers.MoversRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The research tab's Movers page: the movers of the saved exchange and criteria, one row each.
 */
public class MoversFragment extends ListFragment {
    /**
     * Created in onViewCreated, so it is set before onDestroyView uses it.
     */
    private MoversRepository repository;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved values are mapped back to their enums, and the enums give the values sent to
        // the fetch.
        Exchange exchange = Exchange.getMarketExchangeByValue(InvestPreferences.getInstance().getMarketMoverExchange());
        ExchangeCriteria criteria = ExchangeCriteria.getMarketExchangeCriteriaByValue(InvestPreferences.getInstance().getMarketMoverExchangeCriteria());
        repository = new MoversRepository();
        repository.fetchMovers(exchange.getExchangeValue(), criteria.getValue(), new DisposableSingleObserver<MarketMovers>() {
            @Override
            public void onSuccess(MarketMovers movers) {
                List<String> rows = new ArrayList<>();
                // When the answer has no movers list, the adapter gets an empty list.
                if (movers.getMovers() != null) {
                    for (Mover m : movers.getMovers()) {
                        // Locale.US keeps the dot as decimal mark, and %+ always prints a sign.
                        // For example, symbol ABC, last 12.3 and change 1.5 give "ABC  12.30
                        // +1.50%".
                        rows.add(String.format(Locale.US, "%s  %.2f  %+.2f%%", m.getSymbol(), m.getLast(), m.getChangePercent()));
                    }
                }
                // A result that arrives once the fragment has no context sets no adapter.
                if (getContext() != null) {
                    setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception's message, which may be null, becomes the text shown for an empty
                // list.
                setEmptyText(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        repository.dispose5();
        super.onDestroyView();
    }
}
