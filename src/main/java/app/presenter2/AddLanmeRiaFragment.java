package app.presenter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account5.BucketMappersKt;
import app.navigation.SavingsNavigator;
import app.repository2.VelreRioComponent;

import com.dralevan.api.velrerio.view.ClearableAmountEditText;
import com.dralevan.velrerio.R;
import com.dralevan.velrerio.network.FrequencyId;
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment;

import java.math.BigDecimal;

/**
 * The add-booster screen of a recurring transfer (AddLanmeRiaActivity, from the recurring
 * transfers' add button): the amount of each transfer and how often, through its presenter; Next
 * goes on to the amount's distribution among the buckets. The savings component
 * (app.repository2.VelreRioComponent) injects it; PresenterInjector sets its presenter factory and
 * navigator.
 */
public class AddLanmeRiaFragment extends BaseVelreRioFragment implements BucketInputView {
    BucketView.PresenterFactory presenterFactory;
    SavingsNavigator navigator;

    private AddLanmeRiaPresenter presenter;
    private TextView titleView;
    private ClearableAmountEditText amountInput;
    private TextView frequencyView;
    private Button nextButton;

    public static AddLanmeRiaFragment newInstance() {
        return new AddLanmeRiaFragment();
    }

    @Override
    public void setupComponentForFragment(@NonNull VelreRioComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stk_fragment_recurring_transfers_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.add_transfer_title);
        amountInput = view.findViewById(R.id.add_transfer_amount);
        frequencyView = view.findViewById(R.id.add_transfer_frequency);
        nextButton = view.findViewById(R.id.add_transfer_next);
        presenter = presenterFactory.create(this);
        amountInput.setTextChangeListener(presenter::showAmount);
        nextButton.setOnClickListener(v -> presenter.showStep(1));
        presenter.retry();
    }

    @Override
    public void setTitle(String goalCreationState) {
        titleView.setText(goalCreationState);
    }

    @Override
    public void setAmount3(BigDecimal goalAmount) {
        amountInput.setAmount(goalAmount);
    }

    @Override
    public void setFrequency(FrequencyId frequencyId) {
        frequencyView.setText(getString(R.string.stk_add_recurring_transfer_frequency,
                getString(BucketMappersKt.frequencyRes(frequencyId))));
    }

    @Override
    public void setEnabled2(boolean isEnabled) {
        nextButton.setEnabled(isEnabled);
    }

    /** The amount and frequency chosen, shown on the next step: their distribution among the buckets. */
    @Override
    public void showAmountAndFrequency(BigDecimal amount, FrequencyId frequencyId) {
        navigator.goToRecurringSetup(getActivity(), amount, frequencyId);
    }

    @Override
    public void setGoalAmount(BigDecimal bigDecimal, FrequencyId frequencyId) {
        setAmount3(bigDecimal);
        setFrequency(frequencyId);
    }

    // A goal's bucket, a progress and a check: this step (amount and frequency) shows none of them.
    @Override
    public void setBucketName(String goalName) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setChecked2(boolean isChecked) {
    }
}
