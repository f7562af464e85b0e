/*
 * Shows one ATM's details and its map marker, and can open driving directions to it in Google
 * Maps. The ATM arrives as an intent extra in onCreate, which fills the text views. onResume asks
 * for the map asynchronously and draws the marker once it arrives, then connects a Play services
 * location client that onPause disconnects. The last known device location from that client
 * becomes the start point of the directions URL. The view-map button instead returns the ATM and
 * the clicked view's id to the caller and finishes.
 */
package com.dralevan.MobileBanking.atm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;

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
import com.google.android.gms.maps.model.MarkerOptions;

import app.bank.data.AtmLocation;
import app.bank.data.AtmSearchResponse;
import app.extensions.StringExtensionsKt;
import app.account.support.Logger;
import app.permission.PermissionChecker;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;

import kotlin.Unit;

/**
 * AtmDetailsActivity shows the details of the selected ATM and its position
 * on a map.
 */
@SuppressLint("MissingPermission")
public class AtmDetailsActivity extends BaseActivity implements
        AtmTaskFragment.AtmResultListener, LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "AtmDetailsActivity";

    /**
     * Request code handed to startResolutionForResult when a Play services connection failure has
     * a resolution.
     */
    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 9000;
    /**
     * Feature codes compared, as strings, with the matching ATM fields in populateDetails; each
     * match adds one label to the comma-separated feature line.
     */
    private static final String DETAIL_FEATURE_BANK_OWNED = "1";
    private static final String DETAIL_FEATURE_DRIVE_UP = "15";
    private static final String DETAIL_FEATURE_TWENTY_FOUR_HOUR = "1";
    private static final String DETAIL_FEATURE_WHEELCHAIR = "1";

    /**
     * The ATM being shown, read from the "atmDetailsData" extra; it stays null when the intent has
     * no extras, and populateDetails then leaves every view as inflated.
     */
    private AtmLocation atmInfo = null;

    private SupportMapFragment mapFragment = null;

    /**
     * Device position used as the directions start point; set by the fetchLastLocation success
     * callback and by onLocationChanged, and cleared in onDestroy.
     */
    private Location lastLocation = null;

    private GoogleMap googleMap = null;

    /**
     * The location-settings prompt currently built by launchDirections2, kept so a second prompt
     * can dismiss the first and onDestroy can close it.
     */
    private AlertDialog dialog = null;
    /**
     * Request code that the positive button passes to startActivityForResult; createAlertDialog
     * overwrites it on every call.
     */
    private int requestCode = -1;
    /**
     * Location client, created lazily only when Play services is available or when the location
     * permission result arrives; connected on resume and disconnected on pause.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Content shown again when the feedback fragment is closed by back or up navigation.
     */
    private RelativeLayout outerWrapper;
    /**
     * Builds a maps URL toward the given point and opens it in the Maps app. If lastLocation is
     * known, the URL has both start and destination. Otherwise it has only the destination, and,
     * if both location providers are off, a prompt to enable location is shown first. Failure to
     * resolve the Maps activity leads to an offer to download the app.
     */
    @SuppressLint("MissingPermission")
    private void launchDirections2(final double destLatitide,
            final double destLongitude) {
        Logger.debug(TAG, "AtmActivity : AtmIntercom : launchDirections() START");
        /*
         * If Google maps is not installed in the device the user is offered
         * to download it from Google play. If Google maps application is
         * installed then it is opened to show the direction from the user
         * current location to the selected ATM.
         */
        String url = "";
        // The permission request runs only once a client exists.
        if (googleApiClient != null) {

            PermissionHelper.requestPermissionFromActivity(this, PermissionGroup.LOCATIONS, () -> fetchLastLocation());
        }
		// lastLocation is read right after the request above; if the permission callback fills it
		// in later, this call still sees the old value and the URL has no start address.
		if(lastLocation!=null)
		{
			Logger.debug(TAG,"Location is available, So launching the directions  "+lastLocation.getLatitude()+"  "+lastLocation.getLongitude()+"  "+destLatitide+"  "+destLongitude);
			// Example: lastLocation 40.0,-74.0 and destination 40.5,-73.9 give the query
			// saddr=40.0,-74.0&daddr=40.5,-73.9.
			url="http://maps.google.com/maps?saddr="+lastLocation.getLatitude()+","+lastLocation.getLongitude()+"&daddr="+destLatitide+","+destLongitude;
		}
		else
		{
			Logger.debug(TAG,"Location is not available");
			// With no known position only the destination is sent, for example daddr=40.5,-73.9.
			url="http://maps.google.com/maps?daddr="+destLatitide+","+destLongitude;
			LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

			// The prompt to open location settings is shown only when both the GPS and network
			// providers are off; if either is on, nothing is shown and the URL with only the
			// destination is still launched.
			if (locationManager != null && !locationManager.isProviderEnabled(
					LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(
					LocationManager.NETWORK_PROVIDER)) {
				// A prompt still on screen from an earlier tap is closed first, so at most one
				// such dialog is held in the field.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				Logger.debug(TAG,"presentATMAlertDialog location settings");
				// Create the dialog
				dialog = createAlertDialog(getString(R.string.atm_activity_enable_gps_prompt),
						getString(R.string.atm_activity_enable_gps_positive_text),
						getString(R.string.cancel), Settings.ACTION_LOCATION_SOURCE_SETTINGS, true,
						getString(R.string.atm_activity_location_check_box_text), 2);
				// Display the dialog
				dialog.show();
			}
		}

		// Expected URI  format:
		// http://maps.google.com/maps?saddr=20.344,34.34&daddr=20.5666,45.345
		// source location format -saddr=latitude,longitude &destination location format -daddr=latitude, longitude
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));


		// Pins the intent to the Google Maps activity; if that app is absent, resolveActivity
		// returns null and the offer to download Maps is shown.
		intent.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		Logger.debug(TAG,"AtmActivity : AtmIntercom : launchDirections() startActivity(intent)");
		try {
			// startActivity runs only when a handler exists; otherwise the catch below offers
			// to download Maps.
			if(intent.resolveActivity(getPackageManager()) != null)
				startActivity(intent);
			else
				throw new ActivityNotFoundException();
		} catch (ActivityNotFoundException activityNotFoundException) {

			Logger.debug(TAG,
					"No Google maps app found on the device.");

			// Shown both when resolveActivity finds no handler and when startActivity throws; the
			// positive answer goes to openPlayStore and the negative one does nothing.
			showAlert(
					getString(R.string.no_application_found),
					getString(R.string.download_from_market),
					getString(R.string.yes_please),
					getString(R.string.no_thanks),
					(dialog, which) -> openPlayStore(dialog, which),
					null);

		}
		Logger.debug(TAG, "AtmActivity : AtmIntercom : launchDirections() END");
    }

    /**
     * Fills the detail views from atmInfo; the argument is read only for the type title, and the
     * two are the same object when called from onCreate. Name, distance and address are skipped
     * when null or equal, ignoring case, to the text "null", so the layout's own text stays.
     */
    private void populateDetails(final AtmLocation info) {
        if (atmInfo != null) {
            // Populating name
            if ((atmInfo.getName() != null)
                    && (!atmInfo.getName().equalsIgnoreCase("null"))
                    && (atmInfo.getName().length() > 0)) {
                ((TextView) findViewById(R.id.atm_details_text_view_vendor_value))
                        .setText(atmInfo.getName());
            }
            // Populating distance
            if ((atmInfo.getDistance() != null)
                    && (!atmInfo.getDistance().equalsIgnoreCase("null"))) {

                ((TextView) findViewById(R.id.atm_details_text_view_distance_value))
                        .setText(atmInfo
                                .getDistance()
                                + " "
                                + getString(R.string.atm_activity_list_view_distance_miles_suffix));
            }
            // Populating address
            if ((atmInfo.getAddress() != null)
                    && (!atmInfo.getAddress().equalsIgnoreCase("null"))) {
                // The street line is always used; the second line is added only when city, state
                // and zip are all non-null, giving "<address>\n<city>, <state> <zip>".
                StringBuilder builder = new StringBuilder(atmInfo.getAddress());
                if ((atmInfo.getCity() != null) && (atmInfo.getState() != null)
                        && (atmInfo.getZip() != null)) {
                    builder.append("\n");
                    builder.append(atmInfo.getCity());
                    builder.append(", ");
                    builder.append(atmInfo.getState());
                    builder.append(" ");
                    builder.append(atmInfo.getZip());
                }
                ((TextView) findViewById(R.id.atm_details_text_view_address_value))
                        .setText(builder.toString());
            }
            // Type of location
            if ((atmInfo.getOwnerName() != null)
                    && (atmInfo.getOwnerName().equalsIgnoreCase("ALLPOINT"))) {
                ((TextView) findViewById(R.id.atm_details_text_view_type_value))
                        .setText(AtmUtilities.formatTitle(info
                                .getType(), this));
            } else {
                ((TextView) findViewById(R.id.atm_details_text_view_type_value))
                        .setText(atmInfo.getType());
            }

            // Feature labels are joined with ", " only between entries. For example, a 24-hour ATM
            // that is also drive-up yields "<twenty-four label>, <drive-up label>", and one
            // matching nothing yields an empty builder.
            StringBuilder builder = new StringBuilder();
            if (atmInfo.getAvailabilityCode().equals(
                    DETAIL_FEATURE_TWENTY_FOUR_HOUR)) {
                builder.append(getString(R.string.atm_details_feature_twenty_four));
            }
            if (atmInfo.getBankOwned().equals(DETAIL_FEATURE_BANK_OWNED)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(getString(R.string.atm_details_feature_bank_owned));
            }
            if (atmInfo.getLocationCode()
                    .equals(DETAIL_FEATURE_DRIVE_UP)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(getString(R.string.atm_details_feature_drive_up));
            }
            if (atmInfo.getWheelchairAccessible().equals(
                    DETAIL_FEATURE_WHEELCHAIR)) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(getString(R.string.atm_details_feature_wheel_chair_accessible));
            }
            // With no matching feature the whole feature row is hidden rather than showing an
            // empty value.
            if (builder.length() == 0) {
                findViewById(R.id.atm_details_text_view_feature_wrapper)
                        .setVisibility(View.GONE);
            } else {
                findViewById(R.id.atm_details_text_view_feature_wrapper)
                        .setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.atm_details_text_view_feature_value))
                        .setText(builder);
            }
            // The extra details row is shown only for types whose text begins with "ATM"; every
            // other type hides it.
            if (!atmInfo.getType().startsWith("ATM")) {
                findViewById(R.id.atm_details_text_view_details_wrapper)
                        .setVisibility(View.GONE);
            } else {
                findViewById(R.id.atm_details_text_view_details_wrapper)
                        .setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.atm_details_text_view_details_value))
                        .setText(StringExtensionsKt.fromHtml2(getString(R.string.atm_details_details_key_value)));
            }
        }
    }

    /**
     * Builds, but does not show, an app-titled dialog. Empty button text leaves that button out.
     * Setting checkBox adds a check box whose ticked state, on either button, turns the location
     * prompt off through AtmUtilities. The request value is stored in the requestCode field for
     * the positive button's startActivityForResult.
     */
    private AlertDialog createAlertDialog(String message, String positiveButtonText, String negativeButtonText,
                                          final String intentToStart, final boolean checkBox, String checkBoxText, final int request) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        requestCode = request;
        // setMessage returns the same builder, so create on mdialog includes the view and buttons
        // added after this line.
        final AlertDialog.Builder mdialog = builder.setMessage(message);

        // The check box is always created because both click lambdas capture it, but it is placed
        // in the dialog only when checkBox is set.
        final CheckBox alertCheckBox = new CheckBox(this);
        if (checkBox) {
            builder.setView(alertCheckBox);
            alertCheckBox.setText(checkBoxText);
        }

        if (!positiveButtonText.isEmpty()) {
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> AtmDetailsActivity.this.onPositiveClick(intentToStart, checkBox, alertCheckBox, dialog, which));
        }

        if (!negativeButtonText.isEmpty()) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> onNegativeClick(checkBox, alertCheckBox, dialog, which));
        }

        Logger.debug(TAG, "AlertDialogFragment : onCreateDialog() END");

        return mdialog.create();
    }

    /**
     * Creates the location client only when AtmUtilities reports Play services as available and
     * none exists yet, then connects any existing client not already connected. When Play services
     * is missing and no client was built earlier, nothing happens.
     */
    private void setUpLocationClientIfNeeded3() {

        Logger.debug(TAG, "AtmActivity : setUpLocationClientIfNeeded() START");

		/*
         * If Google Play Services is available, create a GoogleApiClient
		 */
        if (AtmUtilities.checkGooglePlayServices(this)) {
            if (this.googleApiClient == null) {
                Logger.debug(TAG,
                        "AtmActivity : setUpLocationClientIfNeeded() Location client is created");
                createLocationClient();
            }
        }
        // This also reconnects a client that onPause disconnected, since onResume calls this
        // method each time.
        if (googleApiClient != null) {
            if (!googleApiClient.isConnected())
                googleApiClient.connect();
        }
        Logger.debug(TAG, "AtmActivity : setUpLocationClientIfNeeded() END");
    }

    /**
     * Looks up the map fragment and, while no map has been received, registers onMapReady for the
     * asynchronous map callback.
     */
    private void setUpMapIfNeeded3() {

        Logger.debug(TAG, "AtmActivity : setUpMapIfNeeded() START");

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_detail);
        if (googleMap == null) {
            if (mapFragment != null) {
                mapFragment.getMapAsync(googleMap -> AtmDetailsActivity.this.onMapReady(googleMap));
            }
        }

        Logger.debug(TAG, "AtmActivity : setUpMapIfNeeded() END");
    }

    /**
     * Replaces whatever is on the map with one marker for the given ATM and moves the camera onto
     * it. This does nothing until onMapReady has stored the map, which is why onMapReady calls it
     * again.
     */
    private void showAtmOnMap(final AtmLocation atms) {
        if (googleMap != null) {
            // Creating the marker
            MarkerOptions markerOptions = new MarkerOptions();
            // The title of the marker will be the name of the ATM
            markerOptions.title(atms.getName());
            Bitmap bitmap = null;
            // One icon is used when the owner name equals "ALLPOINT" ignoring case, and the plain
            // location icon for every other owner.
            if ((atms.getOwnerName() != null)
                    && (atms.getOwnerName()
                    .equalsIgnoreCase("ALLPOINT"))) {
                // The label is one-based: a sort order of 0 prints "1" on the icon.
                bitmap = AtmUtilities.createMarkerIcon(
                        AtmDetailsActivity.this, R.drawable.ic_location_green
                        ,
                        String.valueOf(atms.getSortOrder() + 1));
            } else {
                bitmap = AtmUtilities.createMarkerIcon(
                        AtmDetailsActivity.this,
                        R.drawable.ic_location,
                        String.valueOf(atms.getSortOrder() + 1));
            }
            BitmapDescriptor bitmapDescriptor = null;
            // When no bitmap was produced no icon is set, and the map draws its default marker.
            if (bitmap != null) {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            }
            if (bitmapDescriptor != null) {
                markerOptions.icon(bitmapDescriptor);
            }
            markerOptions.snippet(atms.getAddress());
            markerOptions.position(new LatLng(atms.getLatitude(), atms
                    .getLongitude()));
            // Clearing first keeps a single marker when this runs on each resume and again from
            // onMapReady.
            googleMap.clear();
            googleMap.addMarker(markerOptions);
            CameraPosition mCamera = googleMap
                    .getCameraPosition();
            LatLng newPush = new LatLng(atms.getLatitude(), atms
                    .getLongitude());
            // Zoom is fixed at 10, while the current tilt and bearing are kept, so a rotated or
            // tilted view stays that way.
            CameraPosition newcameraPosition = new CameraPosition(newPush,
                    10, mCamera.tilt, mCamera.bearing);
            googleMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(newcameraPosition));

        }

    }

    /**
     * Builds the location client with this activity as connection and failure callback, only when
     * none exists; connecting is left to setUpLocationClientIfNeeded3.
     */
    private synchronized void createLocationClient() {
        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Returns Unit so it can be passed as the permission-granted callback; lastLocation is set
     * when the location comes.
     */
    private Unit fetchLastLocation() {
        // The fused provider hands the last location to this (the main) thread: it is taken when it comes.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> lastLocation = location);
        return Unit.INSTANCE;
    }

    /**
     * Opens the Play store listing for Maps only when some app can handle the view intent;
     * otherwise the tap has no effect.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
        if(intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);
    }

    /**
     * Shared handler for the two buttons wired in onCreate. The directions button launches
     * directions to atmInfo. Any other view, here the view-map button, returns RESULT_OK with the
     * clicked id and the ATM to the caller and finishes.
     */
    private void onButtonClick(View view) {
        if (view.getId() != R.id.atm_details_button_dirctions) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("atmDetailViewId", view.getId());
            returnIntent.putExtra("atmDetailsData", atmInfo);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {

            launchDirections2(atmInfo.getLatitude(), atmInfo.getLongitude());
        }
    }

    /**
     * Ticking the box before confirming turns the location prompt off. Then the given intent
     * action, here the location source settings, is started for a result. An empty action skips
     * both.
     */
    private void onPositiveClick(String action, boolean checkBox, CheckBox alertCheckBox, DialogInterface dialog, int which) {
        if (!action.isEmpty()) {
            if (checkBox) {
                if (alertCheckBox.isChecked()) {
                    AtmUtilities.setLocationPromptEnabled(this, false);
                }
            }
            // The code used is whatever the most recent createAlertDialog stored, 2 for the
            // settings prompt.
            startActivityForResult(new Intent(action), requestCode);
        }
    }

    /**
     * Cancelling only records the check box choice; no settings screen is opened.
     */
    private void onNegativeClick(boolean checkBox, CheckBox alertCheckBox, DialogInterface dialog, int which) {
        if (checkBox) {
            if (alertCheckBox.isChecked()) {
                AtmUtilities.setLocationPromptEnabled(this, false);
            }
        }
    }

    /**
     * Stores the map delivered by getMapAsync, turns on every gesture, the compass and the
     * my-location button, and hides the zoom buttons. It then draws the ATM marker, which the
     * earlier showAtmOnMap call in onResume could not do without a map.
     */
    private void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (this.googleMap != null) {
            UiSettings uiSettings = this.googleMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setAllGesturesEnabled(true);
                uiSettings.setCompassEnabled(true);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setRotateGesturesEnabled(true);
                uiSettings.setScrollGesturesEnabled(true);
                uiSettings.setTiltGesturesEnabled(true);
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setZoomGesturesEnabled(true);
            }
            // show marker for this ATM
            showAtmOnMap(atmInfo);
        }
    }

    /**
     * While the feedback fragment tagged "AtmFeedbackFragment" is attached, back removes it and
     * restores the details title and content; only when it is absent does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment feedbackFragment = getSupportFragmentManager()
                .findFragmentByTag("AtmFeedbackFragment");

        if (feedbackFragment != null) {
            Logger.debug(TAG,
                    "AtmActivity : onOptionsItemSelected() fragment is running");
            // removing the fragment instance from layout
            AtmUtilities.removeFragmentByTag(
                    "AtmFeedbackFragment", this);

            setTitle(R.string.atm_details_title);// show the actionbar title
            outerWrapper.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads the last location once connected, but only if the location permission is already
     * granted; otherwise lastLocation stays as it was until launchDirections2 requests the
     * permission.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if (googleApiClient != null) {
            if (PermissionChecker.INSTANCE.checkPermissionStatus(this,
                    PermissionGroup.LOCATIONS) == PackageManager.PERMISSION_GRANTED) {
                fetchLastLocation();
            }


        }
    }

    /**
     * A failure with a resolution starts Play services' fix-up screen using
     * REQUEST_CODE_RECOVER_PLAY_SERVICES; a failure to send that intent is only logged. Any other
     * failure shows the Play services error dialog for its error code.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.debug(TAG, "AtmActivity : onConnectionFailed() START");

        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this,
                        REQUEST_CODE_RECOVER_PLAY_SERVICES);
            } catch (IntentSender.SendIntentException e) {
                Logger.error("Exception", e.getMessage(), e);
            }
        } else
            AtmUtilities.showPlayServicesErrorDialog(result.getErrorCode(),
                    this);

        Logger.debug(TAG, "AtmActivity : onConnectionFailed() END");

    }

    /**
     * Reconnects immediately whenever the connection is suspended, whatever the cause.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        if (googleApiClient != null) {
            Logger.debug(TAG, "mGoogleApiClient!null");
            googleApiClient.connect();
        }

    }

    /**
     * Reads the ATM from the launching intent and fills the views before the click listeners are
     * attached. outerWrapper is looked up last, so back or up handling relies on onCreate having
     * finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.atm_activity_details);
        setTitle(getString(R.string.atm_details_title));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            atmInfo = (AtmLocation) extras.get("atmDetailsData");
        }
        populateDetails(atmInfo);
        findViewById(R.id.atm_details_button_dirctions)
                .setOnClickListener(clickListener);
        findViewById(R.id.atm_details_button_view_map)
                .setOnClickListener(clickListener);

        outerWrapper = (RelativeLayout) findViewById(R.id.atm_details_wrapper_outer);
        Logger.debug(TAG, "AtmDetailsDialogFragment : onCreateView() END");
    }

    /**
     * Releases the held views, map and client, closing the settings prompt if it is still visible.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        atmInfo = null;
        mapFragment = null;
        lastLocation = null;
        googleMap = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        outerWrapper = null;
        googleApiClient = null;
        clickListener = null;

    }

    /**
     * One listener for both buttons, routing by view id in onButtonClick; onDestroy sets it to
     * null.
     */
    private View.OnClickListener clickListener = view -> onButtonClick(view);

    @Override
    public void onEmptyResults(AtmSearchResponse atmResponse) {
        // Nothing to do here.

    }

    /**
     * A null location is ignored, so the previous fix stays available for directions.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
        }

    }

    /**
     * Handles every menu item the same way and always returns true. With the feedback fragment
     * present it closes that fragment; otherwise it navigates up to the parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment feedbackFragment = getSupportFragmentManager()
                .findFragmentByTag("AtmFeedbackFragment");
        if (feedbackFragment != null) {
            Logger.debug(TAG,
                    "AtmActivity : onOptionsItemSelected() fragment is running");
            // removing the fragment instance from layout
            AtmUtilities.removeFragmentByTag(
                    "AtmFeedbackFragment", this);

            setTitle(R.string.atm_details_title);// show the actionbar title
            outerWrapper.setVisibility(View.VISIBLE);

        } else {
            Logger.debug(TAG,
                    "AtmActivity : onOptionsItemSelected() fragment is not running");
            NavUtils.navigateUpFromSameTask(this);
        }
        return true;
    }

    /**
     * Disconnecting here and reconnecting in onResume keeps the client connected only while the
     * activity is in the foreground. A progress dialog left open by BaseActivity is also
     * dismissed.
     */
    @Override
    public void onPause() {

        super.onPause();

        Logger.debug(TAG, "ATMDetailsActivity : onPause() START");

        if (googleApiClient != null) {
            Logger.debug(TAG, "mGoogleApiClient!null");

            googleApiClient.disconnect();

        }

        if (isProgressDialogShowing()) {
            dismissProgressDialog();
            Logger.debug(TAG, "Progress dialog is dismissed");
        }
        Logger.debug(TAG, "ATMDetailsActivity : onPause() END");
    }

    /**
     * Only request code 2 is handled here; every other code goes to BaseActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        Logger.debug(TAG,
                "AtmActivity : onRequestPermissionsResult() START");
        switch (requestCode) {
            case 2:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The client is only built here, not connected; the next
                    // setUpLocationClientIfNeeded3 call from onResume connects it.
                    if (googleApiClient == null) {
                        googleApiClient = new GoogleApiClient.Builder(this)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
                    }
                }
                break;

            default:
                // For all other permission requests the super method is called
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }

        Logger.debug(TAG, "AtmActivity : onRequestPermissionsResult() END");
    }

    @Override
    public void onResultsReceived(AtmSearchResponse atmResponse) {
        // Nothing to do here
    }

    /**
     * The map is requested before showAtmOnMap so that, on later resumes when the map is already
     * stored, the marker is redrawn at once. On the first resume onMapReady draws it. The location
     * client is connected last.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpMapIfNeeded3();
        showAtmOnMap(atmInfo);
        setUpLocationClientIfNeeded3();
    }
}
