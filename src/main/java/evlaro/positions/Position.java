/*
 * Models one holding or quote line, either a single instrument or a Strategy whose legs are other
 * Positions kept in components. Quote data enters through the Quote constructor, updateFromQuote
 * or refreshFromQuotes. For a Strategy, refreshFromQuotes updates each leg first, then folds the
 * legs into the strategy's own change, percent change and last price through getChange,
 * getPercentChange and getValue. Most setters return this so calls chain, and setLastPrice reports
 * real changes as a "last" property change.
 */
package evlaro.positions;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.SecurityType;

import app.quotedetail.Quote2;

import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Position implements Serializable {
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private String symbol;
	private String label;
	private String description;
	private double currentPrice;
	private int sortOrder;
	private AssetClass type;
	private double change;
	private double changePercent;
	private double weight;
	private InstrumentType issueType;
	private int shares;

	private String name;
	private String issueCode;
	private boolean active;
	private boolean unavailable = false;
	private boolean loaded;
	private double lastPrice;
	/**
	 * Legs of a Strategy; each entry's item must be a Position, since getChange and getValue cast
	 * it. When null, getChange and getValue return 0.
	 */
	private ArrayList<PositionEntry> components;
	/**
	 * When true, refreshFromQuotes bases the total on last price minus currentPrice rather than
	 * the quote's change, and builds display texts from the quote's high and low.
	 */
	private boolean useDayChange = false;
	private Boolean excluded = false;
	private Boolean excludedOverride = excluded;

	private Boolean isExcluded() {
		return excluded;
	}
	private Boolean isExcludedOverride() {return excludedOverride;}

	/**
	 * Lot size for option legs whose excludedOverride is set: 10 when the override is true, 100
	 * otherwise.
	 */
	private int getLotMultiplier() {
		if (isExcludedOverride()) {
			return 10;
		} else {
			return 100;
		}
	}
	public Position setChangePercent(double changePercent) {
		this.changePercent = changePercent;
		return this;
	}

	private void setDividend(double ask) {}

	private void setBookValue(double bid) {}


	public Position setChange(double change) {
		this.change = change;
		return this;
	}

	private void setYield(Double yield) {

	}

	public Position setName(String name) {
		this.name = name;
		return this;
	}

	public Position setPrecision(int precision) {
		return this;
	}

	public Position setLabel(String label) {
		this.label = label;
		return this;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setUnavailable(Boolean unavail) {
		this.unavailable = unavail;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Position setTotalCost(double v) {
		return this;
	}

	public Position setUseDayChange(boolean total) {
		this.useDayChange = total;
		return this;
	}

	/**
	 * Fires only when the value differs by exact double comparison, so listeners on changeSupport
	 * never see no-op updates.
	 */
	public Position setLastPrice(double lastPrice) {
		double oldValue = this.lastPrice;
		this.lastPrice = lastPrice;

		if (oldValue != lastPrice) {
			changeSupport.firePropertyChange("last", oldValue, lastPrice);
		}

		return this;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Position setSymbol(String symbol) {
		this.symbol = symbol;
		return this;
	}

	public Position setRateType(HoldingType priceMode) {
		return this;
	}

	public Position setType(AssetClass type) {
		this.type = type;
		return this;
	}

	public Position setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
		return this;
	}

	public Position setWeight(double weight) {
		this.weight = weight;
		return this;
	}

	public Position setAssetClass(SecurityType securityType) {
		return this;
	}

	public Position setDescription(String description) {
		this.description = description;
		return this;
	}

	public Position setIssueType(InstrumentType issueType) {
		this.issueType = issueType;
		return this;
	}

	public Position setPriceSource(PositionType groupType) {
		return this;
	}

	/**
	 * For a Strategy the percent is derived: change relative to the value before the change.
	 * Example: value 102 and change 2 give 2 * 100 / (102 - 2) = 2.0. When value equals change, as
	 * for a Strategy without legs, the double division yields NaN or infinity instead of throwing.
	 */
	public double getPercentChange() {
		if (type == AssetClass.Strategy) {
			return getChange() * 100 / (getValue() - getChange());
		}
		return changePercent;
	}

	public Position setShares(int shares) {
		this.shares = shares;
		return this;
	}

	public Position setHidden(boolean hidden) {return this;}

	public Position() {
		// Empty Constructor
	}

	/**
	 * Equity legs are weighted by weight/100 and other legs by the full weight, then the sum is
	 * divided by this position's weight. A Strategy without components has a change of 0.
	 */
	public double getChange() {
		// Example: an Equity leg with weight 100 and change 2 adds 2, an Option leg with weight 1
		// and change 0.5 adds 0.5, and with strategy weight 1 the result is 2.5. Legs are read
		// through their fields, so a leg that is itself a Strategy adds its stored change. A
		// strategy weight of 0 gives infinity or NaN.
		if (type == AssetClass.Strategy) {
			double c = 0;
			if (components == null) {
				return 0D;
			}
			for (PositionEntry entry : components) {
				Position legPosition = (Position) entry.getItem();
				if (legPosition.getType() == AssetClass.Equity) {
					c += (legPosition.weight / 100.0) * legPosition.change;
				} else {
					c += (legPosition.weight) * legPosition.change;
				}
			}
			return c / weight;
		}
		return change;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isUnavailable() {
		return unavailable;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Uses getChange's weighting on each leg's lastPrice, and both branches pass the result
	 * through NumberFormatter.roundTo with 4. Example: an Equity leg of weight 50 at 20.0 adds
	 * 10.0 and an Option leg of weight 2 at 1.5 adds 3.0; strategy weight 2 gives 6.5.
	 */
	public double getValue() {
		if (type == AssetClass.Strategy) {
			double c = 0;
			if (components == null) {
				return 0D;
			}
			for (PositionEntry entry : components) {
				Position legPosition = (Position) entry.getItem();
				if (legPosition.getType() == AssetClass.Equity) {
					c += (legPosition.weight / 100.0) * legPosition.lastPrice;
				} else {
					c += (legPosition.weight) * legPosition.lastPrice;
				}
			}
			double denominator = c / weight;
			return NumberFormatter.roundTo(denominator, 4);
		}
		return NumberFormatter.roundTo(lastPrice, 4);

	}

	public int getSortOrder() {
		return sortOrder;
	}

	public String getSymbol() {
		return symbol;
	}

	public AssetClass getType() {
		return type;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public double getWeight() {
		return weight;
	}

	public String getDescription() {
		return description;
	}

	public InstrumentType getIssueType() {
		return issueType;
	}

	public int getShares() {
		return shares;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public Position setIssueCode(String issueCode) {
		this.issueCode = issueCode;
		return this;
	}

	public void setDisplayChange(String displayChange) {
	}

	public void setDisplayChangePercent(String v) {
	}

	/**
	 * A null quote gives "N/A" for symbol, name and issue code and zero prices, and null numeric
	 * fields in a quote become 0.0. The type stays null in both cases.
	 */
	public Position(Quote quote) {
		if (quote == null) {
			symbol = "N/A";
			name = "N/A";
			issueCode = "N/A";
			lastPrice = 0.0;
			changePercent = 0.0;
			change = 0.0;
		} else {
			symbol = quote.symbol;
			name = quote.name;
			issueCode = quote.wsodIssue;

			lastPrice = (quote.last == null) ? 0.0 : quote.last;
			changePercent = (quote.changePct == null) ? 0.0 : quote.changePct;
			change = (quote.change == null) ? 0.0 : quote.change;
		}
	}

	/**
	 * Needs a non-null quote. Weight becomes 1, currentPrice matches the new last price, loaded
	 * and active are cleared, and sortOrder -1 makes PositionGroup.getNegativeItems pick the entry
	 * up.
	 */
	public void updateFromQuote(Quote quote) {
		this.setSymbol(quote.symbol);

		Double price = quote.last == null ? 0 : quote.last;
		this.setLastPrice(price);
		this.setName(quote.name);
		this.setWeight(1);
		this.setSortOrder(-1);
		this.setIssueType(InstrumentType.convertStringToEnum(quote.issueType));
		this.setChange(quote.change == null ? 0 : quote.change);
		this.setChangePercent(quote.changePct == null ? 0 : quote.changePct);
		this.setCurrentPrice(price);
		this.setLoaded(false);
		this.setActive(false);
	}

	/**
	 * Unquotable positions are only flagged unavailable. Quotes are looked up by description for
	 * options and by symbol otherwise; a missing quote marks the position or leg unavailable, and
	 * a blank Quote2 stands in so the update still runs.
	 */
	public void refreshFromQuotes(HashMap<String, Quote2> map) {
		if (this.getType() == AssetClass.Unquotable) {
			this.setUnavailable(true);
			return;
		}
		this.setUnavailable(false);
		if (getType() == AssetClass.Strategy) {
			// With null components the loop is skipped, and the aggregates below come from empty
			// legs.
			if (components != null)
			for (PositionEntry entry : components) {
				Position p = entry.getPosition();
				Quote2 quote;
				if (p.getType() == AssetClass.Option) {
					quote = map.get(p.getDescription());
				} else {
					quote = map.get(p.getSymbol());
				}
				if (quote == null) {
					p.setUnavailable(true);
					quote = new Quote2();
				} else {
					p.setUnavailable(false);
				}
				double total = 0;
				// Reads this strategy's excluded flag, so either every leg is updated or none is.
				if (!isExcluded()) {
					if (p.getType() == AssetClass.Option) {
						// Lot size is the leg's lot multiplier when its override is set, else its
						// share count, with 0 meaning 100. Example: change 0.5, weight 2 and 0
						// shares give 0.5 * 2 * 100 = 100.
						int lotSize = p.isExcludedOverride() ? p.getLotMultiplier() : p.getShares() == 0 ? 100 : p.getShares();

						total = quote.getChange() * p.getWeight() * lotSize;
					} else {
						total = quote.getChange() * p.getWeight();
					}

					p.setChange(quote.getChange());
					p.setChangePercent(quote.getChangePct());

					p.setYield(quote.getShareVolume());
					p.setBookValue(quote.getBid());
					p.setDividend(quote.getAsk());

					p.setTotalCost(total);
					p.setPriceSource(quote.getGroupType());
					p.setLastPrice(quote.getLast());
				}
			}
			// The legs must be updated first, and the last price is set last, so its change event
			// carries the value recomputed from the updated legs.
			this.setChange(this.getChange());
			this.setChangePercent(this.getPercentChange());
			this.setLastPrice(this.getValue());
		} else {
			Quote2 quote;
			if (this.getType() == AssetClass.Option) {
				quote = map.get(this.getDescription());
			} else {
				quote = map.get(this.getSymbol());
			}

			if (quote == null) {
				this.setUnavailable(true);
				quote = new Quote2();
			} else {
				this.setUnavailable(false);
			}

			this.setYield(quote.getShareVolume());
			this.setBookValue(quote.getBid());
			this.setDividend(quote.getAsk());
			this.setPriceSource(quote.getGroupType());
			double total;
			// Example for an option: last 5.5, currentPrice 5.0, weight 2 and 0 shares give (0.5 *
			// 2) * 100 = 100.
			if (useDayChange) {
				// Total from the difference between the last and the current price
				if (this.getType() == AssetClass.Option) {
					total = (quote.getLast() - this.getCurrentPrice()) * this.getWeight();
					int shares = this.getShares() == 0 ? 100 : this.getShares();

					total = total * shares;
				} else {
					total = (quote.getLast() - this.getCurrentPrice()) * this.getWeight();
				}

				// A complete quote shows "-" on both sides; otherwise the formatted high and low,
				// or an empty string where either is null.
				boolean complete = quote.getComplete();
				String leftSideTextView = (complete ?
						"-" :
						quote.getHigh() != null ?
								CurrencyFormatter.formatDollarsPrecise(quote.getHigh(), false) :
								"");
				String rightSideTextView = (complete ?
						"-" :
						quote.getLow() != null ?
								CurrencyFormatter.formatDollarsPrecise(quote.getLow(), false) :
								"");
				this.setDisplayChange(leftSideTextView);
				this.setDisplayChangePercent(rightSideTextView);

			} else {
				if (this.getType() == AssetClass.Option) {
					// Lot size is the quote's lot size for adjusted options, else this position's
					// shares when non-zero, else 100. Example: change 0.3, weight 1 and no shares
					// give 30.
					int shares = 100;

					if (quote.isAdjustedOption()) {
						shares = quote.getLotSize();
					} else if (this.getShares() != 0) {
						shares = this.getShares();
					}

					total = quote.getChange() * this.getWeight();
					total = total * shares;
				} else {
					total = quote.getChange() * this.getWeight();
				}
			}
			// Excluded positions keep their stored change, percent and price, though availability
			// was still updated above.
			if (!isExcluded()) {
				this.setChange(quote.getChange());
				this.setChangePercent(quote.getChangePct());
				this.setTotalCost(total);
				this.setLastPrice(quote.getLast());
			}

			// Options keep their own name; other types take the quote's name.
			if (this.getType() != AssetClass.Option) {
				if (!isExcluded()) {
					this.setName(quote.getName());
				}
			}
		}
	}
}
