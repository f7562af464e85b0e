package zelle.history

/** The Zelle activity history's presenter. */
interface ZelleActivityHistoryPresenter {
    fun loadInvoices()
    fun destroy()
}
