/*
 * Shows a list of Payment2 records as card rows, with a month-year header above the first row of
 * each month and a status line. Rows can be narrowed with a text filter that checks each payment's
 * matchesQuery. The filter swaps in a new items list, notifies the RecyclerView and toggles the
 * empty-state view. The first filter run snapshots the current items into allItems, and every
 * later run works from that snapshot. Row clicks go to an optional OnItemClickListener as adapter
 * positions, which index the list currently shown, filtered or not.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityUtil;
import app.format.DateUtils2;
import app.banking.model.Payment2;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragmentHistoryPopmoneyRecyclerAdapter extends RecyclerView.Adapter<ActivityFragmentHistoryPopmoneyRecyclerAdapter.ViewHolder> implements Filterable {

    
    /**
     * Unfiltered snapshot; it stays null until the first filter run and is not updated by anything
     * else in this class.
     */
    private ArrayList<Payment2> allItems;
    /**
     * The list currently displayed; it starts as the caller's list and is replaced by each filter
     * result.
     */
    private List<Payment2> items;
    /**
     * Listener for row clicks, held by this adapter instance only.
     */
    private OnItemClickListener listener;
    private final Context context;
    private final LayoutInflater inflater;
    private ResultFilter filter;
    private final TextView emptyView;
    private final RecyclerView recyclerView;

    public ActivityFragmentHistoryPopmoneyRecyclerAdapter(Context context, List<Payment2> items, TextView emptyView, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.inflater = LayoutInflater.from(context);
    }

   
    /**
     * Returns null when the list is null or empty; any other out-of-range position throws from
     * List.get.
     */
    public Payment2 getItem(int position){
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(position);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_fragment_history_popmoney_list_item_cardview, parent, false);
        return new ViewHolder(view);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so all callers of getFilter share one ResultFilter.
        if (filter == null) {
            filter = new ResultFilter();
        }
        return filter;
    }

    /**
     * A null list counts as zero rows, which matches getItem returning null in that case.
     */
    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }
    
    @Override
    public long getItemId(int position){
        return position;
    }
    
    private class ResultFilter extends Filter {
    	  	
    	@Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (allItems == null) {
                allItems = new ArrayList<>(items);
            }
            // An empty or null query restores the whole snapshot rather than a copy of it.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            }
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Payment2> contacts = new ArrayList<>();

                // Keeps snapshot order, so month headers still group correctly in the filtered
                // list.
                for (int i = 0; i < allItems.size(); i++) {
                    Payment2 item = allItems.get(i);
                    
                    if (item.matchesQuery(constraint.toString())) {
                        contacts.add(item);
                    }
                }
                
                results.count = contacts.size();
                results.values = contacts;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
		@Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast relies on performFiltering always storing an ArrayList in values.
            items = (ArrayList<Payment2>) results.values;
            if(recyclerView!=null && recyclerView.getAdapter()!=null){
                // Notified for every result, including an empty one.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            // The empty view is shown only when the result count is zero.
            if (results.count > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    
    /**
     * The whole card is the click target, because the holder registers itself as the row's click
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        @BindView(R.id.activity_fragment_transfers_month)
        TextView mTitleMonthYear;
        @BindView(R.id.activity_fragment_transfers_type)
        TextView mTransferType;
        @BindView(R.id.activity_fragment_history_to)
        TextView mTextTo;
        @BindView(R.id.activity_fragment_history_from)
        TextView mTextFrom;
        @BindView(R.id.activity_fragment_history_amount)
        TextView mTextAmount;
        @BindView(R.id.activity_fragment_history_date)
        TextView mTextDate;
        @BindView(R.id.activity_fragment_history_status)
        TextView mPopmoneyStatus;
        
        
        
        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }
        
       
        /**
         * The header is shown at position 0, or when this payment's month-year text differs from
         * the previous row's. For example, if rows 0 and 1 fall in one month and row 2 in an
         * earlier month, only rows 0 and 2 show a header.
         */
        private void bindMonthHeader(Payment2 transfer, int position) {
        	
        	String currentMonthYear = DateUtils2.formatDate(transfer.getParsedPaymentDate(), "MMMM yyyy");
        	if (position == 0) {
        		
                mTitleMonthYear.setText(currentMonthYear);
                mTitleMonthYear.setVisibility(View.VISIBLE);
            }
            else {
                
        		Payment2 previousTransfer = getItem(position - 1);
            	// A missing previous item gives an empty string, which never equals a formatted
            	// month, so the header is shown.
            	String previousMonthYear = previousTransfer != null ? DateUtils2.formatDate(getItem(position - 1).getParsedPaymentDate(), "MMMM yyyy") : "";
            	
                if (currentMonthYear.equals(previousMonthYear)) {
                	
                    mTitleMonthYear.setText("");
                    mTitleMonthYear.setVisibility(View.GONE);
                }
                else {
                    
                	mTitleMonthYear.setText(currentMonthYear);
                    mTitleMonthYear.setVisibility(View.VISIBLE);
                }
            }
        }
   
        /**
         * When getItem returns null nothing is set, so the views keep whatever an earlier bind
         * left in them.
         */
        void bind(int position) {
        	Payment2 transfer = getItem(position);
            if (transfer != null) {
                
            	bindMonthHeader(transfer, position);
            	
                mTransferType.setText(context.getString(R.string.rtp_payment_string));
                mTextDate.setText(ActivityUtil.formatDateAbbrev(transfer.getPaymentDate()));
                
                mPopmoneyStatus.setVisibility(View.VISIBLE);
                mPopmoneyStatus.setText(transfer.getStatus());
                
                
                // The status is red unless it is null or matches the completed-status string,
                // ignoring case; both colours are set explicitly because rows are recycled.
                if(transfer.getStatus()!=null && !transfer.getStatus().equalsIgnoreCase(context.getString(R.string.rtp_payment_status_completed))){
                    mPopmoneyStatus.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
                } else{
                    mPopmoneyStatus.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
                }

                
                // A direction of "TO" (any case) is treated as money sent. If the formatter yields
                // X, the row shows -X in red next to the source account. Any other direction shows
                // X in the primary colour next to the destination account.
                if(transfer.getDirection()!=null && transfer.getDirection().equalsIgnoreCase("TO")){
                    mTextTo.setText(transfer.getDisplayName());                    
                	mTextAmount.setText(String.format("-%s", CurrencyFormatter.formatBigDecimal(transfer.getAmount())));
                	// The content description repeats the minus sign so screen readers announce
                	// the same signed amount.
                	mTextAmount.setContentDescription("-" + CurrencyFormatter.formatBigDecimal(transfer.getAmount()));
                	mTextAmount.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
                	mTextFrom.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getFromAccountNickname()), transfer.getMaskedFromAccountNumber()));
                }else{
                	mTextTo.setText(transfer.getPersonName());
                	mTextAmount.setText(CurrencyFormatter.formatBigDecimal(transfer.getAmount()));
                	mTextAmount.setContentDescription(CurrencyFormatter.formatBigDecimal(transfer.getAmount()));
                	mTextAmount.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
                    mTextFrom.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getToAccountNickname()), transfer.getMaskedToAccountNumber()));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed,
            // and that value is passed on unchanged.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
        
       
    }
    
    /**
     * Receives the adapter position, which indexes the currently shown, possibly filtered, items
     * list.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
