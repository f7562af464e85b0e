package com.dralevan.MobileBanking.atm.utilities;

import com.google.android.gms.location.LocationRequest;

public class AtmConstants {

	// Log Tag
	public static final String LOG_TAG                               = "Ally:ATM";
	
	/**
	 * Milliseconds between location updates.
	 */
	public static final int LOCATION_INTERVAL                        = 5000;
	/**
	 * 5000 / 300 by integer division gives 16 ms, so the fastest interval is far below the normal
	 * one.
	 */
	public static final int LOCATION_FASTEST_INTERVAL                = LOCATION_INTERVAL / 300;
	/**
	 * Meters; not applied to LOCATION_REQUEST below.
	 */
	public static final int LOCATION_SMALLEST_DISPLACEMENT           = 50;
	
	// a common LocationRequest
	public static final LocationRequest LOCATION_REQUEST             = LocationRequest.create()
			        															  .setInterval(LOCATION_INTERVAL)
			        															  .setFastestInterval(LOCATION_FASTEST_INTERVAL)
			        															  .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
			        	                                          ;

	// Request codes
	public static final int REQUEST_CODE_LOCATION_SETTINGS_FOR_SEARCH        = 1;
	public static final int REQUEST_CODE_LOCATION_SETTINGS_FOR_DIRECTION     = 2;
	public static final int REQUEST_CODE_CONTACTS_PICKUP                     = 3;
	
	/**
	 * Kept apart from the location and contacts request codes 1 to 3 so activity results can be
	 * told apart.
	 */
	public static final int REQUEST_CODE_ATM_FILTER                          = 1000;
	public static final int REQUEST_CODE_ATM_DETAILS                         = 2000;
	
	
	// shared preference file name and shared preference boolean flag to decide whether location prompt is to be shown or not
	public static final String SHARED_PREF_NAME                      = "AtmPreferences";
	public static final String SHARED_PREF_KEY_IS_SHOW_LOCATION_PROMPT = "LocationPrompt";
	/**
	 * The dots match any character, so 555-123-4567, 555.123.4567 and 555 123 4567 all match, each
	 * group captured.
	 */
	public static final String PHONE_NUMBER_PATTERN  = "(\\d{3}).(\\d{3}).(\\d{4})";
	public static final String MAP_URL              = "http://maps.google.com/maps?";
	
	// Loader Id
	public static final int LOADER_ID_PROCESS_PICKUP_CONTACT   = 1;
	
	// Key for filters selected list(filter types)
	public static final String FILTERS_SELECTED = "FiltersSelected";
	
	// Keys for Message , Positive, Negative Keys used for showing alert dialog
	public static final String KEY_MESSAGE             = "Message";
	public static final String KEY_CHECK_BOX_MESSAGE   = "CheckBoxMessage";
	public static final String KEY_IS_CHECK_BOX        = "CheckBox";
	public static final String KEY_POSITIVE            = "Positive";
	public static final String KEY_NEGATIVE            = "Negative";
	public static final String KEY_REQUEST_CODE        = "RequestCode";
	public static final String KEY_POSITIVE_ACTION     = "PositiveAction";
	
	//GOOGLE_PLAY_SERVICES_ERROR_REQUEST_CODE
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	
	//Key for existing filters list
	public static final String EXISTING_FILTERS = "existingFilters";
	
	//Key for Detail data for ATM Details Activity
	public static final String DETAILS_DATA = "atmDetailsData";
	
	//Key for marker of ATM selected
	public static final String ATM_MARKER_INDEX = "atmMarkerIndex";
	
	//ID for ATM details view
	public static final String ATM_DETAIL_VIEW_ID = "atmDetailViewId";
	
	//tag for task fragment
	public static final String TAG_TASK_FRAGMENT  = "TaskFragment";
	
	//tag for feedback 
	public static final String TAG_ATM_FEDDBACK_FRAGMENT = "AtmFeedbackFragment";
	
	//tag for filter fragment
	public static final String TAG_ATM_FILTER_FRAGMENT = "FilterFragment";
	
	//initial zoom on google map while map is build
	public static final float INITIAL_CAMERA_ZOOM = 14f;
	
	//zoom level on Atm details map
	public static final float ATM_DETAIL_CAMERA_ZOOM = 10f;
}
