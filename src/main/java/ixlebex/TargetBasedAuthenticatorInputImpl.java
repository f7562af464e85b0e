/*
 * Builds target-based authenticator inputs in three ways: with an authenticator reply and no
 * targets, with a single target, or with a caller-supplied list of targets. Each factory makes a
 * fresh instance and returns it typed by the SDK's generic base class.
 */
package ixlebex;

import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TargetBasedAuthenticatorInputImpl<ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> extends TargetBasedAuthenticatorInput {
    /**
     * Creates an instance of {@link TargetBasedAuthenticatorInput}.
     */

    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>
    TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> withAuthenticatorInput(ConcreteAuthenticatorInputType reply) {
        TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> result =
                new TargetBasedAuthenticatorInputImpl<>();
        result.setAuthenticatorInput(reply);
        // Targets get an empty ArrayList instead of staying unset, so this input carries the reply
        // and no selected targets.
        result.setSelectedTargets(new ArrayList<>());
        return result;

    }

    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>
    TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> withTarget(TargetType target) {
        TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> result =
                new TargetBasedAuthenticatorInputImpl<>();
        // Arrays.asList gives a fixed-size one-element list, so adding or removing targets on it
        // later throws UnsupportedOperationException.
        result.setSelectedTargets(Arrays.asList(target));
        return result;

    }

    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget>
    TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> withTargets(List<TargetType> targets) {
        TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> result =
                new TargetBasedAuthenticatorInputImpl<>();
        // The caller's list goes straight to the setter; no copy is made in this method.
        result.setSelectedTargets(targets);
        return result;

    }

}
