/*
 * Builds SDK confirmation inputs, either from the number of the option the user chose or as an
 * escape carrying an escape request.
 */
package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.ConfirmationInput;

import org.json.JSONObject;

public class ConfirmationInputImpl extends ConfirmationInput {
    /**
     * Creates an instance of {@link ConfirmationInputImpl}.
     *
     * @param userChoice Option selected by user.
     */

    public static ConfirmationInput create(Integer userChoice) {
        return new ConfirmationInputImpl(userChoice);
    }

    public ConfirmationInputImpl(Integer userChoice) {

        setUserChoice(userChoice);
    }

    public static ConfirmationInput escape(ActionEscapeOption escapeOption, JSONObject escapeParams) {
        // The constructor needs a choice, so 0 fills that slot before the escape request is
        // attached.
        ConfirmationInput result = new ConfirmationInputImpl(0);
        result.setActionEscapeRequest(new ActionEscapeRequestImpl(escapeOption, escapeParams));
        return result;
    }

}
