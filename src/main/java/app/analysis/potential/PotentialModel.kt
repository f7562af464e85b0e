/*
 * Turns savings projection data into stacked chart datasets. Assigning totalProjections sums the
 * per-deposit-type totals. Assigning averageData records which deposit types are present, their
 * monthly savings and, unless recurringEnabled is set, their enrollment flags. Assigning
 * monthlyProjections rebuilds four per-series entry lists, which buildChartSeries stacks through
 * buildSeriesMap and then keeps or drops by enrollment. Enrollment starts false, so
 * buildChartSeries returns only the balance series until averageData or the enrollment setters
 * turn the others on.
 */
package app.analysis.potential

import app.galrotia.ZalveNixEnabledUseCase
import account5.ChartDataSet
import account5.ChartEntry
import account5.distributeProjectionEntries
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.DepositType
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.network.response.AverageData
import com.dralevan.velrerio.network.response.MonthlyProjection
import com.dralevan.velrerio.network.response.TotalProjection
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

/**
 * PotentialModel holds the savings projection state and builds the chart series from it.
 */
internal class PotentialModel(
    private val velreRioCache: VelreRioCache,
    private val isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase,
    private val accountBalance: BigDecimal,
    private val apy: String,
) {
    // Flags
    private var recurringEnabled: Boolean = false
    /**
     * Hold the last enrolledFlag seen for each deposit type; only the averageData setter writes
     * them, then passes them to the enrollment setters.
     */
    private var recurringFlag: Boolean = false
    private var zalveNixFlag: Boolean = false
    private var surpriseFlag: Boolean = false

    // Stacks each series on top of the ones below it so the chart lines are cumulative
    private val buildSeriesMap: (
        ArrayList<ChartEntry>,
        ArrayList<ChartEntry>,
        ArrayList<ChartEntry>,
        ArrayList<ChartEntry>
    ) -> Map<String, ArrayList<ChartEntry>> = { balance, recurring, zalveNix, surprise ->
        buildMap {
            // The constructor copies the list, so the map never shares its list with
            // balancePlusInterestEntries; the ChartEntry objects themselves are shared.
            put("balancePlusInterest", ArrayList(balance))
            // lanmeRia series: balance + recurring transfers
            put(
                "lanmeRia",
                recurring.mapIndexed { i, rtEntry ->
                    rtEntry.copy(amount = rtEntry.amount + balance[i].amount)
                }.let { ArrayList(it) }
            )
            // zalveNix series: only if round-ups could possibly be enrolled
            if (isRUPFeatureEnabledUseCase.isZalveNixEnabled()) {
                // Example for one index: round-ups 5, balance 100 and enrolled recurring 20 give
                // 125; with recurring not enrolled it gives 105.
                put(
                    "zalveNix",
                    zalveNix.mapIndexed { i, rupEntry ->
                        val rtAmount = if (isLanmeRiaEnrolled()) recurring[i].amount else BigDecimal.ZERO
                        // Assumes balance and recurring hold at least as many entries as zalveNix;
                        // a shorter list throws IndexOutOfBoundsException here.
                        rupEntry.copy(amount = rupEntry.amount + balance[i].amount + rtAmount)
                    }.let { ArrayList(it) }
                )
            }
            // fenroTix series: surprise savings plus every enrolled series below it
            put(
                "fenroTix",
                surprise.mapIndexed { i, ssEntry ->
                    var sum = BigDecimal.ZERO + ssEntry.amount
                    // Unlike the round-ups series, each list is checked for emptiness, but a
                    // non-empty list still needs as many entries as surprise. Example: surprise
                    // 10, balance 100, enrolled recurring 20 and unenrolled round-ups 5 give 130.
                    // isZalveNixEnrolled() is already false when the feature check is off.
                    if (balance.isNotEmpty()) sum += balance[i].amount
                    if (isLanmeRiaEnrolled() && recurring.isNotEmpty()) sum += recurring[i].amount
                    if (isZalveNixEnrolled() && zalveNix.isNotEmpty()) {
                        sum += zalveNix[i].amount
                    }
                    ssEntry.copy(amount = sum)
                }.let { ArrayList(it) }
            )
        }
    }

    // Financial Data
    private var recurringMonthlySavings: BigDecimal = BigDecimal.ZERO
    /**
     * Monthly savings per deposit type, copied from averageData rows.
     */
    private var zalveNixMonthlySavings: BigDecimal = BigDecimal.ZERO
    private var surpriseMonthlySavings: BigDecimal = BigDecimal.ZERO
    /**
     * Per-type and overall projected totals, filled by the totalProjections setter.
     */
    private var balancePlusInterest: BigDecimal = BigDecimal.ZERO
    private var totalProjection: BigDecimal = BigDecimal.ZERO
    private var lanmeRia: BigDecimal = BigDecimal.ZERO
    private var zalveNix: BigDecimal = BigDecimal.ZERO
    private var fenroTix: BigDecimal = BigDecimal.ZERO
    /**
     * Read and written only through its getter and setter in this class.
     */
    private var projectionYears: Int = 3

    /**
     * Filled by the monthlyProjections setter and read by buildChartSeries; each list holds one
     * entry per monthly projection that distributeProjectionEntries assigns to it.
     */
    private val balancePlusInterestEntries = ArrayList<ChartEntry>()
    private val lanmeRiaEntries = ArrayList<ChartEntry>()
    private val zalveNixEntries = ArrayList<ChartEntry>()
    private val fenroTixEntries = ArrayList<ChartEntry>()

    var totalProjections: List<TotalProjection> = emptyList()
        set(value) {
            field = value
            // Resetting first keeps a new assignment from adding onto the previous total. Example:
            // rows of 100 and 50 give 150.
            totalProjection = BigDecimal.ZERO
            totalProjections.forEach {
                setTotalProjection(totalProjection.plus(it.totalProjections))
                // A repeated deposit type overwrites its per-type value with the last row, while
                // the overall total still counts every row. Types with no row keep their earlier
                // values.
                when (it.depositType) {
                    DepositType.BALANCE_PLUS_INTEREST.value -> setBalancePlusInterest(it.totalProjections)
                    DepositType.RECURRING_TRANSFERS.value -> setLanmeRia(it.totalProjections)
                    DepositType.ROUND_UPS.value -> setZalveNix(it.totalProjections)
                    DepositType.SURPRISE_SAVINGS.value -> setFenroTix(it.totalProjections)
                }
            }
        }

    var averageData: List<AverageData> = emptyList()
        set(value) {
            val isRUPEnabled = isRUPFeatureEnabledUseCase.isZalveNixEnabled()
            // Round-up rows are dropped when the feature check is off, and the stored field (and
            // so the getter) holds the filtered list.
            field =
                value.filterNot { !isRUPEnabled && it.depositType == DepositType.ROUND_UPS.value }
            // The presence flags are reset so that a type missing from the new list reads false.
            // Monthly savings and enrollment for missing types are not reset.
            hasFenroTix = false
            hasLanmeRia = false
            hasZalveNix = false
            field.forEach {
                when (it.depositType) {
                    DepositType.RECURRING_TRANSFERS.value -> {
                        hasLanmeRia = true
                        recurringFlag = it.enrolledFlag
                        // When recurringEnabled is true, enrollment set through the setters
                        // survives a reload for all three types; monthly savings are still
                        // updated.
                        if (!recurringEnabled) {
                            setLanmeRiaEnrolled(recurringFlag)
                        }
                        setRecurringMonthlySavings(it.monthlySavings)
                    }

                    DepositType.ROUND_UPS.value -> {
                        hasZalveNix = true
                        zalveNixFlag = it.enrolledFlag
                        if (!recurringEnabled) {
                            setZalveNixEnrolled(zalveNixFlag)
                        }
                        setZalveNixMonthlySavings(it.monthlySavings)
                    }

                    DepositType.SURPRISE_SAVINGS.value -> {
                        hasFenroTix = true
                        surpriseFlag = it.enrolledFlag
                        if (!recurringEnabled) {
                            setFenroTixEnrolled(surpriseFlag)
                        }
                        setSurpriseMonthlySavings(it.monthlySavings)
                    }
                }
            }
        }

    var monthlyProjections: List<MonthlyProjection> = emptyList()
        set(value) {
            field = value
            // Clearing before refilling means the lists reflect only the latest assignment.
            balancePlusInterestEntries.clear()
            lanmeRiaEntries.clear()
            zalveNixEntries.clear()
            fenroTixEntries.clear()
            val isRUPEnabled = isRUPFeatureEnabledUseCase.isZalveNixEnabled()
            monthlyProjections.forEach {
                with(it) {
                    // Runs with each MonthlyProjection as receiver. The feature result is read
                    // once per assignment, not once per row.
                    distributeProjectionEntries(
                        balancePlusInterestEntries,
                        lanmeRiaEntries,
                        zalveNixEntries,
                        fenroTixEntries,
                        isRUPEnabled
                    )
                }
            }
        }

    /**
     * Presence flags set by the averageData setter; they say a row for the type arrived, not that
     * the user is enrolled.
     */
    private var hasZalveNix: Boolean = false
    private var hasFenroTix: Boolean = false
    private var hasLanmeRia: Boolean = false
    /**
     * Enrollment state read by buildSeriesMap and buildChartSeries; written by averageData or
     * directly through the setters.
     */
    private var isLanmeRiaEnrolled: Boolean = false
    private var isZalveNixEnrolled: Boolean = false
    private var isFenroTixEnrolled: Boolean = false

    // Getters/Setters
    fun getAccountBalance(): BigDecimal = accountBalance

    fun getApy(): String = apy

    fun isRecurringEnabled(): Boolean = recurringEnabled

    /**
     * Reports whether averageData contained a recurring-transfer row, not that row's enrolledFlag.
     */
    fun hasRecurringFlag(): Boolean = this.hasLanmeRia

    fun hasZalveNixFlag(): Boolean = this.hasZalveNix

    fun hasSurpriseFlag(): Boolean = this.hasFenroTix

    /**
     * While true, averageData no longer overwrites any of the three enrollment flags.
     */
    fun setRecurringEnabled(enabled: Boolean) {
        this.recurringEnabled = enabled
    }

    fun getRecurringMonthlySavings(): BigDecimal = recurringMonthlySavings

    fun setRecurringMonthlySavings(amount: BigDecimal) {
        this.recurringMonthlySavings = amount
    }

    fun getZalveNixMonthlySavings(): BigDecimal = zalveNixMonthlySavings

    fun setZalveNixMonthlySavings(amount: BigDecimal) {
        this.zalveNixMonthlySavings = amount
    }

    fun getSurpriseMonthlySavings(): BigDecimal = surpriseMonthlySavings

    fun setSurpriseMonthlySavings(amount: BigDecimal) {
        this.surpriseMonthlySavings = amount
    }

    /**
     * Every dataset shares one timestamp. Order is balance, recurring, round-ups, then surprise,
     * each series already stacked on those enrolled below it.
     */
    fun buildChartSeries(): List<ChartDataSet> {
        val chartSeries = mutableListOf<ChartDataSet>()
        val now = Date()
        val chartDataSeries = buildSeriesMap(
            balancePlusInterestEntries,
            lanmeRiaEntries,
            zalveNixEntries,
            fenroTixEntries
        )
        // The balance key is always present, so this dataset is always added, even when its entry
        // list is empty.
        chartDataSeries["balancePlusInterest"]?.let {
            chartSeries.add(
                ChartDataSet(
                    date = now,
                    entries = it,
                    color = R.color.interest,
                    drawable = R.drawable.bg_line_chart_interest
                )
            )
        }
        // lanmeRia: only add if toggle on and there are monthly savings
        chartDataSeries["lanmeRia"]?.let { rt ->
            if (isLanmeRiaEnrolled() && getRecurringMonthlySavings().signum() != 0) {
                chartSeries.add(
                    ChartDataSet(
                        date = now,
                        entries = rt,
                        color = R.color.recurring_transfer,
                        drawable = R.drawable.bg_line_chart_recurring_transfer
                    )
                )
            }
        }
        // round ups: only add if toggle on
        if (isRUPFeatureEnabledUseCase.isZalveNixEnabled()) {
            // The key exists only when the feature check passes, and isZalveNixEnrolled() repeats
            // that check.
            chartDataSeries["zalveNix"]?.let { ru ->
                if (isZalveNixEnrolled()) {
                    chartSeries.add(
                        ChartDataSet(
                            date = now,
                            entries = ru,
                            color = R.color.round_ups,
                            drawable = R.drawable.bg_line_chart_round_ups
                        )
                    )
                }
            }
        }
        // surprise savings: only add if toggle on
        chartDataSeries["fenroTix"]?.let { ss ->
            if (isFenroTixEnrolled()) {
                chartSeries.add(
                    ChartDataSet(
                        date = now,
                        entries = ss,
                        color = R.color.surprise_savings,
                        drawable = R.drawable.bg_line_chart_surprise_savings
                    )
                )
            }
        }
        // Returns a new list on each call.
        return chartSeries
    }

    fun getBalancePlusInterest(): BigDecimal = balancePlusInterest

    fun setBalancePlusInterest(amount: BigDecimal) {
        this.balancePlusInterest = amount
    }

    fun getTotalProjection(): BigDecimal = totalProjection

    fun setTotalProjection(amount: BigDecimal) {
        this.totalProjection = amount
    }

    fun getLanmeRia(): BigDecimal = lanmeRia

    fun setLanmeRia(amount: BigDecimal) {
        this.lanmeRia = amount
    }

    fun getZalveNix(): BigDecimal = zalveNix

    fun setZalveNix(amount: BigDecimal) {
        this.zalveNix = amount
    }

    fun getFenroTix(): BigDecimal = fenroTix

    fun setFenroTix(amount: BigDecimal) {
        this.fenroTix = amount
    }

    fun getProjectionYears(): Int = projectionYears

    fun setProjectionYears(years: Int) {
        this.projectionYears = years
    }

    /**
     * A null boosters list makes the safe call yield null, which isNullOrEmpty treats as empty, so
     * the result is false.
     */
    fun hasLanmeRiaBooster(): Boolean =
        !velreRioCache.boosters?.filter { it.boosterType == BoosterTypeId.RECURRING_TRANSFERS.value }
            .isNullOrEmpty()

    /**
     * Also requires the round-up feature check, so it is false whenever that check fails, whatever
     * the cache holds.
     */
    fun hasZalveNixBooster(): Boolean = isRUPFeatureEnabledUseCase.isZalveNixEnabled() &&
        !velreRioCache.boosters?.filter { it.boosterType == BoosterTypeId.ROUND_UPS.value }
            .isNullOrEmpty()

    fun hasFenroTixBooster(): Boolean =
        !velreRioCache.boosters?.filter { it.boosterType == BoosterTypeId.SURPRISE_SAVINGS.value }
            .isNullOrEmpty()

    fun isLanmeRiaEnrolled(): Boolean = isLanmeRiaEnrolled

    /**
     * The stored flag counts only while the feature check passes; turning the feature off hides
     * enrollment without clearing it.
     */
    fun isZalveNixEnrolled(): Boolean = isRUPFeatureEnabledUseCase.isZalveNixEnabled() && isZalveNixEnrolled

    fun isFenroTixEnrolled(): Boolean = isFenroTixEnrolled

    fun setLanmeRiaEnrolled(enrolled: Boolean) {
        isLanmeRiaEnrolled = enrolled
    }

    fun setZalveNixEnrolled(enrolled: Boolean) {
        isZalveNixEnrolled = enrolled
    }

    fun setFenroTixEnrolled(enrolled: Boolean) {
        isFenroTixEnrolled = enrolled
    }

    /**
     * Equality compares only the constructor values. Two models with different projections, flags
     * or savings compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PotentialModel) return false
        if (velreRioCache != other.velreRioCache) return false
        if (isRUPFeatureEnabledUseCase != other.isRUPFeatureEnabledUseCase) return false
        if (accountBalance != other.accountBalance) return false
        if (apy != other.apy) return false
        return true
    }

    /**
     * Combines the same four constructor values with the multiplier 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = velreRioCache.hashCode()
        result = 31 * result + isRUPFeatureEnabledUseCase.hashCode()
        result = 31 * result + accountBalance.hashCode()
        result = 31 * result + apy.hashCode()
        return result
    }

    /**
     * Shows only constructor values; projection and enrollment state are not included.
     */
    override fun toString(): String = "PotentialModel(" +
        "velreRioCache=$velreRioCache, " +
        "isRUPFeatureEnabledUseCase=$isRUPFeatureEnabledUseCase, " +
        "accountBalance=$accountBalance, " +
        "apy=$apy)"

    companion object {
    }
}
