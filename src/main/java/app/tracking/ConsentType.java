/*
 * Two consent kinds; personalization is permitted only under marketing consent, never under
 * legitimate interest.
 */
package app.tracking;

public enum ConsentType {

    LEGITIMATE_INTEREST, MARKETING;

    public boolean isLegitimateInterest() {
        return this == LEGITIMATE_INTEREST;
    }

    public boolean isMarketing() {
        return this == MARKETING;
    }

    public boolean isPersonalizationPermitted() {
        return isMarketing();
    }
}
