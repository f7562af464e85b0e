/*
 * Shows the bill payment being built as six rows, read from the host BillPayActivity's payment,
 * and sends each row tap to the host's step for that field or to a date dialog. The rows are
 * rebuilt from host.getPaymentTransaction() on every resume and after a date is picked, so edits
 * made in other steps appear when this screen comes back. Making the payment is left to the host;
 * the fragment only wires the button. onAttach must run first, because it injects the services and
 * keeps the host.
 */
package com.dralevan.MobileBanking.billpay;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.bank.data.EBill;
import app.bank.data.LinkedAccount;
import app.bank.data.Payment2;
import app.cms.CmsRepository;
import app.di8.AppComponent;
import app.util3.CurrencyFormatter;
import billpay.BillPayItem;
import billpay.BillPayItemAdapter;
import billpay.BillPayService;

/**
 * Bill pay screen (tag BillPayConstants.BILLPAY_FRAGMENT_TAG): the payment being built, as the rows
 * of BillPayItemAdapter (to, from, amount, date, note, memo), each opening its step on the host, and
 * the button that makes the payment. Its services come from the app component (BillPayDetailInjector).
 */
public class BillPayFragment extends Fragment {

    /**
     * One pattern both reads the stored payment date and writes the picked one, so the two always
     * match; parsing uses Locale.US.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";

    @Inject CmsRepository accountRepository;
    @Inject BillPayService billPayRepository;

    private BillPayActivity host;
    private ListView list;

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach. With no app component the fragment fails at
        // once instead of running with null services.
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
        // The context must be a BillPayActivity, or this cast throws.
        host = (BillPayActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billpay, container, false);
        list = view.findViewById(R.id.billpay_payment_list);
        // Tap positions follow the row order built in rows(), which onRowClicked depends on.
        list.setOnItemClickListener((parent, row, position, id) -> onRowClicked(position));
        view.findViewById(R.id.billpay_make_payment_button).setOnClickListener(v -> host.makePayment());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setActionBarTitle(getString(R.string.billpay_make_payment_title));
        // A new adapter on each resume picks up any changes the host's steps made to the payment
        // while this screen was hidden.
        list.setAdapter(new BillPayItemAdapter(host, rows(host.getPaymentTransaction())));
    }

    /** The rows in the adapter's order: to, from, amount, date, note, memo. */
    private List<BillPayItem> rows(Payment2 payment) {
        List<BillPayItem> rows = new ArrayList<>();
        LinkedAccount payee = payment.getPaymentRecord();
        rows.add(new BillPayItem(payee.getDisplayName(), payee.getMaskedAccountNumber(), " ", false, "", false, null, true));
        // A from account counts only when its id is non-null and non-empty. Otherwise the row
        // shows the hint, no number and a blank balance.
        boolean account = payment.getAccountId() != null && !payment.getAccountId().isEmpty();
        rows.add(new BillPayItem(account ? host.getFromAccountName() : getString(R.string.from_account_hint),
                account ? payment.getMaskedAccountNumber() : "", account ? payment.getAvailableBalanceEncrypted() : " ",
                false, "", false, null, true));
        String amount = payment.getAmountEncrypted();
        // A null or empty amount is shown as it is; any other amount passes through
        // CurrencyFormatter.formatStringDollars.
        rows.add(new BillPayItem(null, amount == null || amount.isEmpty() ? amount : CurrencyFormatter.formatStringDollars(amount),
                null, false, null, false, null, true));
        rows.add(new BillPayItem(null, payment.getPaymentDate(), null, false, null, false, null, true));
        rows.add(new BillPayItem(null, payment.getNote(), null, false, null, false, null, true));
        rows.add(new BillPayItem(null, payment.getMemo(), null, false, null, false, null, true));
        return rows;
    }

    private void onRowClicked(int position) {
        switch (position) {
            case 0:
                // Tapping the payee row pops this fragment off the back stack, which returns to
                // the previous screen.
                getParentFragmentManager().popBackStack();
                break;
            case 1:
                host.showFromAccounts();
                break;
            case 2:
                host.showAmountEntry(ebill());
                break;
            case 3:
                pickDate();
                break;
            default:
                // Position 4 (note) opens notes with true, and position 5 (memo) opens them with
                // false.
                host.showNotes(position == 4);
        }
    }

    /** The eBill this payment pays, if any, for the keypad's quick amounts. */
    private EBill ebill() {
        // Each payee's eBill id is compared with the payment's. A null id or no match returns
        // null, and showAmountEntry receives that null.
        String id = host.getPaymentTransaction().getEbillId();
        for (EBill ebill : host.getPayees()) {
            if (id != null && id.equals(ebill.getEbillId())) {
                return ebill;
            }
        }
        return null;
    }

    /** The payment date, from today on. */
    private void pickDate() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar date = Calendar.getInstance();
        try {
            // A null date makes parse throw NullPointerException, which is caught together with a
            // parse failure; in both cases the calendar keeps the current time.
            date.setTime(format.parse(host.getPaymentTransaction().getPaymentDate()));
        } catch (ParseException | NullPointerException e) {
            // stays today
        }
        DatePickerDialog dialog = new DatePickerDialog(host, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePicker months are zero-based, like Calendar's, so month 0 is written as 01 by
            // the MM pattern.
            picked.set(year, month, day);
            host.getPaymentTransaction().setPaymentDate(format.format(picked.getTime()));
            // The dialog does not resume the fragment, so the rows are rebuilt here to show the
            // new date.
            list.setAdapter(new BillPayItemAdapter(host, rows(host.getPaymentTransaction())));
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so earlier days are disabled while today can still
        // be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
