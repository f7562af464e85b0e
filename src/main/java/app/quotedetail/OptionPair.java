/*
 * Pairs the call and the put at one strike, as built by OptionChain, which sets both sides and the
 * strike on each pair it creates.
 */
package app.quotedetail;

import java.io.Serializable;

public class OptionPair extends app.invest.JsonFieldReader implements Serializable {

	//********************************************************************************************************
	// Instance variables
	//********************************************************************************************************

	private OptionContract call;
	private OptionContract put;
	/**
	 * The strike is stored apart from the contracts; OptionChain sets it to the same value they
	 * carry.
	 */
	private double strike;

	public OptionContract getCall() {
		return call;
	}

	public OptionContract getPut() {
		return put;
	}

	public double getStrike() {
		return strike;
	}

	public void setCall(OptionContract call) {
		this.call = call;
	}

	public void setPut(OptionContract put) {
		this.put = put;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}
}
