/*
 * Serializable view of one option or equity position leg. It is built either field by field
 * through setters or from an OrderFill, and its display text is derived on demand. getSummary
 * rebuilds the summary from side, type, underlyingPrice, symbol, price and label on every call.
 * getDisplayName formats the symbol, expiry day, call/put letter and price. The contracts field
 * carries the expiry day, and copy() duplicates the leg through its setters.
 */
package app.orders;

import app.support.DateUtils2;
import app.orderlist.OrderFill;
import app.trading.TransactionType;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionType;

import java.io.Serializable;

public class OptionPosition implements Serializable {
	/**
	 * The Boolean wrappers start as false (visible as true), so their getters return null only if
	 * a setter was passed null.
	 */
	private Boolean closedFlag = false;
	private boolean flagged;
	private Boolean pending = false;
	private Boolean visible = true;
	private Boolean expired = false;
	private Boolean assigned = false;
	private Boolean exercised = false;
	private Boolean partiallyFilled = false;
	private TransactionType side;
	private OptionType securityType;
	private String symbol;
	private String label;
	private String summary;
	private String underlyingSymbol;
	private int contracts;
	private int ratio;
	private double quantity;
	private double price;
	private double cost;
	private double strike;
	private double premium;
	private double averageCost2;
	private double profitLoss;
	/**
	 * The OrderFill constructor fills this from the fill's quantity, and updateSummary prints it
	 * as the leg's count.
	 */
	private double underlyingPrice;
	private double marketValue;

	/**
	 * These private setters exist so that copy() can carry over averageCost2, profitLoss and
	 * ratio, which have no public setter.
	 */
	private void setProfitLoss(final double profitLoss) {
		this.profitLoss = profitLoss;
	}

	private void setAverageCost2(final double averageCost2) {
		this.averageCost2 = averageCost2;
	}

	private void setRatio(final int ratio) {
		this.ratio = ratio;
	}

	/**
	 * With no side set, summary is empty. Call and Put legs read as side, count, underlying
	 * symbol, money-formatted price and type; every other type reads as side, count and label.
	 */
	private void updateSummary() {
		if (side == null) {
			summary = "";
		} else {

			String text = "";
			String sideDescription = side.getDescription();

			if (!(securityType == OptionType.Call || securityType == OptionType.Put)) {
				text = String.format("%s %s %s", sideDescription,
						NumberFormatter.formatNumber(underlyingPrice, 0, true, true), label);
			} else {

				String priceText = CurrencyFormatter.formatMoney(price);
				double amount = underlyingPrice;

				// A zero underlyingPrice is shown as 1, so an option summary never prints a count
				// of 0.
				if (amount != 0.0) {
					amount = underlyingPrice;
				} else {
					amount = 1.0;
				}

				String amountText = NumberFormatter.formatNumber(amount, 0, true,
						true);
				String typeText = securityType.toString();
				text = String.format("%s %s %s %s %s", sideDescription, amountText,
						underlyingSymbol, priceText, typeText);
			}

			summary = text;
		}
	}

	/**
	 * Equity legs return label directly. Call and Put get C or P, a null type gets a blank and any
	 * other type an empty letter. The result is symbol, expiry day, letter and price, all
	 * uppercased.
	 */
	public String getDisplayName() {
		String _call = " ";

		if (securityType == null) {
			_call = " ";
		} else if (securityType == OptionType.Call) {
			_call = "C";
		} else if (securityType == OptionType.Put) {
			_call = "P";
		} else {
			if (securityType == OptionType.Equity) {
				return label;
			}
			_call = "";
		}

		// The expiry day number is read from contracts, the same value the fill constructor takes
		// from expirationDate.
		String dateStr = DateUtils2.formatExpiryDay(contracts);
		// Any comma from the formatter is removed, so 1,250.00 becomes 1250.00.
		String doubleStr = NumberFormatter.format2(price).replace(",", "");
		return String.format("%s %s %s @ %s", symbol, dateStr, _call, doubleStr)
				.toUpperCase();
	}

	public Boolean getExpired() {
		return expired;
	}

	public TransactionType getSide() {
		return side;
	}

	public void setCost(final double cost) {
		this.cost = cost;
	}

	public void setMarketValue(final double marketValue) {
		this.marketValue = marketValue;
	}

	public void setVisible(final Boolean visible) {
		this.visible = visible;
	}

	public void setStrike(final double strike) {
		this.strike = strike;
	}

	public void setPremium(final double premium) {
		this.premium = premium;
	}

	public void setContracts(final int contracts) {
		this.contracts = contracts;
	}

	public void setExercised(final Boolean exercised) {
		this.exercised = exercised;
	}

	public void setUnderlyingSymbol(final String underlyingSymbol) {
		this.underlyingSymbol = underlyingSymbol;
	}

	public void setFlagged(final boolean flagged) {
		this.flagged = flagged;
	}

	public void setQuantity(final double quantity) {
		this.quantity = quantity;
	}

	public void setPending(final Boolean pending) {
		this.pending = pending;
	}

	public void setSecurityType(final OptionType securityType) {
		this.securityType = securityType;
	}

	public void setPartiallyFilled(final Boolean partiallyFilled) {
		this.partiallyFilled = partiallyFilled;
	}

	public void setUnderlyingPrice(final double underlyingPrice) {
		this.underlyingPrice = underlyingPrice;
	}

	public void setAssigned(final Boolean assigned) {
		this.assigned = assigned;
	}

	public void setPrice(final double price) {
		this.price = price;
	}

	public void setClosed(final Boolean closed) {
		this.closedFlag = closed;
	}

	public void setSymbol(final String symbol) {
		this.symbol = symbol;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public void setExpired(final Boolean expired) {
		this.expired = expired;
	}

	/**
	 * flagged, pending and summary are not carried over; the copy keeps their defaults and builds
	 * its summary when asked.
	 */
	public OptionPosition copy() {
		final OptionPosition copy = new OptionPosition();
		copy.setLabel(label);
		copy.setSymbol(symbol);
		copy.setPrice(price);
		copy.setUnderlyingPrice(underlyingPrice);
		copy.setSide(side);
		copy.setSecurityType(securityType);
		copy.setContracts(contracts);
		copy.setUnderlyingSymbol(underlyingSymbol);
		copy.setAverageCost2(averageCost2);
		copy.setProfitLoss(profitLoss);
		copy.setRatio(ratio);
		copy.setCost(cost);
		copy.setMarketValue(marketValue);
		copy.setQuantity(quantity);
		copy.setStrike(strike);
		copy.setPremium(premium);
		copy.setVisible(visible);
		copy.setExpired(expired);
		copy.setAssigned(assigned);
		copy.setExercised(exercised);
		copy.setClosed(closedFlag);
		copy.setPartiallyFilled(partiallyFilled);

		return copy;
	}

	public OptionPosition() {
	}

	public void setSide(final TransactionType side) {
		this.side = side;
	}

	public double getCost() {
		return cost;
	}

	public double getProfitLoss() {
		return profitLoss;
	}

	public double getMarketValue() {
		return marketValue;
	}

	public double getStrike() {
		return strike;
	}

	/**
	 * Recomputed on every call, so it always reflects the current field values.
	 */
	public String getSummary() {
		updateSummary();
		return summary;
	}

	public int getContracts() {
		return contracts;
	}

	/** The leg's expiry day (kept in contracts), which the quote screens match against ExpiryInfo.getDay(). */
	public int getIndex() {
		return contracts;
	}

	public Boolean getExercised() {
		return exercised;
	}

	public String getUnderlyingSymbol() {
		return underlyingSymbol;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public double getQuantity() {
		return quantity;
	}

	public Boolean getPending() {
		return pending;
	}

	public OptionType getSecurityType() {
		return securityType;
	}

	public Boolean getPartiallyFilled() {
		return partiallyFilled;
	}

	public double getAverageCost() {
		return averageCost2;
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
	}

	public Boolean getAssigned() {
		return assigned;
	}

	public String getSymbol() {
		return symbol;
	}

	public int getRatio() {
		return ratio;
	}

	public double getPrice() {
		return price;
	}

	public Boolean getClosed() {
		return closedFlag;
	}

	/**
	 * Maps a fill to a leg: label, symbol and price are copied, the fill's quantity goes into
	 * underlyingPrice and expirationDate into contracts. Cost, market value, strike, premium and
	 * quantity stay at 0.
	 */
	public OptionPosition(final OrderFill fill) {
		final OrderFill source = fill;
		label = source.label;
		symbol = source.symbol;
		price = source.price;
		underlyingPrice = source.quantity;

		// A fill with HoldingType.None is treated as a Put; every other holding type goes through
		// convertOptionTypeByHolding.
		if (source.getHoldingType() == HoldingType.None) {
			securityType = OptionType.Put;
		} else {
			securityType = OptionType.convertOptionTypeByHolding(source.getHoldingType());
		}

		// Equity legs keep the fill's transaction type; option legs convert it with
		// TransactionType.convertToOption.
		if (securityType == OptionType.Equity) {
			side = source.getTransactionType();
		} else {
			side = TransactionType.convertToOption(source.getTransactionType());
		}

		contracts = source.expirationDate;
		averageCost2 = source.getAverageCost();
		profitLoss = source.getProfitLoss();
		ratio = source.ratio;
		visible = true;
	}
}
