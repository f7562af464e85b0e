/*
 * Holds one option contract's quote: type, root, strike, bid/ask, price, change, volume, open
 * interest, the greeks, and the day's open, high, low and previous close. The JSON constructor
 * fills it from one entry of an option chain response. The type-only constructor makes an empty
 * contract, which OptionChain completes with setRoot and setStrike when a strike has only one
 * side.
 */
package app.quotedetail;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import java.io.Serializable;

import org.json.JSONObject;

public class OptionContract extends app.invest.JsonFieldReader implements Serializable {

	//********************************************************************************************************
	// Instance variables
	//********************************************************************************************************

	private double price;
	private OptionType type;
	private String root;
	private double strike;
	private double bid;
	private double ask;
	private double change;

	private double delta;
	private double gamma;
	private double theta;
	private double vega;
	private double rho;
	private double open;

	private double volume;
	private int openInterest;

	private double high;

	private double low;

	private double prevClose;

	/**
	 * All numeric fields stay 0 and root stays null until the setters run.
	 */
	public OptionContract(OptionType type) {
		this.type = type;
	}

	public double getVega() {
		return vega;
	}

	public double getVolume() {
		return volume;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public double getAsk() {
		return ask;
	}

	public double getBid() {
		return bid;
	}

	public double getChange() {
		return change;
	}

	public double getDelta() {
		return delta;
	}

	public double getGamma() {
		return gamma;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getOpen() {
		return open;
	}

	public int getOpenInterest() {
		return openInterest;
	}

	public OptionType getType() {
		return type;
	}

	public double getPrevClose() {
		return prevClose;
	}

	public double getPrice() {
		return price;
	}

	public double getRho() {
		return rho;
	}

	public String getRoot() {
		return root;
	}

	public double getStrike() {
		return strike;
	}

	public double getTheta() {
		return theta;
	}

	/** Risk of one contract of a single-leg order: the bid side (as QuoteDetailsActivity sets an order's total risk). */
	public double getRisk() {
		return bid;
	}

	/** Cost of one contract of a single-leg order: the ask side (as QuoteDetailsActivity sets an order's total cost). */
	public double getCost() {
		return ask;
	}

	/**
	 * Reads one chain entry through the inherited JsonFieldReader helpers. Bid and ask go through
	 * parseFormattedDouble; the other numbers go through getRoundedDouble.
	 */
	public OptionContract(JSONObject json) {
		String optionType = getString(json, "callOrPut");
		// Only "Call", in any letter case, gives a call; every other value, an empty one included,
		// is treated as a put.
		if (optionType.equalsIgnoreCase("Call")) {
			type = OptionType.Call;
		} else {
			type = OptionType.Put;
		}
		root = getString(json, "root");
		strike = getRoundedDouble(json, "strikePrice");
		bid = parseFormattedDouble(json, "bid");
		ask = parseFormattedDouble(json, "ask");
		price = getRoundedDouble(json, "price");
		change = getRoundedDouble(json, "change");

		volume = getRoundedDouble(json, "volume");
		// Open interest is kept as an int, while volume is a double.
		openInterest = getInt(json, "openInterest");

		delta = getRoundedDouble(json, "delta");
		gamma = getRoundedDouble(json, "gamma");
		theta = getRoundedDouble(json, "theta");
		vega = getRoundedDouble(json, "vega");
		rho = getRoundedDouble(json, "rho");

		getString(json, "exp");
		high = getRoundedDouble(json, "high");
		low = getRoundedDouble(json, "low");
		open = getRoundedDouble(json, "open");
		prevClose = getRoundedDouble(json, "prevClose");
	}


}
