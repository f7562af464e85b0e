/*
 * Backs a flat list of mixed-type rows for one selected day, taking the same four row types as the
 * scheduled list but laying them out differently. getView inflates a new row each time, stores its
 * views in the itemHolder field, and dispatches by runtime type to a bind method that writes
 * through that field. Both colors are plain ints resolved from theme attributes. Payment, Payment2
 * and deposit rows show their status in f, the account-status text.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.objects.DepositItem;

import app.activity.ActivityUtil;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;
import app.format.DateUtils2;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import java.util.List;

public class SelectedDayListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount and getItem treat null the same as empty.
     */
    private final List<Object> items;
    private final LayoutInflater inflater;
    private final int errorColor;
    /**
     * Resolved from a theme attribute as a single int, so it doesn't vary with view state.
     */
    private final int primaryTextColor;

    /**
     * Set by getView before each bind call; the bind methods depend on that order.
     */
    private ItemViewHolder itemHolder = null;

    /**
     * Seven views from the selected-day layout, bound in getView; f is the account-status text and
     * g the recurring image.
     */
    static class ItemViewHolder {
        TextView a;
        TextView b;
        TextView c;
        TextView d;
        TextView e;
        TextView f;
        ImageView g;
    }

    public SelectedDayListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        errorColor = HtmlUtils.resolveColorInt(context, R.attr.textColorRed);
        primaryTextColor = HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the list shows no rows.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null only for a null or empty list; otherwise the position goes straight to List.get.
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There is no null guard here, but getView only passes non-null items. The title is
     * transferKind itself, not a resource label, and the amount gets no sign or color change.
     */
    private void bindTransfer(TransferDetails2 transfer) {
        itemHolder.a.setText(transfer.getTransferKind());
        itemHolder.d.setText(transfer.getAmount());
        itemHolder.d.setContentDescription(transfer.getAmount());
        itemHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(transfer.getDeliveryDate(), "MM/dd/yy"), "MMM d, yyyy"));
        // Two-way fallback: nickname, else bank name, each followed by the to-account number.
        if (transfer.getToAccountNickname() != null && (!transfer.getToAccountNickname().equals(""))) {
            itemHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getToAccountNickname()), transfer.getToAccountNumber()));
        } else {
            itemHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getToBankName()), transfer.getToAccountNumber()));
        }

        if (transfer.getFromAccountNickname() != null && (!transfer.getFromAccountNickname().equals(""))) {
            itemHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(transfer.getFromAccountNickname()), transfer.getFromAccountNumber()));
        } else {
            // Without a from-nickname the from-bank name is paired with the from-account number.
            itemHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(transfer.getFromBankName()), transfer.getFromAccountNumber()));
        }

        // getTransferType is dereferenced directly, so it must be non-null.
        if (transfer.getTransferType().equalsIgnoreCase("Recurring")) {
            itemHolder.g.setVisibility(View.VISIBLE);
        } else {
            itemHolder.g.setVisibility(View.GONE);
        }
    }

    private void bindPayment(BillPayment payment) {
        if (payment == null) {
            return;
        }
        if (payment.getRecurring().equalsIgnoreCase("true")) {
            itemHolder.g.setVisibility(View.VISIBLE);
        } else {
            itemHolder.g.setVisibility(View.GONE);
        }
        itemHolder.a.setText(context.getResources().getString(R.string.activity_fragment_scheduled_title_payment));
        // Here b holds the paying account and c the payee, the reverse of the scheduled list's
        // payment rows.
        itemHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(payment.getAccountNickname()), payment.getMaskedAccountNumber()));

        // Payee names longer than 40 characters are truncated
        String shortenedName = (payment.getPayeeName() == null) ? "" : payment.getPayeeName();
        // For example, a 45-character name becomes its first 40 characters plus "..." (43 in all).
        // A name of exactly 40 is kept whole, and a null name shows as empty.
        if (payment.getPayeeName() != null && payment.getPayeeName().length() > 40) {
            shortenedName = payment.getPayeeName().substring(0, 40) + "...";
        }
        itemHolder.c.setText(shortenedName);
        itemHolder.d.setText(payment.getAmount());
        itemHolder.d.setContentDescription(payment.getAmount());
        itemHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(payment.getPaymentDate(), "MM/dd/yy"), "MMM d, yyyy"));
        // The status line is visible for any status other than PAID or SCHEDULED
        // (case-insensitive). Its text and error color are set either way. getStatus must be
        // non-null.
        if (!payment.getStatus().equalsIgnoreCase("PAID") && !payment.getStatus().equalsIgnoreCase("SCHEDULED")) {
            itemHolder.f.setVisibility(View.VISIBLE);
        } else {
            itemHolder.f.setVisibility(View.GONE);
        }
        itemHolder.f.setTextColor(errorColor);
        itemHolder.f.setText(payment.getStatus());
    }

    private void bindZelle(Payment2 zelle) {
        if (zelle == null) {
            return;
        }
        if (zelle.isRecurring()) {
            itemHolder.g.setVisibility(View.VISIBLE);
        } else {
            itemHolder.g.setVisibility(View.GONE);
        }
        itemHolder.a.setText(context.getString(R.string.rtp_payment_string));
        // The date goes through ActivityUtil.formatDateAbbrev instead of the parse-and-format pair
        // used by the other bind methods.
        itemHolder.e.setText(ActivityUtil.formatDateAbbrev(zelle.getPaymentDate()));
        // The status line is always visible with the raw status. It is red unless the status
        // equals the completed resource (ignoring case); a null status gets the primary color.
        itemHolder.f.setVisibility(View.VISIBLE);
        itemHolder.f.setText(zelle.getStatus());
        if (zelle.getStatus() != null && !zelle.getStatus().equalsIgnoreCase(context.getString(R.string.rtp_payment_status_completed))) {
            itemHolder.f.setTextColor(errorColor);
        } else {
            itemHolder.f.setTextColor(primaryTextColor);
        }
        // For "TO": display name on top, negative amount in red, sending account below. For any
        // other direction, including null: person name, plain amount in the primary color,
        // receiving account below.
        if (zelle.getDirection() != null && zelle.getDirection().equalsIgnoreCase("TO")) {
            itemHolder.b.setText(zelle.getDisplayName());
            itemHolder.d.setText(String.format("-%s", CurrencyFormatter.formatBigDecimal(zelle.getAmount())));
            itemHolder.d.setContentDescription("-" + CurrencyFormatter.formatBigDecimal(zelle.getAmount()));
            itemHolder.d.setTextColor(errorColor);
            itemHolder.c.setText(String.format("%s %s", ActivityUtil.shortenName(zelle.getFromAccountNickname()), zelle.getMaskedFromAccountNumber()));
        } else {
            itemHolder.b.setText(zelle.getPersonName());
            itemHolder.d.setText(CurrencyFormatter.formatBigDecimal(zelle.getAmount()));
            itemHolder.d.setContentDescription(CurrencyFormatter.formatBigDecimal(zelle.getAmount()));
            itemHolder.d.setTextColor(primaryTextColor);
            itemHolder.c.setText(String.format("%s %s", ActivityUtil.shortenName(zelle.getToAccountNickname()), zelle.getMaskedToAccountNumber()));
        }
    }

    private void bindDeposit(DepositItem deposit) {
        if (deposit == null) {
            return;
        }
        itemHolder.f.setVisibility(View.VISIBLE);
        itemHolder.a.setText(deposit.getTitle());
        itemHolder.g.setVisibility(View.GONE);
        itemHolder.b.setText(deposit.getDescription());
        itemHolder.c.setText(String.format("%s %s", ActivityUtil.shortenName(deposit.getAccountName()), deposit.getAccountNumber()));
        // An empty status, or one equal to the rejected resource, shows the rejected label in red;
        // any other status is shown as given in the primary color. getStatus must be non-null,
        // since equals is called on it.
        if (deposit.getStatus().equals("") || deposit.getStatus().equalsIgnoreCase(context.getResources().getString(R.string.deposit_rejected))) {
            itemHolder.f.setText(context.getResources().getString(R.string.deposit_rejected));
            itemHolder.f.setTextColor(errorColor);
        } else {
            itemHolder.f.setText(deposit.getStatus());
            itemHolder.f.setTextColor(primaryTextColor);
        }
        itemHolder.d.setText(deposit.getAmount());
        itemHolder.d.setContentDescription(deposit.getAmount());
        itemHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(deposit.getDate(), "MM/dd/yy"), "MMM d, yyyy"));
    }

    /**
     * Builds a new row for every position and never reuses convertView, so nothing carries over
     * between items. The holder is not stored as the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        itemHolder = new ItemViewHolder();
        convertView = inflater.inflate(R.layout.activity_fragment_selected_day_list_item, null);
        itemHolder.a = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_title_text);
        itemHolder.b = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_to_account_text);
        itemHolder.c = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_from_account_text);
        itemHolder.d = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_amount_text);
        itemHolder.e = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_date_text);
        itemHolder.g = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_recurring_image);
        itemHolder.f = convertView.findViewById(R.id.activity_fragment_scheduled_list_account_status_text);

        // An item of any type other than the four handled leaves the row as inflated.
        Object op = getItem(position);
        if (op != null) {
            if (op instanceof TransferDetails2) {
                bindTransfer((TransferDetails2) op);
            } else if (op instanceof BillPayment) {
                bindPayment((BillPayment) op);
            } else if (op instanceof Payment2) {
                bindZelle((Payment2) op);
            } else if (op instanceof DepositItem) {
                bindDeposit((DepositItem) op);
            }
        }

        return convertView;
    }
}
