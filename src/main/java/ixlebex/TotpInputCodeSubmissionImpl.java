/*
 * Builds a TOTP code submission by setting the given code string on a new instance.
 */
package ixlebex;

import com.ts.mobile.sdk.TotpInputCodeSubmission;

public class TotpInputCodeSubmissionImpl extends TotpInputCodeSubmission {

    public static TotpInputCodeSubmission create(String code) {
        TotpInputCodeSubmission result = new TotpInputCodeSubmissionImpl();
        result.setCode(code);
        return result;
    }
}
