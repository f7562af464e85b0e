/*
 * Shows the customer's contact details: phone numbers, emails, addresses, name and employment.
 * Each item pairs a title with a value, and the two are shown or hidden together. A
 * CustomerEditPresenter built in onCreate from the injected Resources and ProfileLoader fills the
 * screen through the CustomerEditView callbacks. loadCustomer runs on every resume. The edit
 * buttons open the email, phone, address and employment screens, and the result codes 601–604
 * those screens set lead onActivityResult to reset the shared CustomerInfoManager. A separate
 * name-change action shows a dialog that can start a call-us intent.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.design.ui.base.BaseFragment;

import javax.inject.Inject;

import kotlin.Unit;

import app.tracking2.AnalyticsTracker;
import app.assets.FragmentExtensionsKt;
import app.di8.AppComponent;
import app.intent.IntentFactory;
import app.profile.CustomerEditPresenter;
import app.profile.CustomerEditView;
import app.profile.data.ProfileLoader;

public class CustomerInfoFragment extends BaseFragment implements CustomerEditView {

    @BindView(R.id.phone_work)
    TextView phoneWork;
    @BindView(R.id.card_customer_employment)
    CardView employmentCardView;
    @BindView(R.id.phone_work_title)
    TextView phoneWorkTitle;
    @BindView(R.id.phone_personal)
    TextView phonePersonal;
    @BindView(R.id.phone_personal_title)
    TextView phonePersonalTitle;
    @BindView(R.id.phone_alternate)
    TextView phoneAlternate;
    @BindView(R.id.phone_alternate_title)
    TextView phoneAlternateTitle;
    @BindView(R.id.email_primary)
    TextView emailPrimary;
    @BindView(R.id.customer_name_change)
    TextView emailPrimaryTitle;
    @BindView(R.id.email_secondary)
    TextView emailSecondary;
    @BindView(R.id.email_secondary_title)
    TextView emailSecondaryTitle;
    @BindView(R.id.address_mailing)
    TextView addressMailing;
    @BindView(R.id.address_mailing_title)
    TextView addressMailingTitle;
    @BindView(R.id.address_home)
    TextView addressHome;
    @BindView(R.id.address_home_title)
    TextView addressHomeTitle;
    @BindView(R.id.customer_name)
    TextView customerNameText;
    @BindView(R.id.employment)
    TextView employmentText;
    @BindView(R.id.phone_edit)
    TextView phoneEditButton;
    @BindView(R.id.email_edit)
    TextView emailEditButton;
    @BindView(R.id.employment_edit)
    TextView employmentEditButton;
    /**
     * dataSource and resources are injected before the presenter is constructed, and both are
     * passed into it.
     */
    @Inject
    ProfileLoader dataSource;
    @Inject
    Resources resources;
    private Unbinder unbinder;
    private CustomerEditPresenter presenter;

    /**
     * Returns Unit.INSTANCE so it can serve as the body of the zero-argument lambda handed to
     * showDialog. The call-us intent is started only if the factory returns one; the tracking call
     * happens either way.
     */
    private Unit callUsForNameChange() {
        AnalyticsTracker.getInstance().trackState("CallUs", getString(R.string.contact_information), "");
        Intent callUsIntent = IntentFactory.INSTANCE.createCallUsIntent(false);
        if (callUsIntent != null) {
            startActivity(callUsIntent);
        }
        return Unit.INSTANCE;
    }

    private void injectDependencies() {
        AppComponent appComponent = AllyBankApplication.getComponent();

        if (appComponent != null) {
            appComponent.inject(this);
        } else {
            throw new IllegalStateException("AppComponent is not initialized");
        }
    }

    @Override
    public void showTitle(String title) {
        employmentEditButton.setText(title);
    }

    @Override
    public void showEmail(String alternatePhone) {
        phoneAlternate.setText(alternatePhone);
    }

    @Override
    public void setAlternatePhoneVisible(boolean visible) {
        // Each visibility setter toggles a title and its value together. GONE removes both from
        // the layout, so a hidden item leaves no blank row.
        phoneAlternateTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        phoneAlternate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResidenceAddress(String address) {
        addressHome.setText(address);
    }

    @Override
    public void setBusinessPhoneVisible(boolean visible) {
        phoneWorkTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        phoneWork.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhoneHeader(String header) {
        phoneEditButton.setText(header);
    }

    @Override
    public void setHomePhoneVisible(boolean visible) {
        phonePersonalTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        phonePersonal.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDayEmailVisible(boolean visible) {
        emailPrimaryTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        emailPrimary.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmailHeader(String header) {
        emailEditButton.setText(header);
    }

    @Override
    public void showDayEmail(String email) {
        emailPrimary.setText(email);
    }

    @Override
    public void showSecondaryEmail(String email) {
        emailSecondary.setText(email);
    }

    @Override
    public void setSecondaryEmailVisible(boolean visible) {
        emailSecondaryTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        emailSecondary.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMailingAddressVisible(boolean visible) {
        addressMailingTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        addressMailing.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMailingHeader(String customerNameAndTitle) {
        customerNameText.setText(customerNameAndTitle);
    }

    @Override
    public void showName(String employment) {
        employmentText.setText(employment);
    }

    @Override
    public void setNameVisible(boolean visible) {
        // This flag toggles the whole employment card, not just one title and value pair.
        employmentCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setResidenceAddressVisible(boolean visible) {
        addressHomeTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        addressHome.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHomePhone(String phone) {
        phonePersonal.setText(phone);
    }

    /**
     * Cases 601 through 603 have no statements and fall through to the 604 body. Any of the four
     * result codes therefore clears CustomerInfoManager's shared instance and then marks it
     * loaded; every other result code, such as RESULT_OK or RESULT_CANCELED, is ignored. The
     * switch reads resultCode, not requestCode. For example, the email screen calls
     * setResult(601), which arrives here as resultCode 601 whatever request code was used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case 601:
                //601 is for Email
            case 602:
                //602 is for Phone
            case 603:
                //603 is for Address
            case 604:
                //604 is for Employment
                CustomerInfoManager.getInstance().clear();
                CustomerInfoManager.getInstance().setLoaded(true);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Enabling the options menu and then invalidating it makes the host activity rebuild its
        // menu with this fragment taking part.
        setHasOptionsMenu(true);
        requireActivity().invalidateOptionsMenu();
        FragmentExtensionsKt.dismissDialog(this);
        // The presenter is built only after injection, because it takes the injected resources and
        // dataSource.
        this.presenter = new CustomerEditPresenter(this, this.resources, this.dataSource);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_customer_info, container, false);
    }

    @OnClick
    public void onCustomerNameChangeClicked() {
        // The analytics action is recorded before the dialog appears. The only handler supplied is
        // the lambda calling callUsForNameChange; the other handler slots are null.
        AnalyticsTracker.getInstance().trackActionOnPage("Contact Information", "Profile", null, "Name Change");
        showDialog(getString(R.string.change_name_title), getString(R.string.change_name_info), getString(R.string.call_us), getString(R.string.ok), false, () -> CustomerInfoFragment.this.callUsForNameChange(), null, null, null);
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed before the bindings are cleared. The null check covers a view
        // that was destroyed before ButterKnife bound it.
        super.onDestroyView();
        this.presenter.dispose();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @OnClick
    public void onEditAddressClicked() {
        // The request codes 601 through 604 used by these launchers match the result codes the
        // edit screens set. onActivityResult dispatches on the result code alone.
        startActivityForResult(new Intent(getActivity(), CustomerAddressActivity.class), 603);
    }

    @OnClick
    public void onEditEmailClicked() {
        startActivityForResult(new Intent(getActivity(), CustomerEmailActivity.class), 601);
    }

    @OnClick
    public void onEditEmploymentClicked() {
        startActivityForResult(new Intent(getActivity(), CustomerEmploymentActivity.class), 604);
    }

    @OnClick
    public void onEditPhoneClicked() {
        startActivityForResult(new Intent(getActivity(), CustomerPhoneActivity.class), 602);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume, not once, so returning from an edit activity shows fresh
        // values.
        this.presenter.loadCustomer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only binding and page tracking happen here. Data loading waits for onResume, after the
        // views exist.
        this.unbinder = ButterKnife.bind(this, view);
        AnalyticsTracker.getInstance().trackState("Contact Information", "Profile", null);
    }

    @Override
    public void showMailingAddress(String address) {
        addressMailing.setText(address);
    }

    @Override
    public void showBusinessPhone(String phone) {
        phoneWork.setText(phone);
    }

    @Override
    public String getTitle() {
        return getString(R.string.contact_information);
    }
}
