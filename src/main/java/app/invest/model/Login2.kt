/*
 * Gson-mapped login response models, with each JSON key bound to a property through
 * @SerializedName. Login2 holds the account list, a JWT string, an account count and the quote
 * source. Account2 describes one account, using enum types for its trading flags. CommissionCredit
 * holds that account's commission credit.
 */
package app.invest.model

import app.galretro.ApiResponse
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.DayTraderStatus
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InvestProductType
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteSource
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.TradingEnablement
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so Kotlin adds a no-arg constructor, and keys
 * missing from the JSON leave their properties null.
 */
data class Login2(
        @SerializedName("accts")
        val accounts: List<Account2>? = null,

        @SerializedName("jwtToken")
        val jwtToken: String? = null,

        @SerializedName("mId")
        val mId: String? = null,

        @SerializedName("numAccts")
        val numberOfAccounts: Int? = null,

        @SerializedName("quoteBucket")
        val quoteBucket: QuoteSource? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("sharedUserId")
        val sharedUserId: String? = null
) : ApiResponse() {

  /**
   * productType is the only parameter without a default, so no no-arg constructor exists. Gson
   * then creates instances without running the constructor, and the null defaults declared here
   * are not applied. isIRA and isShared come through as integers, not booleans.
   */
  data class Account2(
          @SerializedName("acctName")
          val name: String? = null,

          @SerializedName("acctNum")
          val number: String? = null,

          @SerializedName("acctStat")
          val status: TradingEnablement? = null,

          @SerializedName("daytrader")
          val dayTrader: DayTraderStatus? = null,

          @SerializedName("isIRA")
          val isIRA: Int? = null,

          @SerializedName("isShared")
          val isShared: Int? = null,

          @SerializedName("margin")
          val marginStanding: MarginStatus? = null,

          @SerializedName("optLev")
          val optionLevel: OptionsTradingLevel? = null,

          @SerializedName("productType")
          val productType: InvestProductType,

          @SerializedName("acctNatureCode")
          val natureCode: String? = null,

          @SerializedName("repCode")
          val repCode: String? = null,

          @SerializedName("restrictionCode")
          val restrictionCode: String? = null,

          @SerializedName("commissionCredit")
          val balance: CommissionCredit? = null
  )

  /** An account's commission-free trading credit and the day its active status ends. */
  data class CommissionCredit(
          val amount: Double = 0.0,
          val status: String? = null,
          val statusEndDate: String? = null
  ) : java.io.Serializable {
      /**
       * The comparison ignores case, so "Active" gives true. A null status gives false.
       */
      val isStatusActive: Boolean
          get() = "ACTIVE".equals(status, ignoreCase = true)
  }
}
