/*
 * Builds an SDK target-selection action parameter that names one authenticator target, set on a
 * fresh instance by create.
 */
package ixlebex;

import com.ts.mobile.sdk.AuthenticationActionParameterTargetSelection;
import com.ts.mobile.sdk.AuthenticatorTarget;

public class TargetSelectionImpl extends AuthenticationActionParameterTargetSelection {
    /**
     * Creates an instance of {@link AuthenticationActionParameterTargetSelection}.
     */

    public static AuthenticationActionParameterTargetSelection create(AuthenticatorTarget target) {
        AuthenticationActionParameterTargetSelection made = new TargetSelectionImpl();
        made.setTarget(target);
        return made;
    }

}
