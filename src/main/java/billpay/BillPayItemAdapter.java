/*
 * Feeds a ListView of bill-pay form rows from a list of BillPayItem. Positions 0 and 1 use an
 * account layout, and every later position uses a second layout. Each layout keeps its views in a
 * holder cached in the row's tag, and the holder is rebound on reuse. Six hint strings and six
 * content descriptions are loaded once in the constructor and indexed by position, so position 0
 * gets the first pair and position 4 the fifth.
 */
package billpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import app.util3.StringUtils;
import app.util3.HtmlUtils;

public class BillPayItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<BillPayItem> items;
    private final String[] hints ;
    private final String[] descriptions;

    public BillPayItemAdapter(Context context, List<BillPayItem> items) {
        this.context = context;
        this.items = items;
        // The order of this array fixes which hint each position shows, and it must stay aligned
        // with descriptions, which is indexed by the same position.
        hints = new String[] {
                context.getResources().getString(R.string.to_account_hint),
                context.getResources().getString(R.string.from_account_hint),
                context.getResources().getString(com.dralevan.R.string.amount),
                context.getResources().getString(com.dralevan.R.string.date),
                context.getResources().getString(R.string.billpay_noteHint),
                context.getResources().getString(R.string.billpay_memoHint)
        };

        descriptions = new String[]
                {context.getResources().getString(R.string.billpay_to_account_hint),
                 context.getResources().getString(R.string.billpay_from_account_hint),
                 context.getResources().getString(R.string.billpay_billpay_amountHint),
                 context.getResources().getString(R.string.billpay_billpay_dateHint),
                 context.getResources().getString(R.string.billpay_billpay_noteHint),
                 context.getResources().getString(R.string.billpay_billpay_memoHint)
                };
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list draws no rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is null or empty; otherwise i must be in range or List.get
        // throws.
        return this.items == null || this.items.isEmpty() ? null : this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Example: positions 0 and 1 give type 0 (account row), and position 2 and above give type 1;
     * getViewTypeCount must stay at 2 to match.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1) {
            return 0;
        } else {
            return  1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is clickable only when its item reports isSelectable; because areAllItemsEnabled
        // returns false, the ListView asks this for each position.
        return ((BillPayItem) getItem(position)).isSelectable();
    }
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * One holder type serves both layouts. Account rows fill optionLabel, detail, accountNumber
     * and availableBalance, while other rows fill detail, availableBalance, disclaimerLayout and
     * errorMessage and leave the rest null.
     */
    static class AccountViewHolder {
        TextView optionLabel;
        TextView detail;
        TextView accountNumber;
        TextView availableBalance;
        LinearLayout disclaimerLayout;
        TextView errorMessage;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        int viewType = getItemViewType(i);
        View rootView;
        AccountViewHolder holder;
        // ListView only hands back a recycled view of the same view type, so the tag of a reused
        // view holds a holder filled for this layout.
        if (view == null) {
            holder = new AccountViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);

            if (viewType == 0) {
                rootView = inflater.inflate(R.layout.listitem_billpay_account, viewGroup, false);
                holder.optionLabel = (TextView) rootView.findViewById(R.id.transfer_account_option_field_label);
                holder.detail = (TextView) rootView.findViewById(R.id.transfer_account_number_detail_field);
                holder.accountNumber = (TextView) rootView.findViewById(R.id.transfer_account_number);
                holder.availableBalance = (TextView) rootView.findViewById(R.id.transfer_available_balance_field);
                // Account rows get their hint and description at inflation, and again at each
                // bind from the position being shown.
                holder.availableBalance.setHint(hints[i]);
                holder.availableBalance.setContentDescription(descriptions[i]);
                ImageView editImage = rootView.findViewById(R.id.editArrow);

            } else {
                rootView = inflater.inflate(R.layout.billpay_non_account_list_item, viewGroup, false);
                holder.detail = rootView.findViewById(R.id.transfer_hintText);
                holder.availableBalance = rootView.findViewById(R.id.transfer_non_account_first_field);
                ImageView imageView = rootView.findViewById(R.id.editArrow);
                holder.disclaimerLayout = rootView.findViewById(R.id.billpay_paper_disclaimer_layout);
                holder.errorMessage = rootView.findViewById(R.id.error_message);
            }
            rootView.setTag(holder);

        } else {
            rootView = view;
            holder = (AccountViewHolder) rootView.getTag();
        }

        BillPayItem payMethod = (BillPayItem) getItem(i);

        // For account rows, the item's label field goes to optionLabel, its account number to
        // detail and its amount to accountNumber.
        if (viewType == 0) {
            holder.optionLabel.setText(payMethod.getMessage());
            holder.detail.setText(payMethod.getLabel());
            holder.accountNumber.setText(payMethod.getAmount());
            holder.availableBalance.setHint(hints[i]);
            holder.availableBalance.setContentDescription(descriptions[i]);
        }


        // A null message leaves the balance view as it was. A blank one such as "  " hides the
        // view, and any other text such as "$12.00" shows it.
        if (payMethod.getAmountOrMessage() != null && viewType == 0) {
            if (payMethod.getAmountOrMessage().trim().isEmpty()) {
                holder.availableBalance.setVisibility(View.GONE);
            } else {
                holder.availableBalance.setVisibility(View.VISIBLE);
                holder.availableBalance.setText(payMethod.getAmountOrMessage());
            }
        }

        if(viewType == 1) {
            holder.disclaimerLayout.setVisibility(payMethod.isDisclaimerVisible()? View.VISIBLE: View.GONE);
            // error message
            if(!StringUtils.isNullOrEmpty(payMethod.getAmountOrMessage())){
                String message = payMethod.getAmountOrMessage();
                holder.errorMessage.setVisibility(View.VISIBLE);
                holder.errorMessage.setText(message);
                // Red text when the item is flagged as an error, the secondary text color
                // otherwise.
                int color = payMethod.isError()? HtmlUtils.resolveColorInt(context,com.dralevan.R.attr.textColorRed):HtmlUtils.resolveColorInt(context,com.dralevan.R.attr.textColorSecondary);
                holder.errorMessage.setTextColor(color);
            }else{
                holder.errorMessage.setVisibility(View.GONE);
                // Both branches set visibility and text, so a recycled row never keeps an earlier
                // row's message.
                holder.errorMessage.setText("");
            }
            // Positions past the end of the arrays get a null hint and description; with six
            // entries, position 6 and beyond fall here.
            String hint = i < hints.length ? hints[i] : null;
            String description = i < descriptions.length ? descriptions[i] : null;
            // With a filled account-number field, the hint moves to the small detail line and the
            // value fills the main field in the primary color. Otherwise the hint itself fills the
            // main field in the secondary color and the detail line is hidden.
            if((payMethod.getLabel() != null && !payMethod.getLabel().isEmpty()) ) {
                holder.detail.setText(hint);
                holder.detail.setContentDescription(description);
                holder.detail.setVisibility(View.VISIBLE);
                holder.availableBalance.setText(payMethod.getLabel());
                holder.availableBalance.setTextColor(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorPrimary));
            } else {
                holder.availableBalance.setText(hint);
                holder.availableBalance.setContentDescription(description);
                holder.availableBalance.setTextColor(HtmlUtils.resolveColorInt(context,com.dralevan.R.attr.textColorSecondary));
                holder.detail.setVisibility(View.GONE);
            }
        }
        return rootView;
    }
}
