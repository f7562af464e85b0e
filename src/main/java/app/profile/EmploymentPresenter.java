/*
 * Drives the employment edit screen. loadContacts fills the fields from the customer cached in
 * CustomerInfoManager. setSelectedPosition asks the OccupationsLoader for the choice list, which
 * arrives in onOccupationsLoaded. saveContacts validates the input and then sends it through
 * ProfileUpdater. The employer matters only for occupations outside the EmploymentStatus set; for
 * those it is shown and required. Update results return through onSuccess and onUpdateError,
 * which, like onError, do nothing once dispose has set the disposed flag.
 */
package app.profile;

import android.content.res.Resources;

import app.account3.AlertMessage;
import app.auth3.AppSession;
import app.format.TextFormatUtils;
import app.profile.data.OccupationsCallback;
import app.profile.data.OccupationsLoader;
import app.profile.data.ProfileUpdater;
import app.profile.data.UpdateCallback;
import app.rx.SchedulerTransformers;
import api2.CustomerService;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import customer.Customer;
import customer.EmploymentStatus;
import customer.Occupation;
import customer.OccupationsResponse;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public class EmploymentPresenter implements ContactView, UpdateCallback, OccupationsCallback {
    private ContactItemView view;
    private boolean disposed;
    private final ProfileUpdater updateService;
    private final CustomerInfoManager profileManager;
    private final Resources resources;
    private OccupationsLoader stringMapper;
    public EmploymentPresenter(ContactItemView view, Resources resources, CustomerService customerService, SchedulerTransformers schedulers, final CustomerInfoManager profileManager) {
        this.view = view;
        this.resources = resources;
        // The updater is handed the same CustomerInfoManager that loadContacts reads from.
        this.updateService = new ProfileUpdater(customerService, schedulers, profileManager);
        this.profileManager = profileManager;
        this.stringMapper = new OccupationsLoader(resources);
    }

    @Override
    public void addContact(final AlertMessage alertMessage) {
        if (alertMessage != null) {
            view.showEmailError(alertMessage.getMessage());
            view.setLoadingVisible(isKnownOccupation(alertMessage.getMessage()));
        }
    }

    @Override
    public void setSelectedPosition(final int contactId) {
        stringMapper.getOccupations(1, this);
    }

    @Override
    public void onError(final ServiceError serviceError) {
        if (!disposed) {
            view.hideProgressBar();
            if(null != serviceError && null != serviceError.getCode()){
                switch (serviceError.getCode()) {
                    case "USB_BUS_058":
                        view.showError(AppSession.lookupError("USB_BUS_058"));
                        break;
                    default:
                        view.showError(ServiceError.genericError());
                }
            } else{
                view.showError(ServiceError.genericError());
            }
        }
    }

    @Override public void loadContacts() {
        // With no cached customer nothing happens. The employer is passed on only when the
        // occupation is outside EmploymentStatus; for a listed status the employer section is
        // hidden instead.
        final Customer customer = profileManager.getCustomerInfo();
        if(null != customer){
            view.showEmailError(customer.getOccupation());
            if(isKnownOccupation(customer.getOccupation())){
                view.showFirstNameError(customer.getEmployer());
            }else{
                view.setLoadingVisible(false);
            }
        }
    }

    @Override
    public void onUpdateError(final ServiceError serviceError) {
        if (!disposed) {
            view.hideProgressBar();
            // Every update failure shows the USB_BUS_058 message, whatever the error's code.
            view.showError(AppSession.lookupError("USB_BUS_058"));
        }
    }

    @Override
    public void saveContacts(final String occupation, final String employer) {
        if(occupation.isEmpty()){
            view.showLastNameError(resources.getString(R.string.employment_occupation_error));
            return ;
        }

        if (isKnownOccupation(occupation)
                && !isValidContactName(employer)) {
            return ;
        }

        // Progress is shown before the update starts, and onSuccess or onUpdateError then hides
        // it.
        view.showProgressBar();
        updateService.updateEmployment(this, occupation, employer);
    }
    // Returns true when the occupation matches none of the predefined employment statuses.
    private boolean isKnownOccupation(final String occupation) {
        boolean isKnown = true;
        if (null != occupation) {
            for(EmploymentStatus employmentStatus : EmploymentStatus.values()) {
                if(employmentStatus.getValue().equals(occupation)) {
                    isKnown = false;
                    break;
                }
            }
        }
        return isKnown;
    }
    @Override
    public void onOccupationsLoaded(final int requestCode,
        final OccupationsResponse occupationsResponse) {
        // requestCode is not examined. Each occupation name fills both arguments of its
        // AlertMessage. A null or empty response leaves the view unchanged, so an empty list is
        // never shown.
        if (!disposed) {
            final ArrayList<AlertMessage> statuses = new ArrayList<>();
            if (null != occupationsResponse && null != occupationsResponse.getOccupations()
                    && occupationsResponse.getOccupations().size() > 0) {
                for (final Occupation occupation : occupationsResponse.getOccupations()) {
                    statuses.add(new AlertMessage(occupation.getName(), occupation.getName()));
                }
            }
            if (statuses.size() > 0) {
                view.showContactList(statuses);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public void onSuccess() {
        if (!disposed) {
            view.hideProgressBar();
            view.showEmptyState();
        }
    }

    @Override
    public boolean isValidContactName(final String contactName) {
        if (TextFormatUtils.isNullOrBlank(contactName)) {
            view.showPhoneError(resources.getString(R.string.employment_employer_error));
            return false;
        }

        view.showPhoneError(null);
        return true;
    }
}
