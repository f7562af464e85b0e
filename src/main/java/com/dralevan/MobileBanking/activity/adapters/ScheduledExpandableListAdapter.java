/*
 * Supplies an ExpandableListView with string headers and rows of mixed types. groups is the
 * ordered list of header strings, and children maps each header to its rows, which may be
 * TransferDetails2, DepositItem, BillPayment or Payment2 objects. getGroupView reuses a recycled
 * header view through GroupViewHolder. getChildView inflates a new row, stores its views in the
 * shared childHolder field, then picks a bind method by the row's runtime type. Each bind method
 * writes into whatever childHolder points at, so it must run only after getChildView has filled
 * that field for the same row.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.MobileBanking.rtp.AmountParser;

import app.activity.ActivityUtil;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;
import app.format.DateUtils2;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import java.util.HashMap;
import java.util.List;

public class ScheduledExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<String> groups;
    /**
     * Keyed by the header strings in groups; getChild and getChildrenCount look rows up through
     * groups.get(position), so every header needs a list here.
     */
    private final HashMap<String, List<Object>> children;
    /**
     * Resolved once as a plain int from the textColorRed theme attribute; it marks negative
     * amounts, suspended accounts and holds.
     */
    private final int errorColor;
    /**
     * Loaded from a color resource as a ColorStateList rather than a single int, so the text color
     * can vary with the view's state.
     */
    private final ColorStateList primaryTextColor;

    /**
     * Points at the row currently being bound; getChildView replaces it before each bind call, and
     * the private bind methods read it instead of taking a holder parameter.
     */
    private ChildViewHolder childHolder = null;

    /**
     * Caches the header title view so a recycled header skips findViewById.
     */
    private static class GroupViewHolder {
        TextView a;
    }

    /**
     * Views of one scheduled row, filled in getChildView from the list-item layout; for example d
     * is bound to the amount text id, f to the empty-state text and j to the recurring image.
     */
    static class ChildViewHolder {
        TextView a;
        TextView b;
        TextView c;
        TextView d;
        TextView e;
        TextView f;
        TextView g;
        TextView h;
        TextView i;
        ImageView j;
    }

    public ScheduledExpandableListAdapter(Context context, List<String> groups, HashMap<String, List<Object>> children) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
        this.children = children;
        // Both colors are resolved here and stored in final fields, so they stay fixed for the
        // adapter's lifetime.
        errorColor = HtmlUtils.resolveColorInt(context, R.attr.textColorRed);
        primaryTextColor = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, R.color.statelist_text_primary);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null only when either collection is empty as a whole; getChildView then leaves
        // the inflated row unbound. With non-empty collections, a child index past the group's
        // list goes straight to List.get.
        return (children.size() == 0 || groups.size() == 0) ? null : children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group, so the same id repeats across groups, and hasStableIds
        // reports false.
        return childPosition;
    }

    /**
     * groupPosition is used only to read the group's header for the matured-CD case. A placeholder
     * row returns early, and a normal row sets amount, account colors, status line, account texts,
     * date and recurring icon in that order.
     */
    private void bindTransfer(int groupPosition, TransferDetails2 transfer) {
        if (transfer == null) {
            return;
        }
        // Placeholder row: only the empty-state text is shown
        if (transfer.getTransferKind() != null && transfer.getTransferKind().equalsIgnoreCase("Empty")) {
            childHolder.f.setVisibility(View.VISIBLE);
            childHolder.a.setVisibility(View.GONE);
            childHolder.d.setVisibility(View.GONE);
            childHolder.b.setVisibility(View.GONE);
            childHolder.c.setVisibility(View.GONE);
            childHolder.e.setVisibility(View.GONE);
            childHolder.j.setVisibility(View.GONE);
            childHolder.h.setVisibility(View.GONE);
            childHolder.g.setVisibility(View.GONE);

            childHolder.f.setText(transfer.getTransferSource());
            childHolder.f.setClickable(false);
            childHolder.f.setEnabled(false);
            return;
        }
        // Only the empty-state text is hidden; the other views keep the layout's visibility, which
        // holds because getChildView inflates a new row on every call.
        childHolder.f.setVisibility(View.GONE);
        childHolder.a.setText(context.getResources().getString(R.string.activity_fragment_scheduled_title_transfer));

        // The CD case below matches this header against the scheduled-title resource, ignoring
        // case.
        String groupName = getGroup(groupPosition).toString();

        // Three forms. A scheduled CD transfer whose amount is exactly the string "$0.00" shows
        // the balance-at-maturity label. A transfer whose external indicator is "true" gets a
        // leading minus in the error color, so "$25.00" becomes "-$25.00". Anything else shows the
        // amount as given. The "$0.00" test is an exact string match, so "0.00" falls through to
        // the other branches.
        if (groupName.equalsIgnoreCase(context.getResources().getString(R.string.activity_fragment_scheduled_title_scheduled)) && transfer.getFromAccountType() != null && transfer.getFromAccountType().equalsIgnoreCase(context.getResources().getString(R.string.account_type_cda)) && (transfer.getAmount() != null && transfer.getAmount().equals("$0.00"))) {
            childHolder.d.setTextColor(primaryTextColor);
            childHolder.d.setText(context.getResources().getString(R.string.cd_balance_at_maturity));
            childHolder.d.setContentDescription(context.getResources().getString(R.string.cd_balance_at_maturity));
        } else if (transfer.getToExternalAccountIndicator() != null && transfer.getToExternalAccountIndicator().equalsIgnoreCase("true")) {
            childHolder.d.setTextColor(errorColor);
            childHolder.d.setText(String.format("-%s", transfer.getAmount()));
            childHolder.d.setContentDescription("-" + transfer.getAmount());
        } else {
            childHolder.d.setText(transfer.getAmount());
            childHolder.d.setContentDescription(transfer.getAmount());
            childHolder.d.setTextColor(primaryTextColor);
        }

        // Each side is colored by its own status, compared case-insensitively with "Suspended".
        if (transfer.getToAccountStatus() != null && transfer.getToAccountStatus().equalsIgnoreCase("Suspended")) {
            childHolder.b.setTextColor(errorColor);
        } else {
            childHolder.b.setTextColor(primaryTextColor);
        }

        if (transfer.getFromAccountStatus() != null && transfer.getFromAccountStatus().equalsIgnoreCase("Suspended")) {
            childHolder.c.setTextColor(errorColor);
        } else {
            childHolder.c.setTextColor(primaryTextColor);
        }

        // One shared status line is shown if either account is suspended.
        if ((transfer.getFromAccountStatus() != null && transfer.getFromAccountStatus().equalsIgnoreCase("Suspended")) || (transfer.getToAccountStatus() != null && transfer.getToAccountStatus().equalsIgnoreCase("Suspended"))) {
            childHolder.h.setText(context.getString(R.string.suspended_text));
            childHolder.h.setVisibility(View.VISIBLE);
        } else {
            childHolder.h.setVisibility(View.GONE);
        }

        // The to-side falls back in order: nickname plus account number, then joint owner plus a
        // suffix resource, then bank name plus number, then a generic label. The nickname branch
        // calls equals on the to-account number, so that number must be non-null whenever a
        // nickname is present.
        if (transfer.getToAccountNickname() != null && transfer.getToAccountNickname().length() > 0 && (!transfer.getToAccountNumber().equals(""))) {
            childHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getToAccountNickname()), transfer.getToAccountNumber()));
        } else if (!TextUtils.isEmpty(transfer.getToJointOwner())) {
            childHolder.b.setText(String.format("%s%s", transfer.getToJointOwner(), context.getString(R.string.activity_non_allybank_account)));
        } else if (transfer.getToBankName() != null && transfer.getToBankName().length() > 0) {
            childHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(transfer.getToBankName()), transfer.getToAccountNumber()));
        } else {
            childHolder.b.setText(context.getString(R.string.non_ally_account_caps));
        }

        // Same fallback order for the from-side, each text prefixed with "From ".
        if (transfer.getFromAccountNickname() != null && transfer.getFromAccountNickname().length() > 0 && !transfer.getFromAccountNickname().equals("")) {
            childHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(transfer.getFromAccountNickname()), transfer.getFromAccountNumber()));
        } else if (!TextUtils.isEmpty(transfer.getFromJointOwner())) {
            childHolder.c.setText(String.format("%s%s%s", "From ", transfer.getFromJointOwner(), context.getString(R.string.activity_non_allybank_account)));
        } else if (transfer.getFromBankName() != null && transfer.getFromBankName().length() > 0) {
            childHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(transfer.getFromBankName()), transfer.getFromAccountNumber()));
        } else {
            childHolder.c.setText(String.format("%s%s", "From ", context.getString(R.string.non_ally_account_small)));
        }

        // The date is parsed with the MM/dd/yy pattern and shown with MMM d, yyyy, so a two-digit
        // month and year become an abbreviated month name and a four-digit year.
        childHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(transfer.getDeliveryDate(), "MM/dd/yy"), "MMM d, yyyy"));

        // A null transfer type hides the recurring icon, like any type other than "Recurring".
        if (transfer.getTransferType() != null && transfer.getTransferType().equalsIgnoreCase("Recurring")) {
            childHolder.j.setVisibility(View.VISIBLE);
        } else {
            childHolder.j.setVisibility(View.GONE);
        }
    }

    /**
     * Deposit rows always use the primary color and never show the recurring icon. Description and
     * account name are shortened through ActivityUtil, and the date is converted the same way as
     * for transfers.
     */
    private void bindDeposit(DepositItem deposit) {
        if (deposit == null) {
            return;
        }
        childHolder.a.setText(context.getResources().getString(R.string.activity_fragment_scheduled_title_rdc));
        childHolder.j.setVisibility(View.GONE);
        childHolder.b.setText(ActivityUtil.shortenDescription(deposit.getDescription()));
        childHolder.c.setText(String.format("%s %s", ActivityUtil.shortenName(deposit.getAccountName()), deposit.getAccountNumber()));
        childHolder.d.setText(deposit.getAmount());
        childHolder.d.setTextColor(primaryTextColor);
        childHolder.d.setContentDescription(deposit.getAmount());
        childHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(deposit.getDate(), "MM/dd/yy"), "MMM d, yyyy"));
    }

    /**
     * Bill payment amounts are always shown with a leading minus in the error color.
     */
    private void bindPayment(BillPayment payment) {
        if (payment == null) {
            return;
        }
        // getRecurring is a string compared with "true" and is read without a null check, so it
        // must be set.
        if (payment.getRecurring().equalsIgnoreCase("true")) {
            childHolder.j.setVisibility(View.VISIBLE);
        } else {
            childHolder.j.setVisibility(View.GONE);
        }
        childHolder.a.setText(context.getResources().getString(R.string.activity_fragment_scheduled_title_payment));
        childHolder.b.setText(ActivityUtil.shortenDescription(payment.getPayeeName()));

        childHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(payment.getAccountNickname()), payment.getMaskedAccountNumber()));
        childHolder.d.setText(String.format("-%s", payment.getAmount()));
        childHolder.d.setTextColor(errorColor);
        childHolder.d.setContentDescription("-" + payment.getAmount());

        childHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(payment.getPaymentDate(), "MM/dd/yy"), "MMM d, yyyy"));

        // The payee-status badge appears only on an exact, case-sensitive match with the
        // info-needed resource string.
        if (payment.getPayeeStatus() != null && payment.getPayeeStatus().equals(context.getResources().getString(R.string.activity_scheduled_payee_info_needed))) {
            childHolder.g.setVisibility(View.VISIBLE);
        } else {
            childHolder.g.setVisibility(View.GONE);
        }

        // There is no else branch: a vendor that isn't suspended leaves the status line at the
        // layout's default visibility, which is enough because each row is newly inflated.
        if (payment.getVendorAccountStatus() != null && payment.getVendorAccountStatus().equalsIgnoreCase(context.getResources().getString(R.string.activity_suspended_text))) {
            childHolder.h.setVisibility(View.VISIBLE);
            childHolder.h.setText(context.getResources().getString(R.string.activity_billpay_details_suspended_label));
        }
    }

    /**
     * Direction decides the layout. For "FROM", b shows the receiving account and c the person's
     * name. For any other direction, b shows the display name and c the sending account.
     */
    private void bindZelle(Payment2 zelle) {
        if (zelle == null) {
            return;
        }
        if (zelle.isRecurring()) {
            childHolder.j.setVisibility(View.VISIBLE);
        } else {
            childHolder.j.setVisibility(View.GONE);
        }
        AmountParser.applyTitle(context.getResources().getString(R.string.activity_fragment_scheduled_title_zelle), childHolder.a);
        if (zelle.getDirection() != null && zelle.getDirection().equalsIgnoreCase("FROM")) {
            childHolder.b.setText(String.format("%s %s", ActivityUtil.shortenName(zelle.getToAccountNickname()), zelle.getMaskedToAccountNumber()));
            childHolder.c.setText(String.format("%s%s", "From ", ActivityUtil.shortenDescription(zelle.getPersonName())));
        } else {
            childHolder.b.setText(zelle.getDisplayName());
            childHolder.c.setText(String.format("%s%s %s", "From ", ActivityUtil.shortenName(zelle.getFromAccountNickname()), zelle.getMaskedFromAccountNumber()));
        }
        // This amount is overwritten by the direction check below. For "TO", the BigDecimal amount
        // is reformatted with a minus in the error color; any other direction restores the
        // formatted amount in the primary color.
        childHolder.d.setText(zelle.getFormattedAmount());
        childHolder.d.setContentDescription(zelle.getFormattedAmount());
        childHolder.e.setText(DateUtils2.formatDate(DateUtils2.parseDateOrNow(zelle.getPaymentDate(), "MM/dd/yy"), "MMM d, yyyy"));
        // getStatus is dereferenced without a null check; both "HOLD" and "ON HOLD" show the
        // on-hold notice in the error color.
        if (zelle.getStatus().equalsIgnoreCase("HOLD") || zelle.getStatus().equalsIgnoreCase("ON HOLD")) {
            childHolder.h.setVisibility(View.VISIBLE);
            childHolder.h.setText(R.string.on_hold);
            childHolder.h.setTextColor(errorColor);
        } else {
            childHolder.h.setVisibility(View.GONE);
        }
        if (zelle.getDirection() != null && zelle.getDirection().equalsIgnoreCase("TO")) {
            childHolder.d.setText(String.format("-%s", CurrencyFormatter.formatBigDecimal(zelle.getAmount())));
            childHolder.d.setTextColor(errorColor);
            childHolder.d.setContentDescription("-" + CurrencyFormatter.formatBigDecimal(zelle.getAmount()));
        } else {
            childHolder.d.setText(zelle.getFormattedAmount());
            childHolder.d.setTextColor(primaryTextColor);
            childHolder.d.setContentDescription(zelle.getFormattedAmount());
        }
        // The expiry text needs direction "To" (case-insensitive, so the same as "TO" above),
        // isAboutToExpire, and at least one of the last-reminder or expiry dates. When it is shown
        // it hides the on-hold line, so the two notices never appear together.
        if (zelle.getDirection() != null && zelle.getDirection().equalsIgnoreCase("To") && zelle.isAboutToExpire()) {
            if (zelle.getLastReminderDate() == null && zelle.getExpiryDate() == null) {
                childHolder.i.setVisibility(View.GONE);
            } else {
                childHolder.i.setVisibility(View.VISIBLE);
                childHolder.h.setVisibility(View.GONE);
            }
        } else {
            childHolder.i.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no recycled row can carry
     * visibility or colors over from an earlier item. The cost is one layout inflation per bound
     * row.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childHolder = new ChildViewHolder();
        convertView = inflater.inflate(R.layout.activity_fragment_scheduled_list_item, parent, false);
        childHolder.a = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_title_text);
        childHolder.b = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_to_account_text);
        childHolder.c = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_from_account_text);
        childHolder.d = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_amount_text);
        childHolder.e = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_date_text);
        childHolder.j = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_recurring_image);
        childHolder.f = convertView.findViewById(R.id.activity_fragment_scheduled_data_empty);
        childHolder.g = convertView.findViewById(R.id.activity_fragment_scheduled_list_item_payee_status);
        childHolder.h = convertView.findViewById(R.id.activity_fragment_scheduled_list_account_status_text);
        childHolder.i = convertView.findViewById(R.id.activity_fragment_scheduled_payment_expire_text);
        convertView.setTag(childHolder);

        // Dispatch is by runtime type; a null child, or one of any other type, leaves the inflated
        // layout as it is.
        final Object child = getChild(groupPosition, childPosition);
        if (child != null) {
            if (child instanceof TransferDetails2) {
                bindTransfer(groupPosition, (TransferDetails2) child);
            } else if (child instanceof DepositItem) {
                bindDeposit((DepositItem) child);
            } else if (child instanceof BillPayment) {
                bindPayment((BillPayment) child);
            } else if (child instanceof Payment2) {
                bindZelle((Payment2) child);
            }
        }

        return convertView;
    }

    /**
     * Requires a list in children for every header, since the lookup result is used directly.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike child rows, headers reuse convertView. The holder and the disabled, non-clickable
     * state are set only when a header is first inflated; a recycled header only gets its title
     * replaced.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupTitleText = (String) getGroup(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_display_account_header, parent, false);
            holder.a = convertView.findViewById(R.id.list_header_title);
            convertView.setTag(holder);
            convertView.setClickable(false);
            convertView.setEnabled(false);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.a.setText(groupTitleText);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row reports itself selectable, including the empty-state placeholder.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
