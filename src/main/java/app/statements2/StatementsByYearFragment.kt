/*
 * Lists statements grouped by year and lets the user pick a year, download a document or open the
 * e-statements web page. onAttach binds the host activity and creates the year presenter with this
 * fragment as its ItemsView, so that presenter can call showItems and showMessage. onViewCreated
 * builds the list adapter, fetches the session's shared statements manager and registers this
 * fragment as its listener. Picking a year runs YearSelectTask, which asks the manager for that
 * year. The manager's callbacks hide the progress dialog and pass the statement lists to the year
 * presenter, and onDestroy clears the listener.
 */
package app.statements2

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.support.Logger
import app.assets.DialogUtils
import app.auth3.AppSession
import app.auth3.StatementsManager
import app.bank.data.TaxDocument
import app.format.DateUtils2
import app.format.StorageUtil
import app.invest.statements.StatementListItem
import app.statements.ItemsView
import app.statements.StatementsByYearPresenter
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.statements.StatementsHomeActivity
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.common.objects.ApiResponse
import com.dralevan.design.ui.base.BaseFragment
import statements.ui.StatementListAdapter
import ui.binding.StatementsHomeBinding
import java.util.ArrayList
import java.util.Date

class StatementsByYearFragment : BaseFragment(), StatementsManager.StatementsListener, ItemsView {
    private val viewBinding: StatementsHomeBinding by ViewBindingFactory.viewBinding(this, StatementsBindingInflater())
    private var statementsAdapter: StatementListAdapter? = null
    private var presenter: StatementsManager? = null
    private var yearController: StatementsByYearPresenter? = null

    private var statementsHomeActivity: StatementsHomeActivity? = null
    private var selectedYear: String? = null
    /**
     * Starts true so the first year request can run; YearSelectTask sets it false and
     * onStatementsLoaded sets it back.
     */
    private var isYearLoaded = true
    private var yearTask: YearSelectTask? = null
    /**
     * Upload date of the document most recently chosen for download, read later to name a tracked
     * state.
     */
    private var lastStatementDate: Date? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        try {
            // If the lookup throws, the error is only logged and presenter stays null, and
            // loadStatements and requestDownload then do nothing.
            presenter = AppSession.getInstance().dataManager?.also {
                it.setStatementsListener(this)
            }
        } catch (e: Exception) {
            Logger.logError("StatementsByYearFragment", e)
        }
        AnalyticsTracker.getInstance().trackState("Statements Landing Screen", "Statements & Tax Form", "Statements")
        // yearController is already set at this point, because onAttach runs before the view is
        // created.
        yearController?.showYearFilter()
    }

    private fun setupRecyclerView() {
        statementsAdapter = StatementListAdapter(object : StatementListAdapter.StatementListener {
            override fun onStatementSelected(statement: TaxDocument) {
                downloadStatement(statement)
            }

            override fun onDetailsClicked() {
                showEStatementsDialog()
            }

            override fun onYearSelected(statementYear: String) {
                selectYear(statementYear)
            }
        })

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = statementsAdapter
        }
    }

    private fun selectYear(yearValue: String) {
        // The year-list screen is tracked only when the year changes, but the selection is stored
        // on every call.
        if (selectedYear != yearValue) {
            AnalyticsTracker.getInstance().trackState(
                "Statements Year List Landing Screen",
                "Statements & Tax Form",
                "Statements"
            )
        }
        selectedYear = yearValue
        // Statements load only once the host activity reports user interaction; a null activity
        // counts as no interaction.
        if (statementsHomeActivity?.userInteracted == true) {
            loadStatements(yearValue)
        }
    }

    override val title: CharSequence get() = getString(R.string.statements_and_tax_forms)

    /**
     * Replaces the adapter's contents and redraws the whole list.
     */
    override fun showItems(items: ArrayList<StatementListItem>) {
        statementsAdapter?.setItems(items)
        statementsAdapter?.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity; the year presenter gets
        // this fragment and its resources.
        statementsHomeActivity = context as StatementsHomeActivity
        yearController = StatementsByYearPresenter(this, resources)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        // The binding's root is typed as RecyclerView, so the layout's root view must be the
        // RecyclerView itself.
        return viewBinding.root
    }

    /**
     * Called by the year presenter; the default year goes through the same guards as a year picked
     * by the user.
     */
    override fun showMessage(defaultYear: String) {
        loadStatements(defaultYear)
    }

    private fun showEStatementsDialog() {
        // The positive button opens the e-statements page in the host's web view; cancel only
        // records an analytics action.
        DialogUtils.showAlertDialog(activity,
            getString(R.string.activity_credit_card_dialog_title),
            getString(R.string.activity_credit_card_dialog_message),
            getString(R.string.credit_card_account_button_1),
            getString(com.dralevan.R.string.cancel),
            onPositiveButtonClick = {
                statementsHomeActivity?.openWebView("Statements", "/ViewEStatements.do")
            },
            onNegativeButtonClick = {
                val tracker = AnalyticsTracker.getInstance()
                tracker.trackAction(tracker.buildPageName("Credit Card Alert", "Statements", null), "Cancel")
            })
    }

    override fun onDestroy() {
        if (presenter != null) {
            if (presenter != null) {
                // Detaches this fragment from the shared manager, so later callbacks no longer
                // reach it once it is destroyed.
                presenter!!.clearStatementsListener()
            }
        }
        statementsAdapter = null
        super.onDestroy()
    }

    private fun loadStatements(yearValue: String) {
        // While a year request is outstanding, a running task or unfinished fetch is not replaced
        if (presenter != null && isYearLoaded && yearTask?.status != AsyncTask.Status.RUNNING) {
            showProgressDialog()
            yearTask = YearSelectTask().also {
                it.execute(yearValue)
            }
        }
    }

    override fun onStatementsError(fileName: String) {
        hideProgressDialog()
        // The month of the last chosen document, formatted yyyy-MM, goes into the tracked state
        // name, which reads Statement- followed by that month.
        val statementDate = DateUtils2.formatDate(lastStatementDate, "yyyy-MM")
        statementsHomeActivity?.openPdf(fileName)
        AnalyticsTracker.getInstance().trackState(
            "Statement-$statementDate",
            "Statements & Tax Form",
            "Statements"
        )
    }

    override fun onStatementsLoaded(apiResponse: ApiResponse) {
        hideProgressDialog()
        // The flag is reset only once a year task exists, so a callback that comes before any year
        // request leaves it unchanged.
        if (yearTask != null) {
            isYearLoaded = true
        }
        // The callback may arrive after the fragment is removed; the year list is refreshed only
        // while the fragment is still added.
        if (isAdded) {
            updateYearList()
        }
    }

    private fun updateYearList() {
        // Non-IRA and IRA statements are passed separately; both are null when presenter is null.
        yearController?.refresh(presenter?.nonIraStatements, presenter?.iraStatements)
    }

    private fun downloadStatement(selectedItem: TaxDocument) {
        // Recorded before the download starts so that onStatementsError can name the month.
        lastStatementDate = selectedItem.uploadedDate
        if (StorageUtil.isExternalMounted()) {
            // For a document named Q1, the path is the downloads directory followed by /Q1.pdf.
            val documentFileName: String =
                StorageUtil.getDownloadsPath() + "/" +
                        selectedItem.documentName + ".pdf"
            // A missing documentId is sent as an empty string.
            requestDownload(selectedItem.documentId ?: "", documentFileName)
        } else {
            DialogUtils.showAlertDialog(
                activity,
                getString(R.string.forms_download_failed),
                getString(R.string.no_storage_available))
        }
        // Tracked whether or not storage was available; the tax year and document name are joined
        // with no separator.
        AnalyticsTracker.getInstance().trackState("" + selectedItem.taxYear + selectedItem.documentName, "Forms", null)
    }

    private fun requestDownload(docId: String, name: String) {
        if (presenter != null) {
            // The progress dialog is hidden again in the listener callbacks.
            showProgressDialog()
            presenter?.downloadDocument(docId, name)
        }
    }

    inner class YearSelectTask : AsyncTask<String, Void?, Void?>() {
        /**
         * Runs off the main thread; only the first parameter is read.
         */
        override fun doInBackground(vararg params: String): Void? {
            val selectedYearOption = params[0]
            // The trim removes spaces and control characters, so a year such as "  " is skipped
            // and isYearLoaded stays true.
            if (selectedYearOption != null && selectedYearOption.trim { it <= ' ' }.isNotEmpty()) {
                // Set on the background thread and reset in onStatementsLoaded; while false,
                // loadStatements will not start another year request.
                isYearLoaded = false
                // Registers this fragment again before fetching, so the result comes back to
                // onStatementsLoaded.
                presenter?.setStatementsListener(this@StatementsByYearFragment)
                presenter?.fetchStatementsByYear(selectedYearOption)
            }
            return null
        }
    }

    class StatementsBindingInflater : (Fragment) -> StatementsHomeBinding {
        /**
         * Inflates with the fragment's own inflater and no parent container.
         */
        override fun invoke(fragment: Fragment) = StatementsHomeBinding.inflate(fragment.layoutInflater)
    }
}
