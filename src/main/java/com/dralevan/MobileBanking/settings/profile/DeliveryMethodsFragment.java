/*
 * Shows the user's delivery methods fetched from the auth manager and lets them add or remove one.
 * GetDeliveryMethodsTask loads the list each time the view is created. parseDeliveryMethods turns
 * the response into DeliveryMethod objects, and showDeliveryMethods stores them in deliveryMethods
 * and sets the dividers and add button by their count. The add button opens
 * AddDeliveryMethodFragment. A remove request from the list adapter asks for confirmation, runs
 * RemoveDeliveryMethodTask and, on success, reloads the whole list from the server.
 */
package com.dralevan.MobileBanking.settings.profile;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.account.support.Logger;
import app.alerts.Dialogs;
import app.auth3.AppSession;
import app.bank.data.DeliveryMethod;
import app.bank.data.ServiceError;
import app.contacts.ContactsAdapter;
import app.tracking2.AnalyticsTracker;

public class DeliveryMethodsFragment extends BaseFragment2 implements ContactsAdapter.OnContactRemoveListener {

    @BindView(R.id.delivery_method_list) ListView deliveryMethodListView;
    @BindView(R.id.list_top_divider) View topDivider;
    @BindView(R.id.list_bottom_divider) View bottomDivider;
    @BindView(R.id.fab_add_method) FloatingActionButton fabAddDeliveryMethod;

    /**
     * Holds the latest list from the server. It is null until the first successful load and is
     * replaced, not edited, on each reload.
     */
    private ArrayList<DeliveryMethod> deliveryMethods;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();

        // Uses the same pan-instead-of-resize window setting as the add screen.
        getActivity().getWindow()
                     .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return inflater.inflate(R.layout.fragment_delivery_methods, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the floating button is used below, because the bound fields stay null
        // until this call. The result is stored in unbinder.
        unbinder = ButterKnife.bind(this, view);

        fabAddDeliveryMethod.setOnClickListener(v -> onAddClicked(v));

        //Get the delivery methods
        new GetDeliveryMethodsTask().execute();
    }

    @Override protected String getTitle() {
        return getString(R.string.rsa_setup_fragment_title);
    }

    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackState("Security Code Delivery", "Settings", "Profile");
    }

    /**
     * Only the help item is handled here; every other item goes to the base fragment.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            Dialogs.showHelp(3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onAddClicked(View v) {
        openAddDeliveryMethod();
    }

    private void openAddDeliveryMethod() {
        AddDeliveryMethodFragment fragment = new AddDeliveryMethodFragment();
        Dialogs.showFragment(fragment, true);
    }

    /**
     * Fetches the list on a worker thread. Exceptions are logged and become a null result, which
     * onPostExecute reports with the generic error. A response that carries an error shows that
     * error instead.
     */
    class GetDeliveryMethodsTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

        GetDeliveryMethodsTask() {
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            Dialogs.showProgress(false);
        }

        @Override protected DefaultingJsonObject doInBackground(Void... voids) {
            DefaultingJsonObject response = null;
            try {
                response = AppSession.getInstance().getAuthManager().getDeliveryMethods(); //Get Delivery methods
            } catch (Exception ex) {
                Logger.error("GetDeliveryMethodsTask", ex.getMessage(), ex);
            }
            return response;
        }

        @Override protected void onPostExecute(DefaultingJsonObject result) {
            Dialogs.hideProgress();
            // The screen was left while fetching: its views are gone, and it fetches again when shown.
            if (getView() == null) return;
            if (result != null) {
                ApiResponse response = new ApiResponse(result);
                if (response.getError() == null)
                    parseDeliveryMethods(result);
                else
                    Dialogs.showError(response.getError(), getActivity(), null);
            } else
                Dialogs.showError(ServiceError.genericError(), getActivity(), null);
        }
    }

    /**
     * A response without the mfaDeliveryMethods key shows the generic error and leaves the current
     * list untouched. If the key is present but not an array, an empty list is shown. Each entry
     * is copied into a DefaultingJsonObject and its four fields are read into type, value,
     * nickname and id order. A JSONException stops the loop, and the entries read before it are
     * still shown.
     */
    private void parseDeliveryMethods(DefaultingJsonObject response) {

        if (response.has("mfaDeliveryMethods")) {
            ArrayList<DeliveryMethod> delivery = new ArrayList<>();
            try {
                JSONArray results = response.optJSONArray("mfaDeliveryMethods");
                if (results != null) {
                    delivery.clear();
                    for (int i = 0; i < results.length(); i++) {
                        DefaultingJsonObject jsonObject = new DefaultingJsonObject(results.getJSONObject(i).toString());

                        String deliveryMethodId = jsonObject.getString("deliveryMethodId");
                        String value = jsonObject.getString("deliveryMethodValuePvtBlock");
                        String type = jsonObject.getString("deliveryMethodType");
                        String nickName = jsonObject.getString("deliveryMethodNickName");
                        DeliveryMethod dm = new DeliveryMethod(type, value, nickName, deliveryMethodId);
                        delivery.add(dm);
                    }
                }
            } catch (JSONException ex) {
                Logger.error("ParseDeliveryMethod", ex.getMessage(), ex);
            }
            showDeliveryMethods(delivery);
        } else {
            Dialogs.showError(ServiceError.genericError(), getActivity(), null);
        }

    }

    /**
     * Builds a new adapter over the new list each time, with this fragment as the remove listener.
     * It then updates the views whose visibility depends on the count.
     */
    private void showDeliveryMethods(ArrayList<DeliveryMethod> delivery){

        deliveryMethods = delivery;
        ContactsAdapter adapter = new ContactsAdapter(getContext(), this, deliveryMethods);
        deliveryMethodListView.setAdapter(adapter);
        updateDividersVisibility();
        updateAddButtonVisibility();
    }

    /**
     * While the count is below min_number_of_delivery_methods, the dividers are made INVISIBLE, so
     * they keep their space in the layout.
     */
    private void updateDividersVisibility() {
        if (deliveryMethods.size() < getResources().getInteger(R.integer.min_number_of_delivery_methods)) {
            //Hide the dividers
            topDivider.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            //Show the dividers
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The add button is GONE once the count reaches max_number_of_delivery_methods. For example,
     * with a maximum of 3, two methods show it and three hide it. The label is looked up inside
     * the button's parent.
     */
    private void updateAddButtonVisibility() {
        if (deliveryMethods.size() < getResources().getInteger(R.integer.max_number_of_delivery_methods)) {
            //Show the add button
            fabAddDeliveryMethod.setVisibility(View.VISIBLE);
        } else {
            //Hide the add button
            fabAddDeliveryMethod.setVisibility(View.GONE);
        }
        // The button's word, on it, shows and hides with it.
        ((View) fabAddDeliveryMethod.getParent()).findViewById(R.id.fab_add_method_label).setVisibility(fabAddDeliveryMethod.getVisibility());
    }
    

    /**
     * The list position is not used. The dialog names the method by its display name, and its
     * listener starts the removal.
     */
    @Override public void onContactRemove(int location, DeliveryMethod deliveryMethod) {
         Dialogs.show("",
                String.format(getString(R.string.delivery_methods_remove), deliveryMethod.getDisplayName()),
                "No",
                "Yes",
                null,
                (dialog, which) -> confirmRemoveDeliveryMethod(deliveryMethod, dialog, which));
    }

    /**
     * Removes by the method's id without checking which dialog button was pressed.
     */
    private void confirmRemoveDeliveryMethod(final DeliveryMethod deliveryMethod, DialogInterface dialog, int which) {
        new RemoveDeliveryMethodTask(deliveryMethod.getId()).execute();
    }

    class RemoveDeliveryMethodTask extends AsyncTask<Void, Void, DefaultingJsonObject> {
        final String methodId;

        RemoveDeliveryMethodTask(String methodId) {
            this.methodId = methodId;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            Dialogs.showProgress(false);
        }

        @Override protected DefaultingJsonObject doInBackground(Void... voids) {
            DefaultingJsonObject response = null;
            try {

                response = AppSession.getInstance().getAuthManager().removeDeliveryMethod(methodId); //Remove Delivery method

            } catch (Exception ex) {
                Logger.error("RemoveDeliveryMethodsTask", ex.getMessage(), ex);
            }
            return response;
        }

        /**
         * Success reloads the list through a new GetDeliveryMethodsTask rather than removing the
         * item locally, so the dividers and add button follow the server's count. PRFL_DEL_E128 is
         * shown through AppSession.lookupError, and any other error shows the response's own
         * error.
         */
        @Override protected void onPostExecute(DefaultingJsonObject result) {
            Dialogs.hideProgress();
            if (result != null) {
                ApiResponse response = new ApiResponse(result);
                if (response.getError() == null)
                    new GetDeliveryMethodsTask().execute();
                else {
                    if (response.getError().getCode().equalsIgnoreCase("PRFL_DEL_E128")){
                        ServiceError error = AppSession.lookupError(response.getError().getCode());
                        Dialogs.showError(error, getActivity(), null);
                    }
                    else
                        Dialogs.showError(response.getError(), getActivity(), null);
                }
            } else
                Dialogs.showError(ServiceError.genericError(), getActivity(), null);
        }
    }

}
