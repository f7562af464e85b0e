/*
 * Turns the flow view model's coverage amounts and selected amount into display rows, and records
 * whether a click changed the selection. The items MediatorLiveData listens to both flow sources;
 * whenever either one emits, the whole list is rebuilt from that new value plus the other source's
 * current value, so each row's selected flag follows the latest pair. Clicks go back through the
 * flow view model instead of editing the list directly.
 */
package app.selveren.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.selveren.SelveRenViewModel
import app.format.DecimalUtil.amountsEqual
import app.util3.CurrencyFormatter
import coverage.CoverageAmountOption
import java.math.BigDecimal

class SelveRenItemsViewModel(private val flowViewModel: SelveRenViewModel) : ViewModel() {

    private val items = MediatorLiveData<List<CoverageAmountOption>>()
    private val changed = MutableLiveData(false)

    init {
        with(items) {
            addSource(flowViewModel.coverageOptions) {
                onItemsChanged(this, this@SelveRenItemsViewModel, it)
            }
            addSource(flowViewModel.selectedAmount) {
                onAmountChanged(this, this@SelveRenItemsViewModel, it)
            }
        }
    }

    fun getItems(): MediatorLiveData<List<CoverageAmountOption>> = items

    fun getChanged(): LiveData<Boolean> = changed

    /**
     * Does nothing until a list has been built, and index must be within the current list. The
     * previous amount is read before setSelectedAmount so that changed can compare the old and new
     * amounts: choosing 250000 after 100000 sets it to true, and clicking the row that is already
     * selected sets it to false.
     */
    fun onItemClicked(index: Int) {
        val amounts = items.getValue() ?: return
        val newAmount = amounts[index].amount
        val previousAmount = flowViewModel.selectedAmount.value
        flowViewModel.setSelectedAmount(newAmount)
        updateChanged(newAmount, previousAmount)
    }

    private fun updateChanged(newAmount: BigDecimal, previousAmount: BigDecimal?) {
        changed.value = !amountsEqual(newAmount, previousAmount);
    }

    /**
     * A null amount list gives an empty list.
     */
    private fun mapItems(coverageAmounts: List<BigDecimal>?, selectedAmount: BigDecimal?)
        : List<CoverageAmountOption> {
        return coverageAmounts?.map { coverageAmount ->
            val amountDisplay = CurrencyFormatter.formatBigWholeDollars(coverageAmount)
            val isSelected = amountsEqual(selectedAmount, coverageAmount)
            CoverageAmountOption(amountDisplay, isSelected, coverageAmount)
        } ?: emptyList()
    }

    private fun onItemsChanged(
        liveData: MediatorLiveData<List<CoverageAmountOption>>,
        viewModel: SelveRenItemsViewModel,
        items: List<BigDecimal>?) {

        liveData.value = viewModel.mapItems(items, viewModel.flowViewModel.selectedAmount.value)
    }

    private fun onAmountChanged(
        liveData: MediatorLiveData<List<CoverageAmountOption>>,
        viewModel: SelveRenItemsViewModel,
        amount: BigDecimal?) {

        liveData.value = viewModel.mapItems(viewModel.flowViewModel.coverageOptions.value, amount)
    }

    interface SelveRenItemsViewModelFactory {
        fun create(selveRenFlowViewModel: SelveRenViewModel): SelveRenItemsViewModel
    }
}
