/*
 * Sets the package-visible apiService field of LoginFlow directly, without component injection.
 */
package login.flow;

import api.AuthService;

public final class LoginFlowInjector {
	public static void injectService(LoginFlow loginFlow, AuthService service) {
		loginFlow.apiService = service;
	}
}
