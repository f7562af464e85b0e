/*
 * Feeds investment activity history rows to a RecyclerView and, while the show-more flag is on,
 * adds one extra row after the last entry. getItemCount, getItemViewType and onBindViewHolder all
 * test position == items.size() together with showMore, so the three must stay in step. The view
 * type is the layout resource id, which onCreateViewHolder inflates directly. Tapping an entry row
 * pushes that entry into a PublishSubject that callers reach through getClickSubject. addItems and
 * setShowMore change state without notifying the RecyclerView, so the caller has to trigger the
 * redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.R;

import app.support.DateUtils2;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import historymodel.ActivityEntry;

import java.util.ArrayList;
import java.util.List;

public class InvestHistoryAdapter extends RecyclerView.Adapter<InvestHistoryAdapter.HistoryViewHolder> {

    /**
     * One holder type serves both layouts; ids missing from the inflated layout come back null
     * from findViewById, so binding uses only the fields that match the row's type.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final Button showMoreButton;
        final LinearLayout progressLayout;
        final LinearLayout rootLayout;
        final TextView dateText;
        final TextView symbolText;
        final TextView activityText;
        final TextView valueText;

        HistoryViewHolder(final View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(com.dralevan.MobileBanking.R.id.llayout_root_nested);
            symbolText = itemView.findViewById(com.dralevan.MobileBanking.R.id.text_symbol);
            dateText = itemView.findViewById(com.dralevan.MobileBanking.R.id.text_date);
            valueText = itemView.findViewById(com.dralevan.MobileBanking.R.id.text_value);
            activityText = itemView.findViewById(com.dralevan.MobileBanking.R.id.text_activity);
            showMoreButton = itemView.findViewById(com.dralevan.MobileBanking.R.id.text_show_more);
            progressLayout = itemView.findViewById(com.dralevan.MobileBanking.R.id.llayout_progress);
        }

    }

    /**
     * Emits each tapped entry; as a PublishSubject it delivers only to observers already
     * subscribed when the click happens, with no replay.
     */
    private final PublishSubject<ActivityEntry> clickSubject = PublishSubject.create();

    private Context context;
    private List<ActivityEntry> items = new ArrayList<>();
    private boolean showMore = false;
    /**
     * Once disableHighlight sets this, every entry row bound afterwards has its background
     * removed; nothing sets it back to false.
     */
    private boolean plainBackground = false;

    public InvestHistoryAdapter(Context context) {
        this.context = context;
    }

    private void onItemClicked(ActivityEntry item, View v) {
        clickSubject.onNext(item);
    }


    /**
     * Chooses the color from the sign of the raw amount (0 or 12.5 use textColorPrimary, -12.5
     * uses textColorRed) and shows the already formatted string unchanged.
     */
    private void bindValue(HistoryViewHolder holder, String itemValue, double txtIndicator) {
        if (txtIndicator >= 0) {
            holder.valueText.setTextColor(
                    HtmlUtils.resolveColorInt(this.context, R.attr.textColorPrimary));
        } else {
            holder.valueText.setTextColor(
                    HtmlUtils.resolveColorInt(this.context, R.attr.textColorRed));
        }
        holder.valueText.setText(itemValue);
    }

    public boolean isShowMore() {
        return showMore;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // With 5 entries and showMore on, position 5 is the extra row; it hides the button and
        // shows the progress layout, so that row appears as a loading indicator.
        if (position == items.size() && showMore) {
            // Last position. For Show More button
            holder.showMoreButton.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else {

            final ActivityEntry item = items.get(position);

            if (plainBackground) holder.rootLayout.setBackground(null);

            final String formattedDate = DateUtils2.formatDate(item.date,
                    context.getString(com.dralevan.MobileBanking.R.string.date_format_string_month_date_year));
            holder.dateText.setText(formattedDate);

            // A null or empty symbol clears the text, so a recycled row does not keep the previous
            // entry's symbol.
            if (item.symbol != null && !item.symbol.equals("")) {
                holder.symbolText.setText(item.symbol + " - ");
            } else {
                holder.symbolText.setText("");
            }

            String formattedAmount = "";
            // Entries whose description contains Cash Movement show no quantity, leaving the
            // activity text as the type followed by a trailing space.
            if (!item.description.contains("Cash Movement")) {
                formattedAmount = DateUtils2.formatAmount(item.quantity);
            }

            holder.activityText.setText(item.getActivityType() + " " + formattedAmount);
            bindValue(holder, CurrencyFormatter.formatCurrencyNullable(item.amount, false),
                    item.amount);

            // The listener is set again on every bind, so a recycled row reports the entry now
            // bound to it rather than the one it held before.
            holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == com.dralevan.MobileBanking.R.layout.invest_activity_history_list_item_main_2_0) {
            view = inflater.inflate(
                    com.dralevan.MobileBanking.R.layout.invest_activity_history_list_item_main_2_0, parent,
                    false);
        } else {
            view = inflater.inflate(com.dralevan.MobileBanking.R.layout.invest_show_more_button, parent, false);
        }
        return new HistoryViewHolder(view);
    }

    /**
     * With scrollAdd the new page is appended to the current list; otherwise the given list itself
     * becomes the backing list, so later changes the caller makes to it show up here.
     */
    public void addItems(List<ActivityEntry> i, boolean scrollAdd) {

        if (scrollAdd) {
            items.addAll(i);
        } else {
            items = i;
        }

    }

    public void setShowMore(boolean choice) {
        showMore = choice;
    }

    public void disableHighlight() {
        plainBackground = true;
    }

    @Override
    public int getItemCount() {
        return showMore ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size() && showMore) {
            return com.dralevan.MobileBanking.R.layout.invest_show_more_button;
        } else {
            return com.dralevan.MobileBanking.R.layout.invest_activity_history_list_item_main_2_0;
        }
    }

    /**
     * Drops the context and the entries; after this, getItemCount and binding would fail on the
     * null list, so the adapter must be detached first.
     */
    public void release() {
        this.context = null;
        this.items = null;
    }

    public Observable<ActivityEntry> getClickSubject() {
        return this.clickSubject;
    }

}
