/*
 * Wraps a single call to the shared authentication manager's username validation. The caller's
 * credentials and tokens are sent along with device details (local IP address, SIM id, Wi-Fi MAC
 * address) and the manager's GUID.
 */
package com.dralevan.MobileBanking.authentication.service;

import com.dralevan.common.utilities.AndroidRSADeviceInfo;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.AuthenticationManager;
import com.dralevan.common.objects.ValidateUsername;

/**
 * Service to perform username validation
 */
public class AuthenticationService {
	private final static String        LOG_TAG = "Login-" + AuthenticationService.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Method delegates authentication manager's method to verify username
	 * 
	 * @param tempUsername
	 * @param telraNixPayload
	 * @param mRememberToken
	 * @param saveUserName
	 * @param password
	 * @param deviceToken
	 * 
	 * @return ValidateUsername
	 */
	public static ValidateUsername verifyUsernameService(String tempUsername, String telraNixPayload,
	        										String mRememberToken, String saveUserName, String password, String deviceToken) {

    	ValidateUsername validateUsername = null;
    	try {
    		// Only whether a device token exists is logged, never its value.
    		LOGGER.d("verifyUsernameService:: deviceToken present:: " + (deviceToken != null));
    		AuthenticationManager currentAuth = AppManager.getInstance().getAuthManager();
    		// Arguments are positional, and the empty strings fill slots left blank here, so their
    		// order must match validateUsername's parameter list exactly.
    		validateUsername = currentAuth.validateUsername(currentAuth.getGUIDAndVersion(false).getGuid(), deviceToken, tempUsername,
    				AndroidRSADeviceInfo.getLocalIpAddress(true), telraNixPayload, mRememberToken, saveUserName,
    				"", AndroidRSADeviceInfo.getSimId(), AndroidRSADeviceInfo.getLocalMacAddress(AndroidRSADeviceInfo.WIFI),
    				"", "", "", password);
    	} catch (Exception e) {
    		// Any exception, from the manager lookup or from validation itself, is logged and
    		// swallowed, so callers receive null and must check for it.
    		LOGGER.e("Exception while getting AppManager instance:: " + e.getMessage());
    	}
		return validateUsername;
	}
	
}
