/*
 * Builds an SDK redirect input by setting the given redirect response type on a fresh instance.
 */
package ixlebex;

import com.ts.mobile.sdk.RedirectInput;
import com.ts.mobile.sdk.RedirectResponseType;

public class RedirectInputImpl extends RedirectInput {
    /**
     * Creates an instance of {@link RedirectInput}.
     */

    public static RedirectInput create(RedirectResponseType redirectResponse) {
        RedirectInput made = new RedirectInputImpl();
        made.setRedirectResponse(redirectResponse);
        return made;
    }

}
