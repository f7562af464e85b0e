package com.ts.mobile.sdk;

import ixlebex.TargetBasedAuthenticatorInputImpl;

import java.util.List;

/**
 * Represents an input from the application to the SDK. There are two types of these requests:
 * - targets selection: application can request the SDK to use a specific set of targets for further authentication
 * such as a set of {@link MobileApproveTarget} instances;
 * - input for the authenticator: application can provide inputs for the currently active authenticator.
 *
 * @tsinterface
 */
public abstract class TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> extends InputResponseType {
    /**
     * One object carries either a target selection or an authenticator input, depending on which
     * factory built it.
     */
    public static String __norteraInterfaceName = "TargetBasedAuthenticatorInput";

    /**
     * An input for an authenticator.
     * @return the input response type
     */
    public ConcreteAuthenticatorInputType getAuthenticatorInput() {
        // Null when the object was built as a target selection request.
        return mAuthenticatorInput;
    }

    /**
     * Selected targets for the current authenticator.
     * @return an array of targets.
     */
    public List<TargetType> getSelectedTargets() {
        // Null when the object was built with createAuthenticatorInput; the stored list is
        // returned as is.
        return mSelectedTargets;
    }

    /**
     * Setters are public, so both fields can be set on the same object; nothing here enforces that
     * only one is used.
     */
    public void setSelectedTargets(List<TargetType> selectedTargets) {
        this.mSelectedTargets = selectedTargets;
    }

    public void setAuthenticatorInput(ConcreteAuthenticatorInputType authenticatorInput) {
        this.mAuthenticatorInput = authenticatorInput;
    }

    /**
     * @tsinit
     */
    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createTargetSelectionRequest(TargetType target) { return TargetBasedAuthenticatorInputImpl.withTarget(target); }

    /**
     * @tsinit
     */
    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createTargetsSelectionRequest(List<TargetType> targets) { return TargetBasedAuthenticatorInputImpl.withTargets(targets); }

    /**
     * @tsinit
     */
    public static <ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> createAuthenticatorInput(ConcreteAuthenticatorInputType input) { return TargetBasedAuthenticatorInputImpl.withAuthenticatorInput(input); }

    /**
     * Type parameters bound the input to an InputResponseType and the targets to an
     * AuthenticatorTarget.
     */
    private ConcreteAuthenticatorInputType mAuthenticatorInput;
    private List<TargetType> mSelectedTargets;
}
