/*
 * Five risk-tolerance levels. Each has a Gson code from 1 to 5, a zero-based real index one below
 * that code, and a display name read from string resources when the enum loads.
 */
package app.portfolio.model;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.google.gson.annotations.SerializedName;

public enum RiskTolerance
{
	@SerializedName("1")
	VERY_LOW(1, 0, R.string.mp_risk_tolerance_very_low),
	@SerializedName("2")
	LOW(2, 1, R.string.mp_risk_tolerance_low),
	@SerializedName("3")
	MODERATE(3, 2, R.string.mp_risk_tolerance_moderate),
	@SerializedName("4")
	HIGH(4, 3, R.string.mp_risk_tolerance_high),
	@SerializedName("5")
	VERY_HIGH(5, 4, R.string.mp_risk_tolerance_very_high);

	private final int mId;
	private final String mName;
	private final int mRealIndex;

	RiskTolerance(int id,  final int realIndex, int name)
	{
		mId = id;
		mRealIndex = realIndex;
		// Every name is empty if no application context exists when the enum class initializes.
		mName = (AllyBankApplication.getAppContext() == null ? "" : AllyBankApplication.getAppContext().getResources().getString(name));
	}

	/**
	 * Scans the levels for a matching real index. For example, 2 gives MODERATE, while an index
	 * outside 0 to 4 returns VERY_LOW instead of failing.
	 */
	public static RiskTolerance getRiskToleranceBasedOnRealIndex(final int index)
	{
		for (final RiskTolerance item : RiskTolerance.values())
		{
			if (index == item.mRealIndex)
			{
				return item;
			}
		}
		return VERY_LOW;
	}

	public int geId()
	{
		return mId;
	}

	public String getName()
	{
		return mName;
	}

	public int getRealIndex()
	{
		return mRealIndex;
	}
}
