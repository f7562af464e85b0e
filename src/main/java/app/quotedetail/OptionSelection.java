/*
 * Records which option a user picked on a quote, as a list index and the chosen OptionStrategy;
 * Quote2 keeps it as its session.
 */
package app.quotedetail;

import java.io.Serializable;

import app.trading.OptionStrategy;

public class OptionSelection implements Serializable {

	//********************************************************************************************************
	// Instance variables
	//********************************************************************************************************

	private int selectedIndex = -1;
	private OptionStrategy selectedOption;

	/**
	 * Returns -1 until setSelectedIndex has stored another value.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public OptionStrategy getSelectedOption() {
		return selectedOption;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setSelectedOption(OptionStrategy selectedOption) {
		this.selectedOption = selectedOption;
	}

}
