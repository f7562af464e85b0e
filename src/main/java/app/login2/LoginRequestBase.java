/*
 * Builds the pieces shared by the login and password request classes: a form string of device and
 * user fields, its remember-me extension, and header maps for callService. Subclasses concatenate
 * their own fields onto buildDeviceParams or buildRememberMeParams. They then choose
 * buildSensorHeaders, buildModalityHeaders or buildDeviceHeaders for the request. Every header map
 * gets spname auth and the current Tracker id, and the two modality variants also add the stored
 * user role.
 */
package app.login2;

import android.text.TextUtils;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.analytics5.Tracker;
import api3.BaseService;
import app.system.DeviceInfo2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects the request building methods (into Basic request method maps and
 * ready-to-send string bodies). This class is extended by a library of classes
 * that send types of requests, to "clean up" those classes so they only handle
 * sending the request.
 */
class LoginRequestBase extends BaseService {
	private final static String TAG16 = "e";

	/**
	 * Only userName and deviceToken are URL-encoded, while javaScriptData and the DeviceInfo2
	 * values are appended as given. A null userName or deviceToken makes URLEncoder throw
	 * NullPointerException, which the UnsupportedEncodingException catch does not handle, so it
	 * reaches the caller.
	 */
	String buildDeviceParams(String userName, String deviceToken, String javaScriptData) {
		try {
			userName = URLEncoder.encode(userName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.e(TAG16, e.getMessage());
		}

		try {
			deviceToken = URLEncoder.encode(deviceToken, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.e(TAG16, e.getMessage());
		}

        DeviceInfo2 deviceInfo = DeviceInfo2.INSTANCE;

		// This encodes an admittedly long list of key-value pairs with a standard separator

		return "longitudePvtEncrypt=" + ""
				+ "&latitudePvtEncrypt=" + ""
				+ "&javaScriptData=" + javaScriptData
				+ "&userNamePvtEncrypt=" + userName
				+ "&otherId=" + deviceInfo.getGuid()
				+ "&deviceTokenCookieRSAPvtBlock=" + deviceToken
				+ "&devicePrint=" + deviceInfo.getDeviceName()
				+ "&simId=" + deviceInfo.getSessionId()
				+ "&hardwareId=" + deviceInfo.getDeviceId()
				+ "&channelType=" + "Mobile"
				+ "&phoneNumberPvtEncrypt=" + deviceInfo.getUserAgent()
				+ "&countryCode=" + deviceInfo.getPlatform()
				+ "&areaCode=" + ""
				+ "&phoneExtensionPvtEncrypt=" + ""
				+ "&ipAddress=" + deviceInfo.getInstallationId()
				+ "&deviceHostname=" + "hostDevice"
				+ "&devicePrintRSA=" + deviceInfo.getDeviceType()
				+ "&JSESSIONID=" + ""
				+ "&deviceType=" + deviceInfo.getUserId()
				+ "&deviceOs=" + StringUtils.getOsName()
				+ "&deviceOsVersion=" + StringUtils.getOsVersion()
			
		   + "&devicePartnerVersion="+EnvironmentSettings.getAppVersion();

	}

	/**
	 * Appends the remember-me pair to the device fields without encoding. For example token T and
	 * flag true add &rememberMeToken=T&rememberMeFlag=true.
	 */
	String buildRememberMeParams(String userName, String rememberMeFlag, String rememberMeToken, String deviceToken, String javaScriptData) {
		return buildDeviceParams(userName, deviceToken, javaScriptData)
				+ "&rememberMeToken=" + rememberMeToken
				+ "&rememberMeFlag=" + rememberMeFlag;
	}

	/**
	 * Carries no modalityType or user role header, unlike the two builders below; the forgot and
	 * reset password requests use it.
	 */
	Map<String, String> buildSensorHeaders() {
		Map<String, String> sensorHeaders = new HashMap<>();
		sensorHeaders.put("spname", "auth");
		String sensorData = Tracker.getCurrentId();
		sensorHeaders.put("X-acf-sensor-data", sensorData);
		return sensorHeaders;
	}

	Map<String, String> buildModalityHeaders(String modalityType) {
		Map<String, String> modalityHeaders = new HashMap<>();
		modalityHeaders.put("spname", "auth");
		// TextUtils.isEmpty is true for both null and "", so in either case the header is left out
		// rather than sent empty.
		if (!TextUtils.isEmpty(modalityType)) {
			modalityHeaders.put("modalityType", modalityType);
		}

		modalityHeaders.put("X-acf-sensor-data", Tracker.getCurrentId());
		addUserRole(modalityHeaders);
		return modalityHeaders;
	}

	Map<String, String> buildDeviceHeaders(String deviceIdentifier, String modalityType) {
		Map<String, String> deviceHeaders = new HashMap<>();
		deviceHeaders.put("spname", "auth");
		// deviceIdentifier is put even when null, since HashMap accepts null values.
		deviceHeaders.put("deviceIdentifier", deviceIdentifier);
		if (!TextUtils.isEmpty(modalityType)) {
			deviceHeaders.put("modalityType", modalityType);
		}

		deviceHeaders.put("X-acf-sensor-data", Tracker.getCurrentId());
		addUserRole(deviceHeaders);
		return deviceHeaders;
	}

	/**
	 * Writes allyUserRole into the given map in place. A missing preference falls back to
	 * investment. When SecurePreferences is null or reading throws, the header is simply left out,
	 * and only the throwing case is logged.
	 */
	public void addUserRole(Map<String, String> headers) {
		String CASA_BROKERAGE = "investment";
		SecurePreferences prefs = SecurePreferences.getInstance(AllyBankApplication.getAppContext());
		if (prefs != null) {
			try {
				String userRole = prefs.getString("ALLY_LOB_USER_ROLES", CASA_BROKERAGE);
				headers.put("allyUserRole", userRole);
			} catch (Exception e) {
				Logger.e(TAG16, "Failed to read user roles with exception: " + e.getMessage());
			}
		}
	}
}
