/*
 * Collects a transfer amount from a quick-pick grid and a number pad, leaves the amount logic to a
 * presenter, and hands the final value to the host activity. The presenter is built in onCreate
 * with this fragment as its view. onCreateView binds the views before calling show, so view
 * callbacks such as setAmountText, showQuickAmountOptions and setContinueEnabled find their fields
 * set. Each key press sends the key and the currently displayed text to the presenter. Done
 * formats that text, passes it to the host and resets the presenter.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.NumberPadAdapter;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.QuickPickAdapter;

import java.util.List;

import amountinput.NumberPadListener;
import amountinput.QuickPadListener;
import amountinput.TransferAmountHost;

import app.invest.transfer2.AmountEntryPresenter;
import app.invest.transfer2.AmountEntryPresenterContract;
import app.account.support.Logger;
import app.tracking2.AnalyticsTracker;

/**
 * TransferAmountFragment displays the amount entry pads and passes the entered amount to the parent activity.
 */
public class TransferAmountFragment extends EvlaRoBaseFragment implements AmountEntryPresenterContract.AmountEntryView,
        NumberPadListener, QuickPadListener {
    //Member Variables
    private AmountEntryPresenterContract presenter;
    /**
     * Kept so onDestroy can clear the bound view fields; each view callback null-checks its field
     * because of this.
     */
    private Unbinder unbinder;
    /**
     * Set only when the attaching context implements TransferAmountHost, and nulled in onDestroy;
     * while it is null, onDone does nothing.
     */
    private TransferAmountHost listener;
    private QuickPickAdapter quickPadAdapter;
    private NumberPadAdapter numberPadAdapter;

    @BindView(R.id.txt_amount)          TextView                mAmountTextView;
    @BindView(R.id.grid_quick_pad)      GridView                mQuickPadGridView;
    @BindView(R.id.layout_number_pad)   LinearLayout            mNumberPadContainer;
    @BindView(R.id.grid_number_pad)     GridView                mNumberPadGridView;
    @BindView(R.id.btn_done)            Button                  mDoneButton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host of another type throws here; the error is logged and listener stays null, so
            // attach does not crash.
            listener = (TransferAmountHost) context;
        } catch (ClassCastException e) {
            Logger.e("TransferAmountFragment", getString(R.string.interfaceError));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists so onCreateView can call show; the fragment passes itself
        // in as the presenter's view.
        presenter = new AmountEntryPresenter(this);
        AnalyticsTracker.getInstance().trackState("Amount", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_amount, container, false);
        // Binding must come before show, because the presenter's callbacks write to these bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        presenter.show(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Be sure to unbind ButterKnife
        if (unbinder != null) unbinder.unbind();

        //Release Quick Pad Adapter
        if (quickPadAdapter != null) {
            quickPadAdapter = null;
        }

        //Release Number Pad Adapter
        if (numberPadAdapter != null) {
            // The number pad adapter is released before its reference is dropped; the quick pad
            // adapter is only dereferenced.
            numberPadAdapter.release();
            numberPadAdapter = null;
        }

        //Release Listener
        listener = null;
    }

    @OnClick(R.id.btn_done)
    public void onDone() {
        // Every dependency is checked, so a tap with no host, after unbinding, or before the
        // presenter exists does nothing.
        if (listener != null && presenter != null && mAmountTextView != null && mAmountTextView.getText() != null) {
            listener.setAmount(presenter.formatAmount(mAmountTextView.getText().toString()));
            // Reset runs only after the host has the formatted amount, so the presenter starts
            // clean for the next entry.
            presenter.reset();
        }
    }

    @Override
    public void setAmountText(@NonNull String amount) {
        if (this.mAmountTextView != null) this.mAmountTextView.setText(amount);
    }

    @Override
    public void refreshAccessibility() {
        // Sends an announcement event from the amount view so accessibility services speak its
        // current content.
        if (mAmountTextView != null)mAmountTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    /**
     * Builds a new quick pad adapter on every call, with this fragment as its key listener; the
     * grid receives it only if the view is bound.
     */
    @Override
    public void showQuickAmountOptions(@NonNull List<String> quickAmounts) {
        //Set up quick pad adapter
        quickPadAdapter = new QuickPickAdapter(quickAmounts, this);

        //Show quick pad
        if (mQuickPadGridView != null)
            mQuickPadGridView.setAdapter(quickPadAdapter);
    }

    @Override
    public void showQuickAmounts() {

        // Builds the number pad adapter, with this fragment receiving its key presses, and
        // attaches it to the number pad grid.
        numberPadAdapter = new NumberPadAdapter(getContext(), this);

        if (mNumberPadGridView != null) {
            mNumberPadGridView.setAdapter(numberPadAdapter);
        }
    }

    @Override
    public void setButtonLayout(LinearLayout.LayoutParams layoutParams) {
        if (mNumberPadContainer != null) {
            // The presenter supplies the layout params, so it decides how the number pad container
            // is sized.
            mNumberPadContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        //Turn on or off the continue button
        if (mDoneButton != null) mDoneButton.setEnabled(enabled);
    }

    @Override
    public void setAccessibilityText(String text){
        // Sets the text accessibility services read for the amount view in place of its visible
        // text.
        if (mAmountTextView != null) this.mAmountTextView.setContentDescription(text);
    }


    @Override
    public void onNumberPadKeyPressed(String typedKey) {
        // The displayed text is the only amount the fragment holds, so it is sent along with each
        // key.
        if (presenter != null && mAmountTextView != null && mAmountTextView.getText() != null)
            presenter.onKeyPress(typedKey, mAmountTextView.getText().toString());
    }

    @Override
    public void onQuickPadKeyPressed(String keyTyped) {
        // Quick picks follow the same path as number keys: the chosen value and the current text
        // go to the presenter.
        if (presenter != null && mAmountTextView != null && mAmountTextView.getText() != null)
            presenter.onQuickAmount(keyTyped, mAmountTextView.getText().toString());
    }
}
