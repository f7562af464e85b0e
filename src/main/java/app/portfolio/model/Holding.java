package app.portfolio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;

import app.trading.OptionStrategy;

/**
 * Managed Portfolio Holding
 */
public class Holding implements Parcelable
{
	@SerializedName("symbol")
	public String symbol;
	@SerializedName("description")
	public String description;
	@SerializedName("assetClass")
	public AssetClass assetClass;
	@SerializedName("weight")
	public Double weight;
	@SerializedName("cost")
	public Double cost;
	@SerializedName("gainLoss")
	public Double gainLoss;
	@SerializedName("quantity")
	public Double quantity;
	@SerializedName("marketValue")
	public Double marketValue;

	// Self-directed position fields (the holdings list, quote details and swipe trades read them).
	public String displayName;
	public String displaySymbol;
	/** Option expiry, "yyyyMMddHHmmss". */
	public String expiryDate;
	public Double lastPrice;
	public Double price;
	public Double strike;
	public Double dayChange;
	public Double dayChangePercent;
	public Double totalGainLoss;
	public Double totalGainLossPercent;
	public InstrumentType instrumentType;
	public HoldingType holdingType;
	public OptionStrategy optionStrategy;
	public Boolean isPlaceholder;
	public Boolean isEmptyRow;
	public boolean isSelected;
	// Self-directed holdings screen: the position's grouping from the portfolio answer and the figures of its last
	// quote (HoldingsPresenter sets them).
	public String underlying;
	public String optionName;
	public String assetCode;
	public String groupLabel;
	public int groupIndex;
	public boolean openable;
	public double multiplier = 1;
	public int lotSize;
	public Boolean adjustedOption;
	public PositionType groupType;
	public Double bid;
	public String prevClose;
	public boolean quoteMissing;
	/** The security class of a self-directed position (equity, option, ...). */
	public com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass securityClass;

	/** The company's name, which the position's description holds (the holdings search and expanded row read it). */
	public String getCompanyName()
	{
		return description;
	}

	/** An option position, or a strategy leg, names its underlying symbol apart from its own. */
	public boolean getHasUnderlying()
	{
		return underlying != null && !underlying.isEmpty() && !underlying.equals(symbol);
	}

	public boolean isOption()
	{
		return securityClass == com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass.Option;
	}

	/** No last price came with the position or its quote. */
	public boolean isPriceMissing()
	{
		return lastPrice == null || lastPrice == 0;
	}

	/**
	 * The price of one unit as the portfolio values it: market value over quantity and multiplier; a holding of no
	 * units, as the portfolio's cash, is its market value.
	 */
	public Double getMarketPrice()
	{
		if (quantity == null && marketValue != null) return marketValue;
		if (marketValue == null || quantity == null || quantity == 0 || multiplier == 0) return lastPrice;
		return marketValue / (quantity * multiplier);
	}

	/** The issue type of the position is its instrument type. */
	public InstrumentType getIssueType()
	{
		return instrumentType;
	}

	public void setIssueType(InstrumentType issueType)
	{
		this.instrumentType = issueType;
	}

	/** The strategy of a multi-leg position is its option strategy. */
	public OptionStrategy getStrategy()
	{
		return optionStrategy;
	}

	public void setStrategy(OptionStrategy strategy)
	{
		this.optionStrategy = strategy;
	}

	public InstrumentType getInstrumentType()
	{
		return instrumentType;
	}

	public void setInstrumentType(InstrumentType instrumentType)
	{
		this.instrumentType = instrumentType;
	}

	public void setDisplaySymbol(String displaySymbol)
	{
		this.displaySymbol = displaySymbol;
	}

	/** The quantity as text (e.g. "1" for a one-share order); text that is no number leaves it unset. */
	public void setQuantity(String quantity)
	{
		try {
			this.quantity = Double.valueOf(quantity);
		} catch (NumberFormatException | NullPointerException e) {
			this.quantity = null;
		}
	}

	/** A long position holds a positive quantity; a short one a negative quantity. */
	public boolean isLong()
	{
		return quantity != null && quantity > 0;
	}

	public Holding()
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the Parcel constructor exactly. A new field must go in at the
		// same position in both.
		dest.writeString(this.symbol);
		dest.writeString(this.description);
		// Each nullable managed Double is written after a flag byte, 0 for null and 1 for a value, so
		// null survives the round trip.
		if (this.weight == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.weight);
		}
		if (this.cost == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.cost);
		}
		if (this.gainLoss == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.gainLoss);
		}
		if (this.quantity == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.quantity);
		}
		if (this.marketValue == null)
		{
			dest.writeByte((byte) 0);
		}
		else
		{
			dest.writeByte((byte) 1);
			dest.writeDouble(this.marketValue);
		}
		// Enums are written as their ordinal, -1 for null; nullable Doubles and Booleans by writeValue.
		dest.writeInt(this.assetClass == null ? -1 : this.assetClass.ordinal());
		dest.writeString(this.displayName);
		dest.writeString(this.displaySymbol);
		dest.writeString(this.expiryDate);
		dest.writeValue(this.lastPrice);
		dest.writeValue(this.price);
		dest.writeValue(this.strike);
		dest.writeValue(this.dayChange);
		dest.writeValue(this.dayChangePercent);
		dest.writeValue(this.totalGainLoss);
		dest.writeValue(this.totalGainLossPercent);
		dest.writeInt(this.instrumentType == null ? -1 : this.instrumentType.ordinal());
		dest.writeInt(this.holdingType == null ? -1 : this.holdingType.ordinal());
		dest.writeInt(this.optionStrategy == null ? -1 : this.optionStrategy.ordinal());
		dest.writeValue(this.isPlaceholder);
		dest.writeValue(this.isEmptyRow);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeString(this.underlying);
		dest.writeString(this.optionName);
		dest.writeString(this.assetCode);
		dest.writeString(this.groupLabel);
		dest.writeInt(this.groupIndex);
		dest.writeByte(this.openable ? (byte) 1 : (byte) 0);
		dest.writeDouble(this.multiplier);
		dest.writeInt(this.lotSize);
		dest.writeValue(this.adjustedOption);
		dest.writeInt(this.groupType == null ? -1 : this.groupType.ordinal());
		dest.writeValue(this.bid);
		dest.writeString(this.prevClose);
		dest.writeByte(this.quoteMissing ? (byte) 1 : (byte) 0);
		dest.writeInt(this.securityClass == null ? -1 : this.securityClass.ordinal());
	}

	private Holding(Parcel in)
	{
		this.symbol = in.readString();
		this.description = in.readString();
		// A flag byte is read before each managed Double. Skipping or reordering one shifts every
		// later field.
		if (in.readByte() == 0)
		{
			this.weight = null;
		}
		else
		{
			this.weight = in.readDouble();
		}
		if (in.readByte() == 0)
		{
			this.cost = null;
		}
		else
		{
			this.cost = in.readDouble();
		}
		if (in.readByte() == 0)
		{
			this.gainLoss = null;
		}
		else
		{
			this.gainLoss = in.readDouble();
		}
		if (in.readByte() == 0)
		{
			this.quantity = null;
		}
		else
		{
			this.quantity = in.readDouble();
		}
		if (in.readByte() == 0)
		{
			this.marketValue = null;
		}
		else
		{
			this.marketValue = in.readDouble();
		}
		int tmpAssetClass = in.readInt();
		this.assetClass = tmpAssetClass == -1 ? null : AssetClass.values()[tmpAssetClass];
		this.displayName = in.readString();
		this.displaySymbol = in.readString();
		this.expiryDate = in.readString();
		this.lastPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.price = (Double) in.readValue(Double.class.getClassLoader());
		this.strike = (Double) in.readValue(Double.class.getClassLoader());
		this.dayChange = (Double) in.readValue(Double.class.getClassLoader());
		this.dayChangePercent = (Double) in.readValue(Double.class.getClassLoader());
		this.totalGainLoss = (Double) in.readValue(Double.class.getClassLoader());
		this.totalGainLossPercent = (Double) in.readValue(Double.class.getClassLoader());
		int tmpInstrumentType = in.readInt();
		this.instrumentType = tmpInstrumentType == -1 ? null : InstrumentType.values()[tmpInstrumentType];
		int tmpHoldingType = in.readInt();
		this.holdingType = tmpHoldingType == -1 ? null : HoldingType.values()[tmpHoldingType];
		int tmpOptionStrategy = in.readInt();
		this.optionStrategy = tmpOptionStrategy == -1 ? null : OptionStrategy.values()[tmpOptionStrategy];
		this.isPlaceholder = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isEmptyRow = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isSelected = in.readByte() != 0;
		this.underlying = in.readString();
		this.optionName = in.readString();
		this.assetCode = in.readString();
		this.groupLabel = in.readString();
		this.groupIndex = in.readInt();
		this.openable = in.readByte() != 0;
		this.multiplier = in.readDouble();
		this.lotSize = in.readInt();
		this.adjustedOption = (Boolean) in.readValue(Boolean.class.getClassLoader());
		int tmpGroupType = in.readInt();
		this.groupType = tmpGroupType == -1 ? null : PositionType.values()[tmpGroupType];
		this.bid = (Double) in.readValue(Double.class.getClassLoader());
		this.prevClose = in.readString();
		this.quoteMissing = in.readByte() != 0;
		int tmpSecurityClass = in.readInt();
		this.securityClass = tmpSecurityClass == -1 ? null : com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass.values()[tmpSecurityClass];
	}

	/**
	 * Parcelable requires this so Android can recreate holdings and holding arrays from a Parcel.
	 */
	public static final Creator<Holding> CREATOR = new Creator<Holding>()
	{
		public Holding createFromParcel(Parcel source)
		{
			return new Holding(source);
		}

		public Holding[] newArray(int size)
		{
			return new Holding[size];
		}
	};
}
