/*
 * Shows the result of a submitted check deposit and forwards button taps to a presenter. A factory
 * method stores the DepositConfirmation in the arguments, and when the screen component is ready
 * the fragment reads it back, builds the confirmation module and gets its presenter and tracker
 * injected. Once the view exists, the buttons are wired and the presenter fills the screen through
 * the ConfirmationView setters. Those setters write into a view binding that exists only between
 * onCreateView and onDestroyView, and each resume records a screen view.
 */
package deposit3;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.deposit5.DepositConfirmation;
import billpay.BillPayService;
import banking.payment.action.PaymentAction;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import rdc.di.RdcComponent;
import rdc.di.RdcScreen;

import ui.binding.RdcConfirmationBinding;

import javax.inject.Inject;

public class ConfirmationFragment extends RdcScreen implements ConfirmationView {

    @Inject
    BillPayService tracker;

    @Inject
    ConfirmationPresenter presenter;
    private RdcConfirmationBinding binding;

    /**
     * The "confirmation" key must match the one read in onComponentReady; a null confirmation
     * makes the presenter skip filling the fields.
     */
    public static ConfirmationFragment newInstance(DepositConfirmation confirmation) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putParcelable("confirmation", confirmation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setHelpText(String text) {
        binding.warningMessage.setText(text);
    }

    @Override
    public void setReferenceText(String text) {
        binding.confirmationNumber.setText(text);
    }

    @Override
    protected void onComponentReady(RdcComponent component) {

        Bundle args = getArguments();
        // Stays null when there are no arguments, so the module and presenter then receive a null
        // confirmation.
        DepositConfirmation confirmation = null;
        if (args != null) {
            confirmation = args.getParcelable("confirmation");
        }

        // Fills presenter and tracker; onViewCreated and onResume use both, so this must have run
        // before them.
        component
                .createKdSubcomponent(new ConfirmationComponent.ConfirmationModule(this, confirmation))
                .inject(this);
    }

    @Override
    public void setDate(String date) {
        binding.toAccountNumber.setText(date);
    }

    @Override
    public void setAccountName(String accountName) {
        binding.toAccountName.setText(accountName);

    }

    @Override
    protected String getTitle() {
        return getString(R.string.rdc_fragment_deposit_confirmation_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RdcConfirmationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the binding is gone, and any ConfirmationView setter would throw a
        // NullPointerException.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.setCurrentScreen(PaymentAction.EcheckAction.INSTANCE);
        tracker.trackScreenView(PaymentAction.EcheckAction.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        presenter.populate();
    }

    @Override
    public void setAmount(String formattedAmount) {
        binding.amountText.setText(formattedAmount);
    }

    @Override
    public void setNextStepsText(String nextStepsText) {

        // The first span styles as many leading characters as the label has, and the second styles
        // from one past the label to the end. For a 17-character label and a 60-character text
        // that is 0–17 and 18–60, so the text is expected to open with the label and one separator
        // character.
        String nextStepsLabel = getString(R.string.rdc_confirmation_message_what_happens_next);

        SpannableString ss = new SpannableString(nextStepsText);
        ss.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyWaitingTextTheme), 0, nextStepsLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyNormalTextTheme), +nextStepsLabel.length() + 1, nextStepsText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        binding.whatHappensNext.setText(ss, TextView.BufferType.SPANNABLE);

    }

    /** The confirmation screen, like the other deposit screens, shows no options menu. */
    private void initScreen() {
        setHasOptionsMenu(false);
    }

    /**
     * Each button calls the presenter action wired here; swapping the targets changes which screen
     * each button opens.
     */
    private void bindEvents() {

        binding.makeAnotherDepositButton.setOnClickListener(this::onConfirmClicked);
        binding.scheduledActivityButton.setOnClickListener(this::onMakeAnotherClicked);
        binding.snapshotButton.setOnClickListener(this::onDoneClicked);
    }

    private void onConfirmClicked(View view) {
        presenter.onConfirm();
    }

    private void onMakeAnotherClicked(View view) {
        presenter.onMakeAnother();
    }

    private void onDoneClicked(View view) {
        presenter.onDone();
    }
}
