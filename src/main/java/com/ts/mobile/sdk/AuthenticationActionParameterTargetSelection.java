/*
 * An action parameter that carries the AuthenticatorTarget a user selected. create hands the
 * target to TargetSelectionImpl and returns what it builds; the target can later be read or
 * replaced through the getter and setter.
 */
package com.ts.mobile.sdk;

import ixlebex.TargetSelectionImpl;

public abstract class AuthenticationActionParameterTargetSelection extends AuthenticationActionParameter {

	/** The name of the underlying interface, used for internal operations */
	public static String __norteraInterfaceName = "AuthenticationActionParameterTargetSelection";

	static public AuthenticationActionParameterTargetSelection create(AuthenticatorTarget target) {
        return TargetSelectionImpl.create(target);
    }

	private AuthenticatorTarget mTarget;

	public AuthenticatorTarget getTarget() {
		return mTarget;
	}

	public void setTarget(AuthenticatorTarget target) {
		this.mTarget = target;
	}
}
