/*
 * Teaser widget that shows only the first transaction of a list. initViews finds five text views
 * and styles them from TransactionListTeaserView theme attributes. bind picks element zero and
 * passes it to setTransaction. setTransaction formats the amount and date, and hides any empty
 * field.
 */
package com.dralevan.insights.personetics.teaser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dralevan.insights.insights.R;

import app.format.DateUtils2;

import app.util3.CurrencyFormatter;

import teasers.TransactionListTeaserModel;
import teasers.TransactionModel;

import java.util.List;

/**
 * Layout widget that shows the first transaction of a transaction list teaser:
 * description, account, amount and date.
 * Bound to teasermodel.TransactionListTeaserModel
 */
public class TransactionListTeaserView extends BaseTeaserView<TransactionListTeaserModel> {

    private TextView dateText;
    private TextView descriptionText;
    private TextView amountText;
    private TextView accountText;
    private TextView separatorText;

    public TransactionListTeaserView(Context context) {
        this(context, null);
    }

    public TransactionListTeaserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransactionListTeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TransactionListTeaserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(Context context, View rootView, AttributeSet attrs) {
        super.initViews(context, rootView, attrs);

        // All five ids must be in ins_view_teaser_transaction_list.
        this.descriptionText = (TextView) rootView.findViewById(R.id.transaction_description);
        this.dateText = (TextView) rootView.findViewById(R.id.transaction_date);
        this.separatorText = (TextView) rootView.findViewById(R.id.separator);
        this.amountText = (TextView) rootView.findViewById(R.id.transaction_amount);
        this.accountText = (TextView) rootView.findViewById(R.id.transaction_account);

        // Three styles are read here. The text style defaults to Secondary, the title style to
        // Primary_Bold, and the amount style to Primary. Recycling in finally frees the array on
        // any path.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TransactionListTeaserView, 0, 0);
        int textAppearance, titleAppearance, amountAppearance;

        try {
            textAppearance = a.getResourceId(R.styleable.TransactionListTeaserView_teaserTextTextAppearance, R.style.TeaserTextAppearance_Secondary);
            titleAppearance = a.getResourceId(R.styleable.TransactionListTeaserView_teaserTitleTextAppearance, R.style.TeaserTextAppearance_Primary_Bold);
            amountAppearance  = a.getResourceId(R.styleable.TransactionListTeaserView_teaserAmountTextAppearance, R.style.TeaserTextAppearance_Primary);
        } finally {
            a.recycle();
        }

        // The description takes the title style. Date, separator and account share the plain text
        // style.
        descriptionText.setTextAppearance(context, titleAppearance);
        dateText.setTextAppearance(context, textAppearance);
        separatorText.setTextAppearance(context, textAppearance);
        accountText.setTextAppearance(context, textAppearance);
        amountText.setTextAppearance(context, amountAppearance);
    }

    @Override
    protected int getLayout() {
        return R.layout.ins_view_teaser_transaction_list;
    }

    @Override
    public void bind(TransactionListTeaserModel data) {
        super.bind(data);
        List<TransactionModel> transactions = data.getTransactions();
        // For an empty list, nothing is set, so the views keep whatever they showed before. Only
        // the first transaction is ever shown; later ones are ignored.
        if (transactions.size() > 0) {
            setTransaction(transactions.get(0));
        }
    }

    public void setTransaction(TransactionModel transaction) {
        // A null transaction returns early and leaves every view unchanged.
        if (transaction == null) return;

        if (TextUtils.isEmpty(transaction.getDescription())) {
            descriptionText.setVisibility(GONE);
        } else {
            descriptionText.setText(transaction.getDescription());
            descriptionText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(transaction.getAmount())) {
            amountText.setVisibility(GONE);
        } else {
            // The raw amount string goes through CurrencyFormatter.formatStringDollars before
            // display.
            String amount = CurrencyFormatter.formatStringDollars(transaction.getAmount());
            amountText.setText(amount);
            amountText.setVisibility(VISIBLE);
        }

        // The separator text is set on every call and is never hidden, even when the date or
        // account beside it is GONE.
        separatorText.setText(" | ");

        if (TextUtils.isEmpty(transaction.getDate())) {
            dateText.setVisibility(GONE);
        } else {
            // The stored date is converted with DateUtils2.convertIsoToUsDate, so it is shown in
            // US form rather than as received.
            dateText.setText(DateUtils2.convertIsoToUsDate(transaction.getDate()));
            dateText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(transaction.getAccount())) {
            accountText.setVisibility(GONE);
        } else {
            accountText.setText(transaction.getAccount());
            accountText.setVisibility(VISIBLE);
        }
    }
}
