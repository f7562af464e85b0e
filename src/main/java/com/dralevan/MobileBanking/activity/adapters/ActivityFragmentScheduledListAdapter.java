/*
 * Adapts a list of section titles and a map from each title to its child objects into an
 * expandable list of scheduled activity. Group rows show the title string and reuse recycled views
 * through a HeaderView tag. Child rows are inflated fresh on every call, and getChildView picks
 * one of four fill methods by the child's runtime type: transfer, remote deposit, bill payment or
 * Popmoney. The fill methods write through the shared viewHolder field, so they only work when
 * called from getChildView after it has populated that holder for the current row.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;
import com.dralevan.common.utilities.DateUtilities;

import java.util.HashMap;
import java.util.List;

public class ActivityFragmentScheduledListAdapter extends BaseExpandableListAdapter {

    /**
     * References to the widgets of one inflated child row, so the fill methods can set them
     * without repeated findViewById lookups; each child row gets its own instance, stored as the
     * row's tag.
     */
    public static class ViewHolder{
        public TextView mTitle;
        public TextView mTo;
        public TextView mFrom;
        public TextView mAmount;
        public TextView mDate;
		public TextView mDataEmpty;
        public ImageView mRecurring;
        public TextView mPayeeStatus;
        public TextView mAccountStatus;
        public TextView mPaymentAboutToExpire;
    }

    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Both colours are resolved once in the constructor, and the fill methods switch amounts
     * between them: red for outgoing money or warnings, black otherwise.
     */
    private int mTextColorRed = 0;
    private int mTextColorBlack = 0;
    /**
     * Holder of the row most recently built by getChildView; it is valid only during that call,
     * because the next child row replaces it.
     */
    private ViewHolder viewHolder = null;
    private static String LOG_TAG = "Activity-ActivityFragmentScheduledListAdapter";
    private static final AllyBankLogger LOGGER = AllyBankLogger
            .getLogger(LOG_TAG);

    /**
     * Every title in mListDataHeader must be a key in mListDataChild with a non-null list,
     * otherwise getChild and getChildrenCount throw a NullPointerException.
     */
    private List<String> mListDataHeader;
    private HashMap<String, List<Object>> mListDataChild;

    /**
     * Keeps the given list and map references as they are, so changes the caller makes to them
     * show after the list is next redrawn.
     */
    public ActivityFragmentScheduledListAdapter(Context context, List<String> listDataHeader,
                                        HashMap<String, List<Object>> listDataChild) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listDataChild;
        mTextColorRed = mContext.getResources().getColor(R.color.dueDateText);
        mTextColorBlack = mContext.getResources().getColor(R.color.pitchBlack);
    }

    /**
     * Resolves the group position to its title, then the title to its child list. For example,
     * group 1 titled "Transfers" returns element childPosititon of the list stored under
     * "Transfers".
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition)).get(childPosititon);
    }

    /**
     * The id is only the position inside the group, so two groups share ids; this matches
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // convertView is not reused, so each child row starts from the layout's initial widget
        // state. The fill methods rely on that for widgets they only ever make visible, such as
        // the bill-pay suspended label.
        viewHolder = new ViewHolder();
        LinearLayout itemView = (LinearLayout)mLayoutInflater.inflate(R.layout.activity_fragment_scheduled_list_item,
                parent, false);
        viewHolder.mTitle = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_title_text);
        viewHolder.mTo = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_to_account_text);
        viewHolder.mFrom = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_from_account_text);
        viewHolder.mAmount = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_amount_text);
        viewHolder.mDate = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_date_text);
        viewHolder.mRecurring = (ImageView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_recurring_image);
        viewHolder.mDataEmpty =  (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_data_empty);
        viewHolder.mPayeeStatus = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_item_payee_status);
        viewHolder.mAccountStatus = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_list_account_status_text);
        viewHolder.mPaymentAboutToExpire = (TextView)itemView.findViewById(R.id.activity_fragment_scheduled_payment_expire_text);
        itemView.setTag(viewHolder);

        // Null children, or children matching none of the four types, leave the freshly inflated
        // row with its layout defaults.
        Object object = (Object)getChild(groupPosition, childPosition);

        if(object != null)
        {
            if(object instanceof BaseTransfer)
            {
                BaseTransfer baseTransfer = (BaseTransfer)object;
                setTransferList(baseTransfer);
            }
            else if(object instanceof RDCTransactionDetail)
            {
                RDCTransactionDetail rdcTransactionDetail = (RDCTransactionDetail)object;
                setRDcTransactionList(rdcTransactionDetail);
            }
            else if(object instanceof ScheduledPayment)
            {
                ScheduledPayment scheduledPayment = (ScheduledPayment)object;
                setBillPayList(scheduledPayment);
            }
            else if(object instanceof PopActivity)
            {
                PopActivity popActivity = (PopActivity)object;
                setPopmoneyList(popActivity);
            }
        }

        return itemView;
    }

    /**
     * Fills a Popmoney row. The recurring icon shows only for a non-empty frequency, and the
     * amount set first is overwritten below once the payment direction is known.
     */
    private void setPopmoneyList(PopActivity popActivity)
    {
        if(popActivity != null)
        {
            if(popActivity.getFrequency() != null && popActivity.getFrequency().length() > 0)
            {
                viewHolder.mRecurring.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.mRecurring.setVisibility(View.GONE);
            }
			viewHolder.mTitle.setText(mContext.getResources().getString(R.string.activity_fragment_scheduled_title_pop));
            viewHolder.mTo.setText(ActivityUtil.getMaskedPersonName(popActivity.getPersonName()));
            viewHolder.mFrom.setText("From "+ ActivityUtil.getMaskedAccountName(popActivity.getFromAccountNickName()) +
                    " " + ActivityUtil.getMaskedAccountNumber(popActivity.getAccountNumber()));
            viewHolder.mAmount.setText(popActivity.getPaymentAmount());
            // The nested DateUtilities calls take the source date with the pattern MM/dd/yy and
            // display it as MMM d, yyyy. Under those pattern rules, 03/05/24 would show as Mar 5,
            // 2024; the other fill methods format their dates the same way.
            viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities.formatString(popActivity.getPaymentDate(),
                    "MM/dd/yy"), "MMM d, yyyy"));

            // Either status spelling, in any case, shows a red "On Hold" label; any other status
            // hides the label.
            if(popActivity.getStatus().equalsIgnoreCase("HOLD") ||
                    popActivity.getStatus().equalsIgnoreCase("ON HOLD")) {
                viewHolder.mAccountStatus.setVisibility(View.VISIBLE);
                viewHolder.mAccountStatus.setText("On Hold");
                viewHolder.mAccountStatus.setTextColor(mTextColorRed);
            }
            else {
                viewHolder.mAccountStatus.setVisibility(View.GONE);
            }

            // A "TO" payment is money leaving the account. For example, an amount of 25.00 is
            // shown as "-" followed by ActivityUtil.formatAmount("25.00") in red. Any other or
            // null type shows the raw amount in black.
            if(popActivity.getR1PaymemtType() != null && popActivity.getR1PaymemtType().equalsIgnoreCase("TO"))
            {
                viewHolder.mAmount.setText("-"+ ActivityUtil.formatAmount(popActivity.getPaymentAmount()));
                viewHolder.mAmount.setTextColor(mTextColorRed);
            }
            else
            {
                viewHolder.mAmount.setText(popActivity.getPaymentAmount());
                viewHolder.mAmount.setTextColor(mTextColorBlack);
            }

            // This runs after the hold check on purpose: an about-to-expire payment shows its
            // expiry text and hides the hold label, so expiry takes precedence when both apply.
            if(popActivity.isPaymentAboutToExpire()) {
                viewHolder.mPaymentAboutToExpire.setVisibility(View.VISIBLE);
                viewHolder.mPaymentAboutToExpire.setText(popActivity.getExpireText());
                viewHolder.mAccountStatus.setVisibility(View.GONE);
            }
            else {
                viewHolder.mPaymentAboutToExpire.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills a bill-payment row. Bill payments are always outgoing, so the amount is always
     * prefixed with "-" and coloured red. The recurring flag is a string compared
     * case-insensitively with "true".
     */
    private void setBillPayList(ScheduledPayment scheduledPayment)
    {
        if(scheduledPayment != null)
        {
            if(scheduledPayment.getIsRecurring().equalsIgnoreCase("true")) {
                viewHolder.mRecurring.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.mRecurring.setVisibility(View.GONE);
            }
            viewHolder.mTitle.setText(mContext.getResources().getString(R.string.activity_fragment_scheduled_title_payment));
            viewHolder.mTo.setText(scheduledPayment.getPayeeName());
            LOGGER.d("Activity Scheduled Fragment***********" + scheduledPayment.getFromAccountNickName());
            viewHolder.mFrom.setText("From " + ActivityUtil.getMaskedAccountName((scheduledPayment.getFromAccountNickName())) +
                    " " + ActivityUtil.getMaskedAccountNumber(scheduledPayment.getMaskedFromAccountNumber()));
            viewHolder.mAmount.setText("-"+scheduledPayment.getPaymentAmount());
            viewHolder.mAmount.setTextColor(mTextColorRed);
            viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities.formatString(scheduledPayment.getDate(), "MM/dd/yy"), "MMM d, yyyy"));
            // The payee status must equal the resource text exactly, whereas the vendor account
            // status below is compared ignoring case.
            if(scheduledPayment.getPayeeStatus().equals(mContext.getResources().getString(R.string.activity_scheduled_payee_info_needed)))
            {
                viewHolder.mPayeeStatus.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.mPayeeStatus.setVisibility(View.GONE);
            }
            // The label is only ever made visible here; when the account is not suspended it keeps
            // whatever the freshly inflated layout defines.
            if(scheduledPayment.getFromVendorAccountStatus().equalsIgnoreCase(mContext.getResources().getString(R.string.activity_suspended_text)))
            {
                viewHolder.mAccountStatus.setVisibility(View.VISIBLE);
                viewHolder.mAccountStatus.setText(mContext.getResources().getString(R.string.activity_billpay_details_suspended_label));
            }
        }
    }

    /**
     * Fills a remote-deposit row. Deposits are never marked recurring, the amount stays black as
     * incoming money, and the account line has no "From" prefix.
     */
    private void setRDcTransactionList(RDCTransactionDetail rdcTransactionDetail)
    {
        if(rdcTransactionDetail != null)
        {
            viewHolder.mTitle.setText(mContext.getResources().getString(R.string.activity_fragment_scheduled_title_rdc));
            viewHolder.mRecurring.setVisibility(View.GONE);
            viewHolder.mTo.setText(rdcTransactionDetail.getDepositName());
            viewHolder.mFrom.setText(ActivityUtil.getMaskedAccountName(rdcTransactionDetail.getMaskedAccountName())+" "+
                    ActivityUtil.getMaskedAccountNumber(rdcTransactionDetail.getMaskedAccountNumber()));
            viewHolder.mAmount.setText(rdcTransactionDetail.getDepositAmount());
            viewHolder.mAmount.setTextColor(mTextColorBlack);
            viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities.formatString(rdcTransactionDetail.getDate(), "MM/dd/yy"), "MMM d, yyyy"));
        }
    }

    /**
     * Fills a transfer row. A transfer of type "Empty" is a placeholder that shows only the
     * empty-data text, taken from its classification. A real transfer hides that text and fills
     * the regular fields.
     */
    private void setTransferList(BaseTransfer baseTransfer)
    {
        if(baseTransfer != null)
        {
            if((baseTransfer.getType() != null && baseTransfer.getType().equalsIgnoreCase("Empty")))
            {
                viewHolder.mDataEmpty.setVisibility(View.VISIBLE);
                viewHolder.mTitle.setVisibility(View.GONE);
                viewHolder.mAmount.setVisibility(View.GONE);
                viewHolder.mTo.setVisibility(View.GONE);
                viewHolder.mFrom.setVisibility(View.GONE);
                viewHolder.mDate.setVisibility(View.GONE);
                viewHolder.mRecurring.setVisibility(View.GONE);
                viewHolder.mAccountStatus.setVisibility(View.GONE);
                viewHolder.mPayeeStatus.setVisibility(View.GONE);
                viewHolder.mDataEmpty.setText(baseTransfer.getClassification());
                // The placeholder text is made non-clickable, although isChildSelectable still
                // returns true for the row itself.
                viewHolder.mDataEmpty.setClickable(false);
            }
            else
            {
                viewHolder.mDataEmpty.setVisibility(View.GONE);
                viewHolder.mTitle.setText(mContext.getResources().getString(R.string.activity_fragment_scheduled_title_transfer));
                // A transfer to an external account counts as outgoing, so it is shown negative
                // and red. For example, an amount of 100.00 shows as "-100.00".
                if(baseTransfer.getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                    viewHolder.mAmount.setTextColor(mTextColorRed);
                    viewHolder.mAmount.setText("-"+baseTransfer.getTransferAmount());
                }
                else {
                    viewHolder.mAmount.setText(baseTransfer.getTransferAmount());
                    viewHolder.mAmount.setTextColor(mTextColorBlack);
                }
                // The destination uses the account nickname only when the nickname is non-empty
                // and the account number is not the empty string. Otherwise it falls back to the
                // destination bank name, still followed by the masked number.
                if(baseTransfer.getToAccountNickname() != null && baseTransfer.getToAccountNickname().length() > 0
                            && !"".equals(baseTransfer.getToAccountNumber())) {
                    viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(baseTransfer.getToAccountNickname())+" "+
                            ActivityUtil.getMaskedAccountNumber(baseTransfer.getToAccountNumber()));
                }
                else
                {
                    viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(baseTransfer.getToBankName()) + " " +
                            ActivityUtil.getMaskedAccountNumber(baseTransfer.getToAccountNumber()));
                }

                // The source line picks the nickname when it is present and non-empty, otherwise
                // the source bank name, always followed by the masked source account number.
                if (baseTransfer.getFromAccountNickName() != null && baseTransfer.getFromAccountNickName().length() > 0
                        && baseTransfer.getFromAccountNickName() != "") {
                    viewHolder.mFrom.setText("From "+ActivityUtil.getMaskedAccountName(baseTransfer.getFromAccountNickName()) + " " +
                            ActivityUtil.getMaskedAccountNumber(baseTransfer.getFromAccountNumber()));
                }
                else
                {
                    viewHolder.mFrom.setText("From " + ActivityUtil.getMaskedAccountName(baseTransfer.getFromBankName()) + " " +
                            ActivityUtil.getMaskedAccountNumber(baseTransfer.getFromAccountNumber()));
                }

                viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities.formatString(baseTransfer.getDate(), "MM/dd/yy"), "MMM d, yyyy"));
                // Only a transfer type of "Recurring", in any case, shows the recurring icon; a
                // null or any other type hides it.
                if(baseTransfer.getTransferType() != null && baseTransfer.getTransferType().equalsIgnoreCase("Recurring"))
                {
                    viewHolder.mRecurring.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewHolder.mRecurring.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Uses the same title-to-list lookup as getChild, so it has the same precondition on the map.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mListDataHeader.size();
    }

    /**
     * Holder for a group row's title view, attached as the tag so recycled header views skip
     * findViewById.
     */
    public static class HeaderView {
        public TextView headerText;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        HeaderView headerHolder;

        // Unlike child rows, group rows are recycled. A header is inflated only when no
        // convertView is offered, otherwise its holder is read back from the tag.
        if (convertView == null) {
            headerHolder=new HeaderView();
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the header's root layout parameters from the XML are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.transfer_textview_account_section_header, null);
            headerHolder.headerText= (TextView) convertView.findViewById(R.id.list_header_title);
            convertView.setTag(headerHolder);
        } else {
            headerHolder=(HeaderView)convertView.getTag();
        }
        headerHolder.headerText.setText(headerTitle);

        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that change whenever the data changes, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row, including "Empty" placeholder rows, reports itself as selectable.
        return true;
    }
}
