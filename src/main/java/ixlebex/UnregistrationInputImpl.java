package ixlebex;

import com.ts.mobile.sdk.UnregistrationInput;

/**
 * Unregistration input with the user's chosen option.
 */
public class UnregistrationInputImpl extends UnregistrationInput {
    /**
     * Creates an instance of {@link UnregistrationInputImpl}.
     *
     * @param userChoice Option selected by user.
     */

    public static UnregistrationInput create(Integer userChoice) {
        UnregistrationInput result = new UnregistrationInputImpl();
        result.setUserChoice(userChoice);
        return result;
    }
}
