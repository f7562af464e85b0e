package com.dralevan.MobileBanking.alerts;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import alerts.presenters.AlertOptionPresenter;
import alerts.presenters.AlertOptionView;
import alerts.presenters.AlertValueContract;
import alerts.presenters.AlertValuePresenter;
import alerts.presenters.AlertsSettingContract;
import alerts.presenters.AlertsSettingPresenter;
import app.alert.ContactInfo;
import app.bank.data.ServiceError;
import ui.binding.DeliveryOptionsBinding;

/**
 * The alerts' delivery options (the e-mail and mobile number the alerts go to, as the alert contact that the alert
 * lists loaded holds them), opened from an alert's delivery settings and the alerts' menu. Edit changes the e-mail
 * (AlertValuePresenter), Add mobile number adds a number (AlertOptionPresenter) and the remove icon beside the number
 * removes it (AlertsSettingPresenter, which first loads the customer's delivery methods).
 */
public class DeliveryOptionsActivity extends BaseActivity implements AlertsSettingContract.LoadedView,
        AlertValueContract.ValueSavedView, AlertOptionView {

    private DeliveryOptionsBinding binding;
    private AlertsSettingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeliveryOptionsBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setTitle(R.string.delivery_options);
        presenter = new AlertsSettingPresenter(this);
        binding.deliveryEmailEdit.setOnClickListener(view -> ask(R.string.edit_email_title,
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, contact().getEmail(),
                value -> new AlertValuePresenter(this).setValue(value)));
        binding.addMobileNumberText.setOnClickListener(view -> ask(R.string.edit_contact_add_phone,
                InputType.TYPE_CLASS_PHONE, "", value -> new AlertOptionPresenter(this).select(value)));
        binding.optionMenuImage.setOnClickListener(view -> showDialog(getString(R.string.delivery_options),
                getString(R.string.delivery_methods_remove, contact().getPhone()),
                getString(R.string.delivery_options_remove_mobile), getString(R.string.cancel),
                (dialog, which) -> presenter.setAlertValue(contact().getPhone()), null));
        showLoaded();
        presenter.load();
    }

    /** The alert contact; an empty one until an alert list has loaded it. */
    private static ContactInfo contact() {
        ContactInfo contact = AlertTracker.getInstance().getAlertContact();
        return contact != null ? contact : new ContactInfo(new org.json.JSONObject());
    }

    /** A dialog with one field, given to the presenter on Save. */
    private void ask(int title, int inputType, String value, java.util.function.Consumer<String> save) {
        EditText field = new EditText(this);
        field.setId(android.R.id.edit);
        field.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        field.setText(value);
        new AlertDialog.Builder(this).setTitle(title).setView(field)
                .setPositiveButton(R.string.action_save, (dialog, which) -> save.accept(field.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showLoaded() {
        ContactInfo contact = contact();
        // The binding checks the e-mail's text view but keeps no field of it.
        ((TextView) binding.getRoot().findViewById(R.id.delivery_email_text)).setText(getString(R.string.delivery_options_email, contact.getEmail()));
        boolean phone = !TextUtils.isEmpty(contact.getPhone());
        binding.deliveryMobileText.setText(phone ? getString(R.string.delivery_options_mobile, contact.getPhone())
                : getString(R.string.delivery_options_no_mobile));
        binding.optionMenuImage.setVisibility(phone ? View.VISIBLE : View.GONE);
        binding.addMobileNumberText.setVisibility(phone ? View.GONE : View.VISIBLE);
    }

    /** The delivery methods could not be loaded: the e-mail and number stay, but nothing can be changed. */
    @Override
    public void showEmpty() {
        binding.deliveryEmailEdit.setVisibility(View.GONE);
        binding.optionMenuImage.setVisibility(View.GONE);
        binding.addMobileNumberText.setVisibility(View.GONE);
    }

    @Override
    public void showValueSaved(String email) {
        showLoaded();
    }

    /** The number added (its verification started) is the alerts' text number. */
    @Override
    public void showOptionSaved(String phone) {
        AlertTracker.getInstance().getSettings().setPhoneNumber(phone);
        AlertTracker.getInstance().getSettings().setPending(true);
        showLoaded();
    }

    @Override
    public void showError(ServiceError error) {
        showServiceError(error, this);
    }

    @Override
    public void showProgressDialog() {
        showProgress(false);
    }

    @Override
    public void dismissProgress() {
        hideProgress();
    }
}
