package com.dralevan.MobileBanking.atm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.SearchRecentSuggestions;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.di10.ActionBarHost;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import app.bank.data.AtmLocation;
import app.bank.data.AtmSearchResponse;
import app.bank.data.ServiceError;
import details.DetailIntentProvider;
import app.connection2.ApiClient;
import app.permission.PermissionChecker;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import atm.search.AtmSearchFilter;
import app.auth3.AppSession;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.tracking2.AnalyticsTracker;

import java.util.HashMap;

import kotlin.Unit;

/**
 * The Activity for displaying ATMs on a map.
 */
@SuppressLint("MissingPermission")
public class AtmActivity extends BaseActivity implements LocationListener, AtmTaskFragment.AtmResultListener, ActionBarHost, LoaderManager.LoaderCallbacks<Cursor>, AtmFilterFragment.FilterListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Const string TAG
     */
    private static final String TAG = "AtmActivity";
    /**
     * Kind of the last started search: 1 current location, 2 address or zip, 3 contact
     */
    private int searchType;
    /**
     * GoogleApiClient
     */
    private GoogleApiClient googleApiClient;
    /**
     * Instance of a dialog fragment used in this activity
     */
    private AlertDialog alertDialog;
    /**
     * View to display the list of ATMs as received from the server.
     */
    private ListView listView;
    /**
     * Adapter class for rendering ATM search list
     */
    private AtmListAdapter adapter;
    /**
     * Click listener for contacts button
     */
    private final View.OnClickListener contactsClickListener = view -> onContactsClick(view);
    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onAtmItemClick(parent, view, position, id);

    /**
     * Map object for the activity
     */
    private GoogleMap map = null;
    /**
     * SearchView
     */
    private SearchView searchView = null;
    private Location lastLocation= null;

    /**
     * {@link TextView} control to handle click events on the current view of the map
     */
    private TextView mapTypeTextView = null;
    /**
     * search query
     */
    private String query = null;
    /**
     * sets the filter
     */
    private AtmSearchFilter filter = null;
    /**
     * Flag to indicate if progressshown
     */
    private boolean progressShown = false;
    /**
     * Flag to indicate if error dialog shown
     */
    private boolean errorShown = false;
    /**
     * Field to store error message
     */
    private String errorMessage = null;
    /**
     * Request code used when the alert dialog starts an activity
     */
    private int dialogRequestCode = -1;
    /**
     * HashMap for storing marker data with corresponding snippets
     */
    private final HashMap<String, AtmLocation> markersBySnippet = new HashMap<>();

    /**
     * OnInfoWindowClickListener
     */
    private final GoogleMap.OnInfoWindowClickListener infoWindowClickListener = marker -> onInfoWindowClick2(marker);
    /**
     * Toggle flag for controlling map display
     */
    private boolean showMapView = false;
    /**
     * selectedAtm
     */
    private AtmLocation selectedAtm = null;
    /**
     * Boolean to track need for initial search
     */
    private boolean awaitingInitialLocation = false;
    /**
     * searchMode is to track the kind of search done
     */
    private AtmSearchType searchMode = AtmSearchType.CURRENT_LOCATION;
    /**
     * Holder to options menu
     */
    private Menu optionsMenu = null;
    /**
     * mOnClickListenerFilter - click listener for filter menu option
     */
    private final MenuItem.OnMenuItemClickListener filterClickListener = item -> onFilterMenuClick(item);
    /**
     * viewSpinner
     */
    private Spinner viewSpinner = null;
    /**
     * spinnerTextView
     */
    private TextView spinnerTextView = null;
    /**
     * viewSelectedListener
     */
    private final AdapterView.OnItemSelectedListener viewSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The choice is recognised by comparing label text, so the spinner items must use
            // exactly these string resources.
            String selected = parent.getItemAtPosition(position).toString();
            //Handling the selection of the value.
            if (selected.equals(parent.getContext().getString(R.string.atm_list_view))) {
                spinnerTextView.setText(R.string.atm_list_view);
                Logger.debug(TAG, "onNavigationItemSelected selected the list view");
                // The list and map wrappers are toggled between VISIBLE and INVISIBLE. Both keep
                // their layout space and their state.
                showMapView = false;
                ((LinearLayout) findViewById(R.id.atm_fragment_base_list_view_options_wrapper)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findViewById(R.id.map_activity_map_wrapper)).setVisibility(View.INVISIBLE);
            } else {
                spinnerTextView.setText(R.string.atm_map_view);
                Logger.debug(TAG, "onNavigationItemSelected selected the map view");
                showMapView = true;
                ((LinearLayout) findViewById(R.id.atm_fragment_base_list_view_options_wrapper)).setVisibility(View.INVISIBLE);
                ((RelativeLayout) findViewById(R.id.map_activity_map_wrapper)).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    /**
     * Click listener for "My Location" button
     */
    private final View.OnClickListener myLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug(TAG, "myLocationClickListner enter");
            // Clearing the query makes onLocationChanged and the suggestions logic treat this as a
            // location search.
            query = null;

            if (searchView != null) {
                searchView.setQuery("", false);
                searchView.clearFocus();
            }
            LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // The prompt appears only when both GPS and network providers are off.
            if (locManager != null && (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                Logger.debug(TAG, "presentATMAlertDialog location settings");

                // Request code 1 marks this as the search prompt when the settings screen returns.
                showAlertDialog(getString(R.string.atm_activity_enable_gps_prompt), getString(R.string.atm_activity_enable_gps_positive_text), getString(R.string.cancel), android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, true, getString(R.string.atm_activity_location_check_box_text), 1).show();
            } else {


                if (googleApiClient != null) {
                    // Without location permission the click does nothing. No request is made from
                    // here.
                    if (PermissionChecker.INSTANCE.checkPermissionStatus(AtmActivity.this, PermissionGroup.LOCATIONS) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The fused provider hands the last location to this (the main) thread: it is taken when it comes.
                    LocationServices.getFusedLocationProviderClient(AtmActivity.this).getLastLocation().addOnSuccessListener(AtmActivity.this, location -> searchNearMe(location));
                } else {
                    searchNearMe(lastLocation);
                }
            }
            Logger.debug(TAG, "myLocationClickListner exit");
        }
    };

    /**
     * Searches near the device's last location (Near me)
     */
    private void searchNearMe(Location location) {
        lastLocation = location;
        // If no fix is known yet, no search starts and no progress is shown.
        if (lastLocation != null) {
            searchType = 1;
            // The same count of 20 and the current filter are sent by every search path.
            AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(lastLocation.getLatitude(), lastLocation.getLongitude(), "", 20, filter);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(taskFragment, "TaskFragment");
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            // Current-location mode produces no per-mode dialog in onEmptyResults.
            searchMode = AtmSearchType.CURRENT_LOCATION;
            dismissProgressDialog();
            showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message));
        }
    }
    /**
     * Click Listener for handling map type change
     */
    private final View.OnClickListener mapTypeClickListener = view ->onMapTypeClick(view);

    /**
     * Opens the details of the clicked ATM
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    private void onAtmItemClick(AdapterView parent, View view,
                                       int position, long id) {
        Logger.debug(TAG, "mOnItemClickListener : onItemClick() START");
        if (adapter != null) {
            // The clicked row becomes the selection that onResume scrolls back to.
            adapter.setSelectedPosition(position);
            AtmLocation item = (AtmLocation) parent.getItemAtPosition(position);
            Intent intent = DetailIntentProvider.instance.buildIntent(item);
            if (intent != null) {
                // The list position is sent to the detail screen under "atmMarkerIndex". The map
                // path sends the ATM itself instead.
                intent.putExtra("atmMarkerIndex", position);
                // 2000 brings the result back to handleDetailResult.
                startActivityForResult(intent, 2000);
                Logger.debug(TAG, "mOnItemClickListener : onItemClick() END");
            }
        }
    }

    private void setUpLocationClientIfNeeded2() {
        Logger.debug(TAG, "setUpLocationClientIfNeeded() START");
        // Check that Google Play services is available

        if (AtmUtilities.checkGooglePlayServices(this)) {
            // If the client is not null, it is ready for use.
            if (googleApiClient == null) {
                Logger.debug(TAG, "setUpLocationClientIfNeeded() Location client is created");
                createGoogleApiClient();
            }
        }
        Logger.debug(TAG, "setUpLocationClientIfNeeded() END");
    }

    /**
     * Initializes map once for the activity.
     * Sets up map settings and attaches multiple listeners.
     */
    /**
     * This method takes care of map initialization
     */
    private void setUpMapIfNeeded2() {
        Logger.debug(TAG, "setUpMapIfNeeded() START");
        findViewById(R.id.atm_activity_map_types_text_view_map).setOnClickListener(mapTypeClickListener);
        findViewById(R.id.atm_activity_map_types_text_view_satellite).setOnClickListener(mapTypeClickListener);
        findViewById(R.id.atm_activity_map_types_text_view_hybrid).setOnClickListener(mapTypeClickListener);
        // The map comes from the fragment with id map. getMapAsync runs only while no map is held,
        // so a resume does not set it up twice.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Bold "Map" is the default marker. onMapReady reapplies bold to whichever label this
        // holds.
        mapTypeTextView = (TextView) findViewById(R.id.atm_activity_map_types_text_view_map);

        // Check if we have a map
        if ((map == null) && (mapFragment != null)) {
            // get the map asynchronously
            mapFragment.getMapAsync(map -> onMapReady(map));
        }
        Logger.debug(TAG, "setUpMapIfNeeded() END");
    }

    /**
     * This method initialized the search view
     */
    private void setUpSearchView2() {
        Logger.debug(TAG, "setUpSearchView() START");
        searchView = (SearchView) findViewById(R.id.atm_activity_list_view_search_view);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // set content description
        if (closeButton != null) {
            closeButton.setContentDescription("Clear");
        }
        // This walks the SearchView's internal layout by fixed child indexes down to its text
        // field. A different widget layout would throw a ClassCastException or
        // NullPointerException here.
        LinearLayout layout = (LinearLayout) searchView.getChildAt(0);
        layout = (LinearLayout) layout.getChildAt(2);
        layout = (LinearLayout) layout.getChildAt(1);
        final AutoCompleteTextView autoComplete = (AutoCompleteTextView) layout.getChildAt(0);
        if (autoComplete != null) {
            // 16sp is applied only to the inner text field, not the whole SearchView.
            autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // Do not iconify the widget; expand it by default
            searchView.setIconifiedByDefault(false);
            // clearfocus set to true to avoid any initial query
            searchView.clearFocus();

        }
        Logger.debug(TAG, "setUpSearchView() END");
    }


    /**
     * This method is called to update the map with searched ATM locations
     */
    /**
     * Method called to update the Map with the new data
     *
     * @param results The Atm results to be updated on the map displayed by the application
     */
    private void updateMap2(AtmSearchResponse results) {
        Logger.debug(TAG, "updateMap() START");

        // A missing or empty result list takes the else branch, which clears every marker.
        if ((map != null) && (results != null) && (results.getLocations() != null) && (!results.getLocations().isEmpty())) {
            markersBySnippet.clear();
            // Clear all existing markers from the Map
            map.clear();
            // The check comes after the clear. Without location permission the my-location layer
            // stays off, but the markers are still drawn.
            if (PermissionChecker.INSTANCE.checkPermissionStatus(this, PermissionGroup.LOCATIONS) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }
            // Iterate through the new marker list and add markers on the map
            int index = -1;
            for (AtmLocation atm : results.getLocations()) {


                MarkerOptions options = new MarkerOptions();
                options.title(atm.getName());

                Bitmap icon = null;
                BitmapDescriptor descriptor = null;
                // The index starts at -1 and is raised first, so the first ATM has index 0 and
                // marker label "1". The labels match the 1-based list order.
                index++;
                // "ALLPOINT" owners get the green pin. The comparison ignores case, and a null
                // owner gets the default pin.
                if (atm.getOwnerName() != null && atm.getOwnerName().equalsIgnoreCase("ALLPOINT")) {
                    icon = AtmUtilities.createMarkerIcon(AtmActivity.this, R.drawable.ic_location_green, String.valueOf(index + 1));
                } else {
                    icon = AtmUtilities.createMarkerIcon(AtmActivity.this, R.drawable.ic_location, String.valueOf(index + 1));
                }

                if (icon != null) {
                    descriptor = BitmapDescriptorFactory.fromBitmap(icon);
                }
                if (descriptor != null) {
                    options.icon(descriptor);
                }


                // The snippet text is also the lookup key for info-window clicks. Two ATMs with
                // the same address, city, state, zip and type share one key, and the later one is
                // stored.
                String snippet = atm.getAddress() + " " + atm.getCity() + ", " + atm.getState() + " " + atm.getZip() + "\n" + atm.getType();
                options.snippet(snippet);
                options.position(new LatLng(atm.getLatitude(), atm.getLongitude()));

                // Set sort order
                atm.setSortOrder(index);
                map.addMarker(options);
                markersBySnippet.put(snippet, atm);

                // The camera centres only on the first ATM, at zoom 14, and keeps the current tilt
                // and bearing.
                if (((adapter != null)) && (index == 0)) {
                    CameraPosition currentPosition = map.getCameraPosition();
                    LatLng latLng = new LatLng(atm.getLatitude(), atm.getLongitude());
                    CameraPosition cameraPosition = new CameraPosition(latLng, 14, currentPosition.tilt, currentPosition.bearing);
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                }
            }
        } else {
            // Clear the map
            map.clear();
            // Clear the markers
            markersBySnippet.clear();
        }

        Logger.debug(TAG, "updateMap() END");
    }

    /**
     * Method called when the info window is clicked.
     * Launches the detail activity based on the clicked marker's snippet
     *
     * @param marker marker object
     */
    /**
     * Method called when the InformationWindow level is clicked
     *
     * @param marker The marker whose information window to be opened
     */
    private void onInfoWindowClick2(Marker marker) {
        Logger.debug(TAG, "OnInfoWindowClickListener : onInfoWindowClick() START");
        // When no markers are recorded, info-window clicks do nothing.
        if (markersBySnippet.size() > 0) {

            String snippet = marker.getSnippet();
            // The marker is matched back to its ATM by the exact snippet string built in
            // updateMap2.
            AtmLocation clickedLocation = markersBySnippet.get(snippet);
            Intent intent = DetailIntentProvider.instance.buildIntent(clickedLocation);
            if (intent != null) {
                intent.putExtra("atmDetailsData", clickedLocation);
                startActivityForResult(intent, 2000);
            }
        }
        Logger.debug(TAG, "OnInfoWindowClickListener : onInfoWindowClick() END");
    }

    /**
     * Launches a fragment containing the set of filters and options to support custom search
     */
    /**
     * Method to handle the filter menu click
     *
     * @param menuItem menu Item
     * @return true or false
     */
    private boolean onFilterMenuClick(MenuItem menuItem) {
        Logger.debug(TAG, "onMenuItemClick() filter START");
        if (adapter != null) {
            // The menu is cleared while the filter shows. onPrepareOptionsMenu keeps it empty
            // until the filter closes.
            optionsMenu.clear();
            AtmUtilities.removeFragmentByTag("FilterFragment", AtmActivity.this);
            Fragment filterFragment = new AtmFilterFragment();
            Bundle bundle = new Bundle();
            // The current filter is passed in so the filter screen opens with the present choices.
            bundle.putParcelable("existingFilters", filter);
            filterFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_swap_atm, filterFragment, "FilterFragment");
            // The back stack entry is named after the tag that onBackPressed and the home button
            // use to find the fragment.
            transaction.addToBackStack("FilterFragment");
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
            ((RelativeLayout) findViewById(R.id.atm_list_and_map_wrapper)).setVisibility(View.INVISIBLE);
        }
        Logger.debug(TAG, "mOnClickListenerFilter() filter END");
        return true;
    }

    /**
     * Listener method for map type change - triggered when one of the Map types is selected.
     *
     * @param arg View arg
     */
    /**
     * This method handles the Map type
     *
     * @param arg view argument
     */
    private void onMapTypeClick(View arg) {

        ((TextView) findViewById(R.id.atm_activity_map_types_text_view_map)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) findViewById(R.id.atm_activity_map_types_text_view_satellite)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) findViewById(R.id.atm_activity_map_types_text_view_hybrid)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        Logger.debug(TAG, "mOnClickListener() START");
        if (map != null) {
            switch (arg.getId()) {
                case R.id.atm_activity_map_types_text_view_map:
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    AnalyticsTracker.getInstance().trackState("Map Type Normal", "Find ATMs", "Map View");
                    break;
                case R.id.atm_activity_map_types_text_view_satellite:
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    AnalyticsTracker.getInstance().trackState("Map Type Satellite", "Find ATMs", "Map View");
                    break;
                case R.id.atm_activity_map_types_text_view_hybrid:
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    AnalyticsTracker.getInstance().trackState("Map Type Hybrid", "Find ATMs", "Map View");
                    break;
                default:
                    break;
            }
            // The clicked view becomes the remembered label. Clicks that arrive before the map is
            // ready leave all three labels unbolded.
            mapTypeTextView = (TextView) arg;
            mapTypeTextView.setTypeface(mapTypeTextView.getTypeface(), Typeface.BOLD);
            Logger.debug(TAG, "mOnClickListener() END");
        }
    }

    /**
     * Action to be performed when click event is clicked on okay in address and
     * zip code search click
     *
     * @param dialog  AlertDialog instance
     * @param which   button Id
     */
    private void onAdrZipErrorOk(DialogInterface dialog, int which) {
        // An empty result clears the list, which also empties what the map would redraw.
        adapter.updateData2(null);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Method to handle the click event on Contact Error OK button
     *
     * @param dialog  AlertDialog instance
     * @param which   button Id
     */
    private void onContactErrorOk(DialogInterface dialog, int which) {
        // Atm location details in map and list are emptied on contact error search response
        adapter.updateData2(null);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Method for permission management
     *
     * @return Nothing
     */
    private Unit onLocationPermissionGranted() {
        refreshResults();
        return Unit.INSTANCE;
    }

    /**
     * method for contacts permission
     */
    private Unit onContactsPermissionGranted() {
        pickContactAddress2();
        return Unit.INSTANCE;
    }

    /**
     * Action to be performed when Spinner text view is clicked
     *
     * @param view view arument
     */
    private void onSpinnerTextClick(View view) {
        viewSpinner.performClick();
    }


    /**
     * on Alert posive button clike
     * @param dialog
     * @param which
     */
    private void onAlertPositive(String intentAction, boolean hasCheckBox,CheckBox checkbox, DialogInterface dialog, int which) {
        // With no action, the click only closes the dialog, and a ticked checkbox is not saved
        // either.
        if (intentAction.isEmpty()) {
            return;
        }
        Intent intent = null;
        if (hasCheckBox) {
            // A ticked checkbox turns off later location prompts, whichever button is pressed.
            if (checkbox.isChecked()) {
                AtmUtilities.setLocationPromptEnabled(this, false);
            }
        }
        intent = new Intent(intentAction);
        // dialogRequestCode is the code given to the most recently built dialog.
        startActivityForResult(intent, dialogRequestCode);
    }

    private void onAlertNegative(boolean hasCheckBox,CheckBox checkbox, DialogInterface dialog, int which) {
        if (hasCheckBox) {
            if (checkbox.isChecked()) {
                AtmUtilities.setLocationPromptEnabled(this, false);
            }
        }

    }

    /**
     * GoogleApiClient
     */
    private synchronized void createGoogleApiClient() {
        if (googleApiClient == null) {
            //Build Google Api Client
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    /**
     * Function creates the AlertDialog with given parameters
     *
     * @param message
     * @param positiveButtonText
     * @param negativeButtonText
     * @param intentAction
     * @param isCheckBoxVisible
     * @param codeToValidate
     * @return
     */
    private AlertDialog showAlertDialog(String message, String positiveButtonText, String negativeButtonText, String intentAction, boolean isCheckBoxVisible, String checkboxText, int codeToValidate) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.app_name);
        AtmActivity activity = this;
        // This is kept in a field, so a later dialog replaces the code used by an earlier one
        // still on screen.
        dialogRequestCode = codeToValidate;
        dialogBuilder.setMessage(message);
        // The checkbox is always created so the button lambdas can read it. It is attached only
        // when visible.
        CheckBox mCheckbox = new CheckBox(activity);
        if (isCheckBoxVisible) {
            dialogBuilder.setView(mCheckbox);
            mCheckbox.setText(checkboxText);
        }
        // An empty label omits that button. Error dialogs built with "" have no buttons and close
        // only by cancel.
        if (!positiveButtonText.isEmpty()) {
            dialogBuilder.setPositiveButton(positiveButtonText, (dialog, which) ->  onAlertPositive(intentAction, isCheckBoxVisible, mCheckbox, dialog, which));
        }

        if (!negativeButtonText.isEmpty()) {
            dialogBuilder.setNegativeButton(negativeButtonText, (dialog, which) -> onAlertNegative(isCheckBoxVisible, mCheckbox, dialog, which));
        }

        dialogBuilder.setOnCancelListener(dialog -> onAlertCancelled(dialog));
        Logger.debug(TAG, "AlertDialogFragment : onCreateDialog() END");
        // The last built dialog is kept so dismissAlertDialog can close it.
        alertDialog = dialogBuilder.create();

        return alertDialog;
    }

    /**
     * Handler for the onCancelled event
     *
     * @param dialog
     */
    private static void onAlertCancelled(DialogInterface dialog) {
        Logger.debug(TAG, "AlertDialogFragment : onCancelled() START");

        Logger.debug(TAG, "AlertDialogFragment : onCancelled() END");
    }

    /**
     * Listener for "Contacts" button - contacts picker Intent is created and started here.
     *
     * @param view View Argument
     */
    /**
     * Method called when the contacts menu item is clicked
     *
     * @param view view object arg
     */
    private void onContactsClick(View view) {
        Logger.debug(TAG, "mOnClickListenerContacts() START");
        PermissionHelper.requestPermissionFromActivity(this, PermissionGroup.READ_CONTACTS, () -> onContactsPermissionResult());
        Logger.debug(TAG, "mOnClickListenerContacts() END");
    }

    /**
     * Callback for getMapAsync
     *
     * @param googleMap GoogleMap object arg
     */
    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {

            // The label saved before the map was ready gets its bold style back.
            TextView textView = mapTypeTextView;
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // if textview saved, reapply the type face
            if (textView != null) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }


            // Bind contents to the custom content view for the infowindow
            map.setInfoWindowAdapter(new AtmInfoWindowAdapter(getLayoutInflater()));

            // Listener for the info window
            map.setOnInfoWindowClickListener(infoWindowClickListener);

            // Custom UI settings for the map
            UiSettings uiSettings = map.getUiSettings();

            if (uiSettings != null) {
                uiSettings.setAllGesturesEnabled(true);
                uiSettings.setCompassEnabled(true);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setRotateGesturesEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setTiltGesturesEnabled(true);
                uiSettings.setZoomControlsEnabled(true);
                uiSettings.setZoomGesturesEnabled(true);

            }

            if (adapter != null) {
                // Results that arrived before the map was ready are drawn now.
                updateMap2(adapter.getResults());

            }
        }

    }

    private void refreshResults() {
        // Reload the adapter with the stored search response, or null if it is unavailable.
        AtmSearchResponse searchResponse = null;
        try {
            // Any failure reading the session data leaves the response null, and the list is then
            // emptied.
            searchResponse = AppSession.getInstance().getZalroTec().getCachedResult();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        adapter.updateData2(searchResponse);
        adapter.notifyDataSetChanged();

    }

    /**
     * Asks this activity for the location permission.
     * When the location permission is granted it will update the options in the list of atms
     */
    private void requestLocationPermission() {
        // the callback for this is onLocationPermissionResult
        PermissionHelper.requestPermissionFromActivity(this, PermissionGroup.LOCATIONS, () -> onLocationPermissionResult());
    }

    /**
     * Intent handler for picking up contacts
     */
    private void pickContactAddress2() {
        Logger.debug(TAG, "pickContactAddress() START");
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
        // Show user only contacts with postal addresses
        startActivityForResult(intent, 3);
        AnalyticsTracker.getInstance().trackState("Contacts", "Find ATMs", "");
        Logger.debug(TAG, "pickContactAddress() END");
    }


    /**
     * Dismisses the alert dialog if it is showing
     */
    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * This method initializes the menus
     *
     * @param menu
     */
    private void populateOptionsMenu2(Menu menu) {
        Logger.debug(TAG, "populateOptionsMenu() START");
        getMenuInflater().inflate(R.menu.menu_atm, menu);
        optionsMenu = menu;
        menu.findItem(R.id.action_filter).setOnMenuItemClickListener(filterClickListener);
        MenuItem viewItem = menu.findItem(R.id.atm_view);
        MenuItemCompat.setActionView(viewItem, R.layout.atm_action_view);
        // The order here fixes spinner indexes: 0 is the list view and 1 is the map view.
        String[] text = {getString(R.string.atm_list_view), getString(R.string.atm_map_view)};
        viewSpinner = MenuItemCompat.getActionView(viewItem).findViewById(R.id.atm_spinner);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, text);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewSpinner.setAdapter(spinnerArrayAdapter);
        // The list view is selected on every menu build.
        viewSpinner.setSelection(0);
        spinnerTextView = MenuItemCompat.getActionView(viewItem).findViewById(R.id.atm_spinner_text_view);

        // Tapping the label opens the spinner, whose own view only supplies the dropdown.
        spinnerTextView.setOnClickListener(view -> onSpinnerTextClick(view));
        spinnerTextView.setText(R.string.atm_list_view);
        viewSpinner.setOnItemSelectedListener(viewSelectedListener);
        Logger.debug(TAG, "populateOptionsMenu() END");
    }


    private void handleDetailResult(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Only the "view map" button on the detail screen switches to the map. The spinner is
            // changed when the menu is prepared.
            int buttonId = bundle.getInt("atmDetailViewId");
            selectedAtm = (AtmLocation) intent.getExtras().get("atmDetailsData");
            if (buttonId == R.id.atm_details_button_view_map) {
                Logger.debug(TAG, "AtmActivity handleShowMap start");
                showMapView = true;
                invalidateOptionsMenu();
                Logger.debug(TAG, "AtmActivity handleShowMap end");
            }
        }
    }



    /**
     * Method for permission management
     *
     * @return Nothing
     */
    private Unit onLocationPermissionResult() {
        refreshResults();
        return Unit.INSTANCE;
    }

    /**
     * method for contacts permission
     */
    private Unit onContactsPermissionResult() {
        pickContactAddress2();
        return Unit.INSTANCE;
    }
    /**
     * FilterFragment searchResponse
     */
    @Override
    public void onFilterApplied(AtmSearchFilter filter) {
        Logger.debug(TAG, "handleFilter() START");
        AtmUtilities.removeFragmentByTag("FilterFragment", AtmActivity.this);
        // Showing my Current Location and Map
        ((RelativeLayout) findViewById(R.id.atm_list_and_map_wrapper)).setVisibility(View.VISIBLE);
        this.filter = filter;
        // Types 2 and 3 repeat the last text query with the new filter. Other types search again
        // at lastLocation, or do nothing if no fix is known.
        if ((searchType == 2) || (searchType == 3)) {
            // Source is from Adr Zip search view or Contact search view
            AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(-1, -1, query, 20, filter);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(taskFragment, "TaskFragment");
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            // Source is from the current location search
            if (lastLocation != null) {
                AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(lastLocation.getLatitude(), lastLocation.getLongitude(), "", 20, filter);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(taskFragment, "TaskFragment");
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
        // The progress text matches the search source: address or zip, contact, or current
        // location.
        if (!isProgressDialogShowing()) {
            if (searchType == 2) {
                // Source is from Adr Zip search view
                showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message_adr_zip));
            } else if (searchType == 3) {
                //Source is from contact search view
                showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message_contacts));
            } else {
                // Source from Normal current location
                showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message));
            }
        }

        // Rebuilds the menu that was cleared while the filter was open.
        invalidateOptionsMenu();
        Logger.debug(TAG, "handleFilter()  END");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Logger.debug(TAG, "onCreateLoader() START");
        CursorLoader cursorLoader = null;

        if (args != null) {
            // Expects the "PickupContacts" URI string set in onActivityResult. Without args no
            // loader is created.
            Uri contactUri = Uri.parse(args.getString("PickupContacts"));
            cursorLoader = new CursorLoader(this, contactUri, null, null, null, null);
        } else {
            Logger.debug(TAG, "Bundle is null, operation FAILED");
        }
        Logger.debug(TAG, "onCreateLoader() END");
        return cursorLoader;
    }

    /**
     * Interface implementation for the activity in the presenter layer.
     *
     * @param searchResponse AtmSearchResponse object
     */
    @Override
    public void onEmptyResults(AtmSearchResponse searchResponse) {
        Logger.debug(TAG, "onAtmSearchError() START");

        dismissProgressDialog();
        dismissAlertDialog();
        // When flagged, the error is saved so onResume can show it again after the activity
        // returns.
        if (progressShown) {
            progressShown = false;
            errorShown = true;
            errorMessage = getString(R.string.atm_activity_atm_search_error);
        }

        // Text searches show an error with an OK button that clears the list. Location searches
        // get only the message dialog below.
        if (searchMode.equals(AtmSearchType.ADR_ZIP_SEARCH)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.atm_locator_error_title);
            dialogBuilder.setMessage(R.string.atm_locator_error_message);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> onAdrZipErrorOk(dialog, which));
            dialogBuilder.show();
        } else if (searchMode.equals(AtmSearchType.CONTACT_SEARCH)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.atm_locator_error_title);
            dialogBuilder.setMessage(R.string.atm_locator_error_message);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> onContactErrorOk(dialog, which));
            dialogBuilder.show();
        }

        // On an empty result the camera falls back to the user's last known position at zoom 14.
        if ((map != null) && (searchResponse != null) && (lastLocation != null)) {
            CameraPosition currentPosition = map.getCameraPosition();
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CameraPosition cameraPosition = new CameraPosition(latLng, 14, currentPosition.tilt, currentPosition.bearing);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        AtmUtilities.removeFragmentByTag("TaskFragment", AtmActivity.this);
        // This dialog has no buttons and no checkbox. Request code -1 is stored but never used by
        // a button.
        if (!searchMode.equals(AtmSearchType.ADR_ZIP_SEARCH) && !searchMode.equals(AtmSearchType.CONTACT_SEARCH)) {
            showAlertDialog(getString(R.string.atm_activity_atm_search_error), "", "", "", false, null, -1).show();
        }
        Logger.debug(TAG, "onAtmSearchError() END");
    }

    @Override
    public void setActionBarTitle(String text) {
        setTitle(text);
    }

    @Override
    public void setNextScreenTitle(String title) {
        setTitle(title);
    }

    public void setSubtitleText(String subtitle) {
        // The subtitle replaces the title. Both setters write the same title.
        setTitle(subtitle);
    }

    /**
     * Method for updation of tasks
     *
     * @param searchResponse AtmSearchResponse object
     */
    @Override
    public void onResultsReceived(AtmSearchResponse searchResponse) {
        Logger.debug(TAG, "onAtmSearchSuccess() START");

        // Set the Selected position to first index
        if (adapter != null) {
            // The selection resets to the first row before new data goes in, so the list scrolls
            // to the top.
            adapter.setSelectedPosition(0);
            AtmSearchResponse results = adapter.updateData2(searchResponse);
            adapter.notifyDataSetChanged();
            // The map is drawn from the adapter's returned results, not the raw response.
            if (map != null && results != null) {
                updateMap2(results);
            }
            int index = adapter.getSelectedPosition();
            if ((listView != null) && (index >= 0)) {
                listView.smoothScrollToPosition(index);
            }
        }
        // Stop showing progress dialog
        dismissProgressDialog();
        progressShown = false;

        // Only successful, non-empty searches with a text query are saved as recent suggestions.
        if ((searchResponse != null) && (searchResponse.getLocations() != null) &&
                (!searchResponse.getLocations().isEmpty()) && (query != null)) {
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "com.dralevan.MobileBanking.AtmSuggestionsProvider", 1);
            suggestions.saveRecentQuery(query, null);
        }

        // The finished search fragment is removed so a new one can be added under the same tag.
        AtmUtilities.removeFragmentByTag("TaskFragment", AtmActivity.this);
        Logger.debug(TAG, "onAtmSearchSuccess() END");
    }

    @Override
    public void resetActionBarTitle() {
        setTitle(R.string.atm_locator_title);
    }

    /** Shows the action bar again with the locator's own title (the filter screen had replaced it). */
    @Override
    public void resetActionBar() {
        super.resetActionBar();
        resetActionBarTitle();
    }

    /**
     * Method for implementing loadfinished
     *
     * @param loader cursor loader argument
     * @param cursor cursor argument
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Logger.debug(TAG, "onLoadFinished() START");

        String contactData;
        if (cursor != null) {
            // Only the first row of the picked contact is read, so a contact with several postal
            // addresses searches by the first one the provider returns.
            cursor.moveToFirst();
            // Uses the single formatted-address column. If the picked row has no such column, no
            // search starts and the current results stay on screen.
            int index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
            if (index != -1) {
                contactData = cursor.getString(index);
                Logger.debug(TAG, "Contacts data = " + contactData);
                query = contactData;
                if (searchView != null) {
                    searchView.setQuery(query, false);
                    searchView.clearFocus();
                }
                searchType = 3;
                // Text searches pass -1 for both coordinates together with the query string.
                // Location searches pass real coordinates with an empty query.
                AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(-1.0, -1.0, query, 20, filter);
                // searchMode picks which dialog onEmptyResults shows. A contact search gets an OK
                // button that clears the list.
                searchMode = AtmSearchType.CONTACT_SEARCH;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(taskFragment, "TaskFragment");
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                if (!isProgressDialogShowing()) {
                    showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message_contacts));
                }
            } else {
                Logger.debug(TAG, "ColumnIndex is -1, operation FAILED");
            }

        } else {
            Logger.debug(TAG, "Cursor is null, operation FAILED");
        }
        Logger.debug(TAG, "onLoadFinished() END");
    }

    /**
     * Method to handling the ActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult() START");
        // Request codes 1 and 2 come back from the location-settings screen opened by
        // showAlertDialog. Code 1 follows a search prompt and code 2 a directions prompt.
        if ((requestCode == 1) || (requestCode == 2)) {
            Logger.debug(TAG, "onActivityResult() :: location settings call back");
            LocationManager locManager = (LocationManager) getSystemService(
                    Context.LOCATION_SERVICE);
            if ((locManager != null) && locManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || (locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                String message = "";
                if (requestCode == 1) {
                    message = getString(R.string.atm_activity_wait_for_location_prompt_for_search);
                } else {
                    message = getString(R.string.atm_activity_wait_for_location_prompt_for_directions);
                }
                dismissAlertDialog();
                // The follow-up dialog reuses the incoming request code so that a later positive
                // click reports the same origin.
                showAlertDialog(message, "OK", "", "", false, null, requestCode).show();
            }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 3)) {
            if (data != null) {
                if (data.getData() != null) {
                    Bundle args = new Bundle();
                    args.putString("PickupContacts", data.getData().toString());
                    // Loader id 1 with the contact URI under "PickupContacts". onCreateLoader
                    // reads that key back.
                    getSupportLoaderManager().restartLoader(1, args, this);
                    // Drops any search still pending so its result cannot arrive after the contact
                    // search begins.
                    AtmTaskFragment taskFragment = (AtmTaskFragment) getSupportFragmentManager().findFragmentByTag("TaskFragment");
                    if (taskFragment != null) {
                        AtmUtilities.removeFragmentByTag("TaskFragment", AtmActivity.this);
                    }
                }
            }
        } else if ((requestCode == 9000) && (resultCode != Activity.RESULT_OK)) {
            // Play services could not be made available
            Toast.makeText(this, "Google Play services is disabled", Toast.LENGTH_LONG).show();
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 2000)) {
            handleDetailResult(data);
        }
        Logger.debug(TAG, "onActivityResult() END");
    }

    /**
     * Closes the filter fragment if it is showing, otherwise goes back
     */
    @Override
    public void onBackPressed() {
        // While the filter is open, Back only closes it and restores the list and map. It does not
        // leave the activity.
        if (getSupportFragmentManager().findFragmentByTag("FilterFragment") != null) {
            Logger.debug(TAG, "onOptionsItemSelected() fragment is running");
            AtmUtilities.removeFragmentByTag("FilterFragment", AtmActivity.this);
            // Showing my Current Location and Map
            ((RelativeLayout) findViewById(R.id.atm_list_and_map_wrapper)).setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Interface implementation for GoogleApiCLient callback
     * triggered on when the GoogleApiClient is connected successfully
     *
     * @param bundle bundle argument
     */
    @Override
    public void onConnected(Bundle bundle) {
        Logger.debug(TAG, "onConnected() START");

        if (googleApiClient != null) {
            // Without location permission this returns before the initial search.
            // awaitingInitialLocation stays true, so the next connection tries again.
            if (PermissionChecker.INSTANCE.checkPermissionStatus(this, PermissionGroup.LOCATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The fused provider hands the last location to this (the main) thread: it is taken when it comes.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> onLastLocation(location));
        } else {
            onLastLocation(lastLocation);
        }
    }

    /**
     * The device's last location, once connected
     */
    private void onLastLocation(Location location) {
        lastLocation = location;
        // The first connection after onCreate starts the initial nearby search. Later
        // reconnections from onResume only refresh lastLocation.
        if (awaitingInitialLocation) {
            if (lastLocation != null) {
                Logger.debug(TAG, "Location is not null location = " + lastLocation.toString());
                // When there is no network, the error is shown and the method returns early,
                // leaving awaitingInitialLocation true for a later retry.
                if (!ApiClient.isNetworkConnected()) {
                    showError(ServiceError.connectionError(), null);
                    return;
                }
                searchType = 1;
                AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(lastLocation.getLatitude(), lastLocation.getLongitude(), "", 20, filter);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(taskFragment, "TaskFragment");
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                searchMode = AtmSearchType.CURRENT_LOCATION;
                Logger.debug(TAG, "stopping the dialog");
                // The old progress dialog is dismissed before the new one is shown, so only one
                // stays on screen.
                dismissProgressDialog();
                showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message));

                Logger.debug(TAG, "Task Fragment created");
            } else {
                Logger.debug(TAG, "Task Fragment is NOT created as Location is NULL");
                LocationManager locManager = (LocationManager) getSystemService(
                        Context.LOCATION_SERVICE);

                if (locManager != null) {
                    // The settings prompt is skipped once the user has ticked its checkbox, which
                    // turns off shouldShowLocationPrompt.
                    if (AtmUtilities.shouldShowLocationPrompt(this)) {
                        if ((!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) && (!locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                            if ((alertDialog != null) && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                                alertDialog = null;
                            }
                            Logger.debug(TAG, "presentATMAlertDialog location settings");
                            showAlertDialog(getString(R.string.atm_activity_enable_gps_prompt), getString(R.string.atm_activity_enable_gps_positive_text), getString(R.string.cancel), android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, true, getString(R.string.atm_activity_location_check_box_text), 1).show();


                        }
                    }
                }
            }
            // Reached only when no early return happened. From here the initial search is
            // attempted only once.
            awaitingInitialLocation = false;
        }
        Logger.debug(TAG, "onConnected() END");
    }



    /**
     * Interface implementation for GoogleApiCLient callback
     */
    @Override
    public void onConnectionFailed(ConnectionResult arg) {
        Logger.debug(TAG, "onConnectionFailed() START");
        // A resolvable failure opens the Play services resolution screen. Its result returns under
        // request code 9000.
        if (arg.hasResolution()) {
            try {
                arg.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException exception) {
                Logger.error("Exception", exception.getMessage(), exception);
            }
        } else {
            // If no resolution is available, display a dialog to the user with the error.
            AtmUtilities.showPlayServicesErrorDialog(arg.getErrorCode(), this);
        }
        Logger.debug(TAG, "onConnectionFailed() END");
    }

    /**
     * Interface implementation for GoogleApiCLient callback
     */
    @Override
    public void onConnectionSuspended(int arg) {

        if (googleApiClient != null) {
            Logger.debug(TAG, "mGoogleApiClient!null");
            // Reconnecting after a suspension runs onConnected again.
            googleApiClient.connect();
        }
    }

    /**
     * Sets up the activity
     *
     * @param savedInstanceState - Bundle - instance state saved from previous activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate() START");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atm_activity);
        // set "Find ATMs" title
        setTitle(R.string.atm_locator_title);
        // Initializing the adapter
        adapter = new AtmListAdapter(this, null, 0);

        // In web mode the activity opens the browser and finishes. listView is never bound, so the
        // adapter is not attached below.
        if (StringUtils.shouldUseWebZalroTec()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.bank.example/bank/find-atms/"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                // finish is called only when a browser can handle the intent. Otherwise an empty
                // screen stays.
                finish();
            }
        } else {
            // The default filter has all three options set to true. The filter screen changes it
            // later.
            filter = new AtmSearchFilter(true, true, true);
            // Tells onConnected to run the first search once the location client connects.
            awaitingInitialLocation = true;

            //Contains Header and list
            listView = (ListView) findViewById(R.id.atm_fragment_base_list_view_options);
            listView.setHeaderDividersEnabled(true);
            listView.setOnItemClickListener(itemClickListener);

            // Initializing the footer components
            findViewById(R.id.atm_activity_footer_my_location_button).setOnClickListener(myLocationClickListener);


            // Setting the contacts click listener to the button
            findViewById(R.id.atm_activity_list_view_header_image_button_contacts).setOnClickListener(contactsClickListener);

            //permissions work
            requestLocationPermission();
        }
        Logger.debug(TAG, "onCreate() END");
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        populateOptionsMenu2(menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Interface implementation callback for locationChanged
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        Logger.debug(TAG, "onLocationChanged() START");
        if ((query == null) && (lastLocation != null)) {
            Logger.debug(TAG, "query is null" + lastLocation.distanceTo(location));
        }
        // A new search starts only when no text query is active and the device has moved more than
        // 50 metres, as measured by distanceTo. The search is centred on lastLocation.
        if ((query == null) && (location != null) && (lastLocation != null) && (lastLocation.distanceTo(location) > 50)) {
            Logger.debug(TAG, "distance " + (lastLocation.distanceTo(location) > 50));
            dismissProgressDialog();
            if (searchView != null) {
                searchView.setQuery("", false);
                searchView.clearFocus();
            }
            dismissAlertDialog();
            lastLocation = location;
            searchType = 1;
            AtmTaskFragment taskFragment = AtmTaskFragment.newInstance(lastLocation.getLatitude(), lastLocation.getLongitude(), "", 20, filter);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(taskFragment, "TaskFragment");
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message));
        }
        Logger.debug(TAG, "onLocationChanged() END");
    }

    /**
     * Method to handle the intent during search
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent() START");
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            Logger.debug(TAG, "Search query = " + query);
            AtmTaskFragment taskFragment = (AtmTaskFragment) getSupportFragmentManager().findFragmentByTag("TaskFragment");
            if (taskFragment != null) {
                AtmUtilities.removeFragmentByTag("TaskFragment", AtmActivity.this);
            }

            searchMode = AtmSearchType.ADR_ZIP_SEARCH;
            searchType = 2;
            // searchView is set up in onResume, so this relies on the activity having resumed
            // before a search intent arrives.
            searchView.setQuery(query, false);
            // Address and zip searches use -1 coordinates and send the typed query.
            taskFragment = AtmTaskFragment.newInstance(-1.0, -1.0, query, 20, filter);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(taskFragment, "TaskFragment");
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            if (!isProgressDialogShowing()) {
                showProgressDialog(false, getString(R.string.atm_activity_search_request_wait_message_adr_zip));
            }
            if (searchView != null) {
                searchView.clearFocus();
            }
        }
        Logger.debug(TAG, "onNewIntent() END");
    }

    /**
     * Overloaded method to handle the options item selected
     *
     * @param item MenuItem object
     * @return false or true Boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag("FilterFragment");

        switch (item.getItemId()) {
            case android.R.id.home:
                if (filterFragment != null) {
                    Logger.debug(TAG, "onOptionsItemSelected() fragment is running");
                    AtmUtilities.removeFragmentByTag("FilterFragment", AtmActivity.this);
                    // Showing my Current Location and Map
                    ((RelativeLayout) findViewById(R.id.atm_list_and_map_wrapper)).setVisibility(View.VISIBLE);
                    invalidateOptionsMenu();
                } else {
                    // Home with no filter open leaves the activity directly.
                    super.onBackPressed();
                }
                return true;

            // Every other item is reported as handled. Filter clicks are consumed by their own
            // listener.
            default:
                return true;
        }
    }

    /**
     * Overrided method for pausing the app
     */
    @Override
    public void onPause() {
        // Always call the superclass method first
        super.onPause();
        Logger.debug(TAG, "onPause() START");
        if (googleApiClient != null) {
            Logger.debug(TAG, "mGoogleApiClient!null");
            // The client disconnects on pause and connects again in onResume, which calls
            // onConnected each time the activity returns.
            googleApiClient.disconnect();
        }

        if (isProgressDialogShowing()) {
            dismissProgressDialog();
            Logger.debug(TAG, "Progress dialog is dismissed");
        }

        Logger.debug(TAG, "onPause() END");
    }

    /**
     * Clears the menu while the filter is showing, otherwise switches to the map view when requested
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.debug(TAG, "onPrepareOptionsMenu start");
        Fragment filterFragment = getSupportFragmentManager().findFragmentByTag("FilterFragment");

        if (filterFragment != null) {
            Logger.debug(TAG, "onOptionsItemSelected() filter fragment fragment is running");
            menu.clear();
            setTitle(R.string.atm_filter_title);
        } else {
            Menu menuToModify = optionsMenu;
            if (menuToModify != null) {
                // Reuses the menu stored on first inflation so the spinner and its listener are
                // not inflated twice.
                menu = menuToModify;
            } else {
                populateOptionsMenu2(menu);
            }
            //Show the current location and map view after filter

            Logger.debug(TAG, "onPrepareOptionsMenu showMapView status " + showMapView);
            // showMapView is a one-shot request from the detail screen's "view map" button. It is
            // reset here after switching the spinner.
            if (showMapView) {
                showMapView = false;
                MenuItem vItem = menu.findItem(R.id.atm_view);
                Spinner spinner = MenuItemCompat.getActionView(vItem).findViewById(R.id.atm_spinner);
                Logger.debug(TAG, "onPrepareOptionsMenu setting the selection to map view" + spinner.getSelectedItemPosition());
                // Index 1 is the map entry because populateOptionsMenu2 lists the list view first
                // and the map view second.
                spinner.setSelection(1);
                spinnerTextView.setText(R.string.atm_map_view);
            }

        }
        Logger.debug(TAG, "onPrepareOptionsMenu end");
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * manages the permission of the start up applicaton
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug(TAG, "onRequestPermissionsResult() START");
        if (requestCode == PermissionGroup.LOCATIONS.getRequestCode()) {
            // On grant, the location callback reloads results. Denial is left to PermissionHelper.
            PermissionHelper.handlePermissionResult(this, PermissionGroup.LOCATIONS, grantResults, () -> onLocationPermissionGranted(), null, true);
        } else if (requestCode == PermissionGroup.READ_CONTACTS.getRequestCode()) {
            PermissionHelper.handlePermissionResult(this, PermissionGroup.READ_CONTACTS, grantResults, () -> onContactsPermissionGranted(), null, true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        Logger.debug(TAG, "onRequestPermissionsResult() END");
    }

    /**
     * Manages the activity life cycles
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume() START");
        // The map, location client and search view are set up here, not in onCreate, so each
        // resume sets them up again. The map and client are only created while still null.
        setUpMapIfNeeded2();
        // Initializing location client
        setUpLocationClientIfNeeded2();
        // initlize the searchview
        setUpSearchView2();

        if (googleApiClient != null) {
            Logger.debug(TAG, "mGoogleApiClient!null");
            googleApiClient.connect();
        }

        if (adapter != null) {
            int index = adapter.getSelectedPosition();
            if ((listView != null) && (adapter != null) && (index >= 0)) {
                listView.smoothScrollToPosition(index);
            }
        }


        // A pending progress state is cleared. Otherwise an error saved by onEmptyResults is shown
        // once and then cleared.
        if (progressShown) {
            Logger.debug(TAG, "Progress dialog is shown");
            dismissProgressDialog();
            progressShown = false;
        } else if (errorShown) {
            Logger.debug(TAG, "Error dialog is shown");
            errorShown = false;
            AlertDialog errorDialog = showAlertDialog(errorMessage, "", "", "", false, null, -1);
            errorDialog.show();
        }

        // selectedAtm only lives from a detail result until the next resume.
        if (selectedAtm != null) {
            selectedAtm = null;
        }

        if (searchView != null) {
            searchView.clearFocus();
        }

        AnalyticsTracker.getInstance().trackState("Details", "Find ATMs", "");
        Logger.debug(TAG, "onResume() END");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
