/*
 * Lists the categories a net-worth chart groups entries into. Each one records whether it counts
 * as an asset, a string resource for its label and a color resource for its chart slice. The first
 * three are assets and the remaining seven are liabilities. Values cross a Parcel as their
 * constant name and come back through valueOf, so renaming a constant breaks reading any parcel
 * written under the old name.
 */
package com.dralevan.wealth.data.enums.networth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.dralevan.wealth.R

@Keep
enum class NetWorthGroupType(
    val isAsset: Boolean,
    @StringRes val title: Int,
    @ColorRes val color: Int
) : Parcelable {
    SAVINGS_AND_INVESTMENTS(
        true,
        R.string.savings_and_investments,
        R.color.chart_asset_savings_and_investments
    ),
    RETIREMENT_ACCOUNTS(
        true,
        R.string.retirement_accounts,
        R.color.chart_asset_retirement
    ),
    OTHER_ASSET(
        true,
        R.string.other,
        R.color.chart_asset_other
    ),
    MORTGAGE(
        false,
        R.string.mortgage,
        R.color.chart_liability_mortgage
    ),
    AUTO_LOAN(
        false,
        R.string.auto_loan,
        R.color.chart_liability_auto_loan
    ),
    STUDENT_LOAN(
        false,
        R.string.student_loan,
        R.color.chart_liability_student_loan
    ),
    LINE_OF_CREDIT(
        false,
        R.string.line_of_credit,
        R.color.chart_liability_line_of_credit
    ),
    CREDIT_CARD(
        false,
        R.string.credit_card,
        R.color.chart_liability_credit_card
    ),
    INSTALLMENT(
        false,
        R.string.installment,
        R.color.chart_liability_installment
    ),
    /**
     * Shares both the "other" label and the asset-side "other" color with OTHER_ASSET, so the two
     * look alike in a chart and differ only by isAsset.
     */
    OTHER_LIABILITY(
        false,
        R.string.other,
        R.color.chart_asset_other
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    companion object {
        // Parcelled by constant name
        @JvmField
        val CREATOR: Parcelable.Creator<NetWorthGroupType> =
            object : Parcelable.Creator<NetWorthGroupType> {
                override fun createFromParcel(parcel: Parcel): NetWorthGroupType =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<NetWorthGroupType?> = arrayOfNulls(size)
            }
    }
}
