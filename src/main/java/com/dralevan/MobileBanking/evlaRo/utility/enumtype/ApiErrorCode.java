/*
 * API error codes with numeric ids, plus a lookup from an id back to its constant.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ApiErrorCode {
	TApiException(1001),
	TApiServiceNotAvailable(1002),
	WsodJsonConvertException(1003),
	UnKnowException(9999),;

	private final int id;

	private ApiErrorCode(int i) {
		id = i;
	}

	private int getId() {
		return id;
	}

	/**
	 * Searches the ids one by one; an unknown id such as 0 falls back to UnKnowException.
	 */
	public static ApiErrorCode convertIntToEnum(int Id) {
		for (ApiErrorCode e : ApiErrorCode.values()) {
			if (e.getId() == Id) {
				return e;
			}

		}
		return ApiErrorCode.UnKnowException;
	}
}
