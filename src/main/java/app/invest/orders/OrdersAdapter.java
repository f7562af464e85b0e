/*
 * Binds order list entries to rows and reports taps through OrderSelectionListener. Each bind
 * builds a SelectedOrder from the entry and stores it as the row view's tag. The shared click
 * handler reads that tag back, so one method serves every row. setItems replaces the list and
 * redraws the whole view; a null list yields no rows.
 */
package app.invest.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.trading.ConditionalType;
import app.orderlist.OrderItem;

class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
    private final Context context;
    private final OrderSelectionListener listener;

    private List<OrderItem> items;

    OrdersAdapter(Context context, OrderSelectionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The cast relies on onBindViewHolder having set a SelectedOrder tag on this view before any
     * click can reach it.
     */
    private void onItemClick(View v) {
        listener.onOrderSelected((SelectedOrder) v.getTag());
    }

    void setItems(List<OrderItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Guards against binding before setItems; getItemCount already returns 0 in that case.
        if (items == null) {
            return;
        }

        final OrderItem item = this.items.get(position);

        // The second argument becomes the order's cancelable flag: it is true for any conditional
        // type other than None.
        final SelectedOrder selectedOrder =
                new SelectedOrder(item.orderId, item.getConditionalType() != ConditionalType.None);

        holder.itemView.setTag(selectedOrder);
        holder.itemView.setOnClickListener(this::onItemClick);

        holder.symbolText.setText(item.symbol);
        holder.detailText.setText(item.detail);
        // With no date the text is cleared, so a recycled row does not keep the prior row's
        // date.
        if (item.getDateTime() != null) {
            holder.dateTimeText.setText(item.getDateTime());
        } else {
            holder.dateTimeText.setText("");
        }

        // The status supplies a color resource id, which is resolved here against the adapter's
        // context.
        holder.statusText.setText(item.getStatus().getDescription());

        holder.statusText.setTextColor(
                androidx.core.content.ContextCompat.getColor(this.context, item.getStatus().getColor()));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_invest_orders, parent, false);

        return new OrderViewHolder(view);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView symbolText;
        final TextView dateTimeText;
        final TextView detailText;
        final TextView statusText;

        OrderViewHolder(final View itemView) {
            super(itemView);

            symbolText = itemView.findViewById(R.id.txt_orders_symbol);
            dateTimeText = itemView.findViewById(R.id.txt_orders_datetime);
            detailText = itemView.findViewById(R.id.txt_orders_detail);
            statusText = itemView.findViewById(R.id.txt_orders_status);
        }
    }
}
