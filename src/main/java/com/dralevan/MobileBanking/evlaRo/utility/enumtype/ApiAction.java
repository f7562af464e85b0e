/*
 * API actions, each with a numeric id, plus a lookup from a constant's name back to the constant.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ApiAction {
    Login  (1),
    Logout  (2),
    GetPortfolios(10),
    Balances(11),
	GetNewAuthToken(20),
	GetMemberinfo(21),
    NoAction(999);

    private final int id;

    ApiAction(int id) {
        this.id = id;
    }

    /**
     * Matches the exact, case-sensitive constant name. Any unmatched string, or null, gives
     * NoAction.
     */
    public static ApiAction convertStringToEnum(String stringType) {
        for (ApiAction e: ApiAction.values()) {
            if (e.toString().equals(stringType))
                return e;
        }
        return ApiAction.NoAction;
    }
}
