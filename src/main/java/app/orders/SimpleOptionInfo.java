/*
 * Parses a space-separated option description into symbol, call flag, strike and expiry day
 * number; the static parse method is the only code that sets these fields.
 */
package app.orders;

import app.account.support.Logger;
import app.support.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SimpleOptionInfo {
	private int expiryDay;
	private boolean call;
	private Double strike;
	private String symbol;

	// Expects space-separated tokens: symbol, year, month, day, C/P, ?, strike
	public static SimpleOptionInfo parse(String text) {
		SimpleOptionInfo myOptionInfo = new SimpleOptionInfo();
		// Splits on single spaces, so repeated spaces yield empty tokens and shift the positions
		// read below. Fewer than seven tokens throws ArrayIndexOutOfBoundsException.
		String[] parts = text.split(" ");
		// Any token other than C or c, such as P, marks a put.
		myOptionInfo.call = parts[4].equalsIgnoreCase("C");
		myOptionInfo.symbol = parts[0];
		// A non-numeric strike throws NumberFormatException before the date is read.
		myOptionInfo.strike = Double.parseDouble(parts[6]);

		// A bad date is logged and rethrown as IllegalArgumentException.
		try {
			// The month uses US English names, and the date is read in the PST zone before being
			// converted to a day number.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMM dd",
					Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("PST"));
			Date date = dateFormat.parse(String.format("%s %s %s",
					parts[1], parts[2], parts[3]));
			myOptionInfo.expiryDay = DateUtils2.toDayNumber(date);
		} catch (ParseException e) {
			Logger.e("SimpleOptionInfo", e.getMessage());
			throw new IllegalArgumentException("Invalid expiry date in: " + text, e);
		}

		return myOptionInfo;
	}

	public int getExpiryDay() {
		return expiryDay;
	}

	public boolean isCall() {
		return call;
	}

	public Double getStrike() {
		return strike;
	}

	public String getSymbol() {
		return symbol;
	}
}
