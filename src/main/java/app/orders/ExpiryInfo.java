/*
 * Serializable description of an expiry day with its session code, symbol and prices, rendered as
 * text by toString. shortFormat chooses between the short and the full date label. Both labels
 * append the session code, the symbol or both, depending on whether symbol equals name and whether
 * the session code is T. symbol and sessionCode must be set before toString is called, because
 * both are dereferenced.
 */
package app.orders;

import app.support.DateUtils2;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpiryInfo implements Serializable {
	private int day;
	private String sessionCode;
	private String symbol;
	private String name;
	private Boolean shortFormat = false;
	private ArrayList<Double> prices;

	/**
	 * When symbol equals name and the session is T, only month and year are shown. Otherwise month
	 * and day are shown plus a suffix. Example: symbol equal to name with session A gives the date
	 * followed by (A); session T with a symbol different from name gives the date followed by
	 * (symbol); anything else gets both.
	 */
	private String formatShortDate() {

		boolean symbolIsName = false;
		Object sessionIsT = false;

		if (symbol.equals(name) && sessionCode.equals("T")) {
			return DateUtils2.formatDay(day, "MMM yyyy");
		}

		if (symbol.equals(name)) {
			symbolIsName = true;
		}

		if (sessionCode.equals("T")) {
			sessionIsT = true;
		}

		String string = DateUtils2.formatDay(day, "MMM dd");

		if (symbolIsName) {
			return String.format("%s (%s)", string, sessionCode);
		} else if ((boolean) sessionIsT) {
			return String.format("%s (%s)", string, symbol);
		} else {
			return String.format("%s (%s) (%s)", string, sessionCode, symbol);
		}
	}

	public int getDay() {
		return day;
	}

	public String getSymbol() {
		return symbol;
	}

	public ArrayList<Double> getPrices() {
		return prices;
	}

	public String getSessionCode() {
		return sessionCode;
	}

	public void setDay(final int day) {
		this.day = day;
	}

	public void setShortFormat(final Boolean format) {
		this.shortFormat = format;
	}

	public void setSymbol(final String symbol) {
		this.symbol = symbol;
	}

	public void setPrices(final ArrayList<Double> prices) {
		this.prices = prices;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setSessionCode(final String sessionCode) {
		this.sessionCode = sessionCode;
	}

	/**
	 * Follows the same suffix rules as formatShortDate, but always uses the full MMM dd yyyy
	 * pattern.
	 */
	public String formatFullDate() {

		boolean symbolIsName = false;
		Object sessionIsT = false;

		if (symbol.equals(name) && sessionCode.equals("T")) {
			return DateUtils2.formatDay(day, "MMM dd yyyy");
		}

		if (symbol.equals(name)) {
			symbolIsName = true;
		}

		if (sessionCode.equals("T")) {
			sessionIsT = true;
		}

		String string = DateUtils2.formatDay(day, "MMM dd yyyy");

		if (symbolIsName) {
			return String.format("%s (%s)", string, sessionCode);
		} else if ((boolean) sessionIsT) {
			return String.format("%s (%s)", string, symbol);
		} else {
			return String.format("%s (%s) (%s)", string, sessionCode, symbol);
		}
	}

	@Override
	public String toString() {
		if (shortFormat) {
			return formatShortDate();
		}
		return formatFullDate();
	}
}
