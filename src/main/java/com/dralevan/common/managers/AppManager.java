/*
 * Holds one process-wide set of feature managers that all share a single BankingConnection. It
 * also offers static helpers for information dialogs, calling the call centre, opening a browser
 * and mapping error codes to APIError objects. initInstance builds the instance once, and
 * getInstance throws until it has. The static products-and-rates URL has to be set before
 * initInstance, because the constructor hands it to the ProductsAndRatesManager. The Application
 * has to be supplied through setSharedApplication before callAlly or errorForCode run, since both
 * reach the package manager or resources through it.
 */
package com.dralevan.common.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.MakePayment;
import com.dralevan.common.objects.TransferDetails;
import com.dralevan.common.sitecatalyst.SiteCatalyst;
import com.dralevan.common.utilities.IdleTimeout;

import java.util.HashMap;

public class AppManager {

	/**
	 * The single instance. Only initInstance creates it, and nothing in this class clears it.
	 */
	private static AppManager _instance;

	private BankingConnection connection;
	private AuthenticationManager authManager;
	private MockDataManager mockManager;
	private TransferManager transferManager;
	private AccountsManager accountsManager;
	private BillPayManager billPayManager;
	private RDCManager rdcManager;
	private POPManager popManager;
	private ProductsAndRatesManager productsAndRatesManager;

	private HelpAndFAQMemoryManager helpAndFAQMemoryManager;
	private HelpAndFAQCacheManager helpAndFAQCacheManager;

	private VersionManager versionManager;
	private AtmManager atmManager;
	private ActivityManager activityManager;
	private WaitTimeManager waitTimeManager;
	private Application sharedApplication;
	/**
	 * Only setAuthenticated writes this. The constructor starts it at false, and resetAppManager
	 * leaves it unchanged.
	 */
	private boolean isAuthenticated;
	private MakePayment mMakePayment;
	private TransferDetails mTransferDetails;
	private String callCenterPhoneNumber;
	private static String productsAndRatesURL;
	private static final String HTTPS = "https://";
	private static final String HTTP = "http://";
	/**
	 * Size in dip applied to both dialog buttons, the message and the title each time an
	 * information dialog is shown.
	 */
	private static final int TEXT_SIZE = 17;
	private boolean idealTimeOutEligible = false;
	private String mUserAgent = "";
	private boolean firstLoad = true;
	private boolean isFromCamera = false;
	
	public boolean isIdealTimeOutEligible() {
		return idealTimeOutEligible;
	}

	public void setIdealTimeOutEligible(boolean idealTimeOutEligible) {
		this.idealTimeOutEligible = idealTimeOutEligible;
	}

	/**
	 * Global switch read by managers such as AtmManager to answer from MockDataManager JSON
	 * instead of the network.
	 */
	public static boolean useMockData = false;

	/**
	 * Created lazily by getIdealTimeOutInstance(int), then shared by every caller of either
	 * overload.
	 */
	private static IdleTimeout idealTimeOutInstance = null;

	/**
	 * Builds every manager over the one connection created here. HelpAndFAQCacheManager comes
	 * after HelpAndFAQMemoryManager because it takes that manager as an argument.
	 */
	private AppManager(String baseServerURL, String cmsURL, String messageURL,
			String mobileDeviceId, String appVersion,
			String callCenterPhoneNumber, String ATMURL, String versionURL, String deviceType) {

		setAuthenticated(false);

		setConnection(new BankingConnection(baseServerURL, cmsURL,
				messageURL, mobileDeviceId, appVersion, ATMURL));
		setAuthManager(new AuthenticationManager(getConnection()));
		setTransferManager(new TransferManager(getConnection()));
		setAccountsManager(new AccountsManager(getConnection()));
		setBillPayManager(new BillPayManager(getConnection()));
		setRdcManager(new RDCManager(getConnection()));

		setHelpAndFAQMemoryManager(new HelpAndFAQMemoryManager(getConnection()));
		setHelpAndFAQCacheManager(new HelpAndFAQCacheManager(getHelpAndFAQMemoryManager(), getConnection()));
		
		// Takes the static URL as it stands at this moment, so setting it later does not reach
		// this manager.
		setProductsAndRatesManager(new ProductsAndRatesManager(getConnection(), productsAndRatesURL));
		setCallCenterPhoneNumber(callCenterPhoneNumber);
		setActivityManager(new ActivityManager(getConnection()));
		
		setPopManager(new POPManager(getConnection()));
		 
		setWaitTimeManager(new WaitTimeManager(getConnection(), cmsURL)); 
		
		setAtmManager(new AtmManager(getConnection()));
 		// VersionManager is the only manager built without the banking connection; it uses its own
 		// version URL and device type.
 		setVersionManager(new VersionManager(versionURL, deviceType));
	}

	/**
	 * Once an instance exists, later calls do nothing, so their URLs, phone number and other
	 * arguments have no effect.
	 */
	public static void initInstance(String baseURL, String cmsURL,
			String messageURL, String mobileDeviceId, String appVersion,
			String callCenterPhoneNumber, String ATMURL, String versionURL, String deviceType) {
		if (_instance == null)
			_instance = new AppManager(baseURL, cmsURL, messageURL,
					mobileDeviceId, appVersion, callCenterPhoneNumber, ATMURL, versionURL, deviceType);

	}

	/**
	 * Sends an analytics error tag right away, then builds and shows the alert on the Activity's
	 * UI thread. This lets the method be called from a background thread.
	 */
	public static void displayInformationDialog(final String title,
			final String message, final Drawable icon,
			final boolean showCallAlly, final Activity base,
			final DialogInterface.OnClickListener dismissListener, final String negativeTitle) {

		SiteCatalyst.getInstance().sendSiteCatalystTagForErrorAlert(title, message, "UserError", base); 

		base.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(base);
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				if (icon != null) {
					alertDialog.setIcon(icon);
				}
				// With showCallAlly set, the positive button opens a second confirmation dialog
				// offering to call the call centre.
				if (showCallAlly) {
					alertDialog.setPositiveButton("Call Northwind",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									AppManager.displayCallAllyDialog(
											"Call Northwind", "1 (800) 555-0199",
											null, base);

								}
							});
				}

				// A null, empty or whitespace-only negativeTitle falls back to OK. For example, a
				// title of three spaces trims to length 0 and the button reads OK.
				final String buttonText = (negativeTitle == null
						|| (negativeTitle != null && negativeTitle.trim()
								.length() == 0)) ? "OK" : negativeTitle;
				// Without a caller listener, the default one cancels the dialog. For titles
				// containing Network Error, it first clears the error stored on the result of
				// getGUIDAndVersion(false).
				if (dismissListener == null) {
					alertDialog.setNegativeButton(buttonText,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (title.contains("Network Error")) {
										// Resetting the guidAndVersionObject
										// contianing the network error
										try {
											AppManager mAppManager = AppManager
													.getInstance(); 
											mAppManager
													.getAuthManager()
													.getGUIDAndVersion(false)
													.setError(null);
										} catch (Exception e) {
											Log.e("Restting network error object in currentGuidAndVersion",
													"currentGuidAndVersion Exception");
										}

									}

									dialog.cancel();
								}
							});
				} else {
					alertDialog.setNegativeButton(buttonText, dismissListener);
				}

				final AlertDialog alert = alertDialog.create();
				// Sizes are applied in onShow, where the created dialog's buttons and message view
				// are looked up. The title view is null-checked before use.
				alert.setOnShowListener(new AlertDialog.OnShowListener() {

					
					@Override
					public void onShow(DialogInterface arg0) {
						Button btnPositive = alert.getButton(Dialog.BUTTON_POSITIVE);
						btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
						
						Button btnNegative = alert.getButton(Dialog.BUTTON_NEGATIVE);
						btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
						
						// message
						TextView message = (TextView) alert.findViewById(android.R.id.message);
						message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
						
						// title
						TextView alertTitle = (TextView) alert.findViewById(android.R.id.title);
						if ( alertTitle != null) {
							alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE);
						}
						
					}
				});

				// Not cancelable, so back or a tap outside cannot dismiss it; only a button closes
				// it.
				alert.setCancelable(false);
				alert.show();

			}
		});
	}

	public static void displayInformationDialog(final String title,
			final String message, final Drawable icon,
			final boolean showCallAlly, final Activity base) {
		AppManager.displayInformationDialog(title, message, icon, showCallAlly,
				base, null, null);
	}

	/**
	 * Maps an APIError onto the dialog: the field becomes the title, the description the message,
	 * and the ally flag decides whether the call button appears.
	 */
	public static void displayErrorDialog(final APIError error,
			final Activity base) {
		displayInformationDialog(error.getField(), error.getDescription(),
				null, error.shouldShowAllyButton(), base);
	}

	public static void displayErrorDialog(final APIError error,
			final Activity base, final Drawable icon) {
		displayInformationDialog(error.getField(), error.getDescription(), icon,
				error.shouldShowAllyButton(), base);
	}

	/**
	 * Records an analytics click when an Activity is given. On devices with telephony it then
	 * dials the call centre; otherwise it shows a tablet calling error that includes the current
	 * wait time.
	 */
	public static void callAlly(Activity anActivity) {
		
		if(anActivity != null)
		{	 
			String callAllpageName = anActivity.getClass().getCanonicalName();
			SiteCatalyst.getInstance().setSiteCatalystClickAndSend(callAllpageName, SiteCatalyst.getInstance().getCLicknName(SiteCatalyst.CLICKNAME.CALL_ALLY));
		}
 	 
		try {
			if (AppManager
					.getInstance()
					.getSharedApplication()
					.getPackageManager()
					.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
				// Keeps only digits and dots, so a number written as 1 (800) 123-4567 is dialled
				// as 18001234567.
				String callCenter = AppManager.getInstance()
						.getCallCenterPhoneNumber()
						.replaceAll("[^0-9.]", ""); 
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The call starts from the application context rather than an Activity, and
				// Android only allows that with FLAG_ACTIVITY_NEW_TASK.
				callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				callIntent.setData(Uri.parse("tel:" + callCenter));
				AppManager.getInstance().getSharedApplication()
						.getApplicationContext().startActivity(callIntent);
			} else {
				AppManager.displayErrorDialog(APIError
						.tabletCallingError(AppManager.getInstance()
								.getCallCenterPhoneNumber(), AppManager
								.getInstance().getWaitTimeManager()
								.getCallWaitTime()), anActivity);
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offers to place the call: OK runs callAlly with the same Activity, and Cancel just closes
	 * the dialog. Unlike displayInformationDialog, this one stays cancelable.
	 */
	public static void displayCallAllyDialog(final String title,
			final String message, final Drawable icon, final Activity base) {
		SiteCatalyst.getInstance().sendSiteCatalystTagForErrorAlert(title, message, "UserError", base);
		base.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(base);
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				if (icon != null) {
					alertDialog.setIcon(icon);
				}
				alertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								callAlly(base);
							}
						});
				alertDialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();
			}
		});
	}
	
	public static void openBrowser(Context context, String url){
		if(!url.startsWith(HTTP) && !url.startsWith(HTTPS))
			url = HTTP + url;
		
		context.startActivity(Intent.createChooser(
				new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)), "Choose a browser"));
	}

	/**
	 * Uses the same prefixing as openBrowser but hands the view intent straight to the system,
	 * with no chooser.
	 */
	public static void openDefaultBrowser(Context context, String url){
		if(!url.startsWith(HTTP) && !url.startsWith(HTTPS))
			url = HTTP + url;
		
		context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(url)));
	}
	
	/**
	 * Throws a plain Exception until initInstance has run, so every caller has to catch Exception.
	 */
	public static AppManager getInstance() throws Exception {
		if (_instance == null)
			throw new Exception();

		return _instance;
	}

	/**
	 * Masks the size bits of screenLayout. Large and xlarge screens count as tablets; small and
	 * normal ones do not.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int androidVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public boolean isAuthenticated() {
		return isAuthenticated;
	}

	/**
	 * Looks the code up in the errors plist, matching each key case-insensitively against the
	 * trimmed code, and stops at the first match. If the plist cannot be loaded or no key matches,
	 * the generic error is returned instead. For example, a code of " e42 " matches a key E42.
	 */
	public static APIError errorForCode(String anErrorCode) {
		
		APIError e1 = null;
		
		HashMap<String, Object> rootPlist = null;
		try 
		{
			rootPlist = FileIOManager.getErrorsPlistXML(AppManager
					.getInstance().getSharedApplication()
					.getApplicationContext());
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (rootPlist == null)
			return APIError.genericError();
		
		for (String key : rootPlist.keySet()) 
		{
			Log.v("Key", key);
			if(key.equalsIgnoreCase(anErrorCode.trim()))
			{
				Log.d("CommonLibrary", "anErrorCode+" + anErrorCode);
				HashMap<String, Object> value = (HashMap<String, Object>) rootPlist.get(key);
				String title = (String) value.get("title");
				String description = (String) value.get("description");
				// Unboxed directly, so a matching entry needs a shouldCallAlly boolean.
				boolean showAlly = (Boolean) value.get("shouldCallAlly");
				
				// Stores the caller's code as given, untrimmed, rather than the plist key that
				// matched.
				e1 = new APIError(anErrorCode, description, title, showAlly,true);
				break;
			}
		}
		if(e1 == null)
			e1 = APIError.genericError();
		
		return e1;
	}

	public void setAuthenticated(boolean isAuthenticated) {
		this.isAuthenticated = isAuthenticated;
	}

	public TransferManager getTransferManager() {
		return transferManager;
	}

	public void setTransferManager(TransferManager transferManager) {
		this.transferManager = transferManager;
	}

	public BankingConnection getConnection() {
		return connection;
	}

	/**
	 * Only the first connection is kept and later calls are ignored, so the managers keep sharing
	 * the one built in the constructor.
	 */
	public void setConnection(BankingConnection connection) {
		if (this.connection == null) {
			this.connection = connection;
		}

	}

	public AuthenticationManager getAuthManager() {
		return authManager;
	}

	public void setAuthManager(AuthenticationManager authManager) {
		this.authManager = authManager;
	}

	public AccountsManager getAccountsManager() {
		return accountsManager;
	}

	public void setAccountsManager(AccountsManager accountsManager) {
		this.accountsManager = accountsManager;
	}

	public BillPayManager getBillPayManager() {
		return billPayManager;
	}

	public void setBillPayManager(BillPayManager billPayManager) {
		this.billPayManager = billPayManager;
	}

	public RDCManager getRdcManager() {
		return rdcManager;
	}

	public ActivityManager getActivityManager() {
		return activityManager;
	}

	public void setActivityManager(ActivityManager activityManager) {
		this.activityManager = activityManager;
	}
	
	public void setRdcManager(RDCManager rdcManager) {
		this.rdcManager = rdcManager;
	}

	public void setProductsAndRatesManager(ProductsAndRatesManager ProductsAndRatesManager)
	{
		this.productsAndRatesManager = ProductsAndRatesManager;
	}

	public ProductsAndRatesManager getProductsAndRatesManager()
	{
		return this.productsAndRatesManager;
	}
		
	public static void setProductsAndRatesURL(String url)
	{
		productsAndRatesURL = url;
	}

	public static String getProductsAndRatesURL()
	{
		return productsAndRatesURL;
	}

	public Application getSharedApplication() {
		return sharedApplication;
	}

	public void setSharedApplication(Application sharedApplication) {
		this.sharedApplication = sharedApplication;
	}

	public String getCallCenterPhoneNumber() {
		return callCenterPhoneNumber;
	}

	public void setCallCenterPhoneNumber(String callCenterPhoneNumber) {
		this.callCenterPhoneNumber = callCenterPhoneNumber;
	}

	public MockDataManager getMockManager() {
		return mockManager;
	}

	public void setMockManager(MockDataManager mockManager) {
		this.mockManager = mockManager;
	}

	public MakePayment getMakePayment() {
		return mMakePayment;
	}

	public void setMakePayment(MakePayment mMakePayment) {
		this.mMakePayment = mMakePayment;
	}

	public POPManager getPopManager() {
		return popManager;
	}

	public void setPopManager(POPManager popManager) {
		this.popManager = popManager;
	}

	public HelpAndFAQMemoryManager getHelpAndFAQMemoryManager() {
		return helpAndFAQMemoryManager;
	}
	
	public void setHelpAndFAQMemoryManager(HelpAndFAQMemoryManager helpAndFAQManager) {
		this.helpAndFAQMemoryManager = helpAndFAQManager;
	}
	
	public HelpAndFAQCacheManager getHelpAndFAQCacheManager() {
		return helpAndFAQCacheManager;
	}

	public void setHelpAndFAQCacheManager(HelpAndFAQCacheManager helpAndFAQCacheManager) {
		this.helpAndFAQCacheManager = helpAndFAQCacheManager;
	}
	
	/**
	 * Builds a fresh cache manager over the current memory manager and connection on each call,
	 * without replacing the stored one.
	 */
	public HelpAndFAQCacheManager getNewHelpAndFAQCacheManagerInstance() {
		return new HelpAndFAQCacheManager(getHelpAndFAQMemoryManager(), getConnection());
	}
	 

	public TransferDetails getTransferDetails() {
		return mTransferDetails;
	}

	public void setTransferDetails(TransferDetails mTransferDetails) {
		this.mTransferDetails = mTransferDetails;
	}
	
	public WaitTimeManager getWaitTimeManager() {
		return waitTimeManager;
	}

	public void setWaitTimeManager(WaitTimeManager waitTimeManager) {
		this.waitTimeManager = waitTimeManager;
	}
	
	
	public AtmManager getAtmManager() {
		return atmManager;
	}

	public void setAtmManager(AtmManager atmManager) {
		this.atmManager = atmManager;
	}
	
	

	/**
	 * Replaces the transfer, bill pay, POP and RDC managers with fresh ones on the same
	 * connection, dropping whatever state they held. The other managers and the authentication
	 * flag stay as they are.
	 */
	public void resetAppManager() {
		setTransferManager(new TransferManager(getConnection()));
		setBillPayManager(new BillPayManager(getConnection()));
		setPopManager(new POPManager(getConnection()));
		setRdcManager(new RDCManager(getConnection()));

	}

	/**
	 * The timeout is used only when the instance is first created. Later calls return the existing
	 * instance and ignore their argument.
	 */
	public static IdleTimeout getIdealTimeOutInstance(int timeOut) {
		if (null == idealTimeOutInstance) {
			idealTimeOutInstance = new IdleTimeout(timeOut);
			Log.d("CommonLibrary", "creating new instance of ideal time out");
		}
		return idealTimeOutInstance;
	}

	/**
	 * Returns null until the int overload has created the instance.
	 */
	public static IdleTimeout getIdealTimeOutInstance() {
		return idealTimeOutInstance;
	}

	public String getUserAgent() {
		return mUserAgent;
	}

	public void setUserAgent(String userAgent) {
		this.mUserAgent = userAgent;
	}

	public VersionManager getVersionManager() {
		return versionManager;
	}

	public void setVersionManager(VersionManager versionManager) {
		this.versionManager = versionManager;
	}

	public boolean isFirstLoad() {
		return firstLoad;
	}

	public void setFirstload(boolean firstload) {
		this.firstLoad = firstload;
	}
	
	public boolean isFromCamera() {
		return isFromCamera;
	}

	public void setFromCamera(boolean isFromCamera) {
		this.isFromCamera = isFromCamera;
	}
	

	
	
	
}
