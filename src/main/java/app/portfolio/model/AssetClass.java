/*
 * Enumerates the asset classes of a managed portfolio. Each constant carries its Gson code, a
 * display name read once from string resources when the enum loads, a chart color resource and a
 * slot in the allocation pie chart. getAssetClassFromString maps a text label to a constant,
 * ignoring case.
 */
package app.portfolio.model;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.SerializedName;

public enum AssetClass
{
	@SerializedName("0")
	INTERNATIONAL_STOCK(0, R.string.mp_port_type_intl_stocks, R.color.intl_stocks, 2),
	@SerializedName("1")
	US_STOCK(1, R.string.mp_port_type_us_stocks, R.color.us_stocks, 0),
	@SerializedName("2")
	INTERNATIONAL_BOND(2, R.string.mp_port_type_intl_bonds, R.color.intl_bonds, 3),
	@SerializedName("3")
	US_BOND(3, R.string.mp_port_type_us_bonds, R.color.us_bonds, 1),
	@SerializedName("4")
	CASH(4, R.string.mp_cash, R.color.cash, 4);

	private final int mColorId;
	private final String mName;
	/**
	 * The pie chart orders the classes differently from their codes: US stocks 0, US bonds 1,
	 * international stocks 2, international bonds 3, cash 4.
	 */
	private final int mPieChartIndex;

	AssetClass(int id, int name, int colorId, int pieChartIndex)
	{
		mColorId = colorId;
		// The name is resolved while the enum class initializes; with no application context at
		// that moment, every name stays empty for the rest of the process.
		mName = AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(name);
		mPieChartIndex = pieChartIndex;
	}

	public static AssetClass getAssetClassFromString(final String s)
	{
		if (s.equalsIgnoreCase("cash"))
		{
			return CASH;
		}
		else if (s.equalsIgnoreCase("US Stocks"))
		{
			return US_STOCK;
		}
		else if (s.equalsIgnoreCase("US Bonds"))
		{
			return US_BOND;
		}
		else if (s.equalsIgnoreCase("International Stocks"))
		{
			return INTERNATIONAL_STOCK;
		}
		// Any label not matched above, misspellings included, falls back to INTERNATIONAL_BOND; a
		// null s throws NullPointerException at the first comparison.
		return INTERNATIONAL_BOND;
	}

	public int getColorId()
	{
		return mColorId;
	}

	public String getName()
	{
		return mName;
	}

	public int getPieChartIndex()
	{
		return mPieChartIndex;
	}

}
