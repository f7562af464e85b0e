/*
 * Lists tax forms and downloads a selected one as a PDF. onViewCreated sets up the list, takes a
 * StatementsManager from AppSession, registers itself as the manager's listener and starts
 * FetchTaxFormsTask, whose result is given to the manager's handleTaxFormsResponse.
 * onTaxFormsLoaded then passes the manager's forms to the presenter, which returns rows through
 * showSummaries. A row tap runs downloadStatement, which starts DownloadTaxFormTask; its result
 * goes to the manager's onTaxFormsError, and this fragment's onTaxFormsError hides the progress
 * dialog and asks the home activity to open that file. The listener is cleared in onDestroy.
 */
package app.statements2

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.support.Logger
import app.assets.DialogUtils
import app.auth3.AppSession
import app.auth3.StatementsManager
import app.bank.data.TaxDocument
import app.format.StorageUtil
import app.invest.statements.TaxFormsItem
import app.statements.StatementsTaxFormsPresenter
import app.statements.SummaryView
import app.tracking2.AnalyticsTracker
import app.ui.tabs.TaxFormsAdapter
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject
import com.dralevan.MobileBanking.statements.StatementsHomeActivity
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.common.objects.ApiResponse
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.StatementsTaxFormsBinding

class TaxFormsFragment : BaseFragment(), StatementsManager.TaxFormsListener, SummaryView {

    private val viewBinding: StatementsTaxFormsBinding by viewBinding { fragment ->
        StatementsTaxFormsBinding.inflate(fragment.layoutInflater)
    }
    private var presenter: StatementsTaxFormsPresenter? = null
    /**
     * This is null when the session has no data manager or the lookup threw, and then no fetch or
     * download starts.
     */
    private var taxFormsManager: StatementsManager? = null
    /**
     * The cast in onAttach throws if the host activity is of another type, and a null activity
     * stays null.
     */
    private var homeActivity: StatementsHomeActivity? = null
    private var adapter: TaxFormsAdapter? = null


    private fun downloadStatement(statement: TaxDocument) {
        val id = statement.documentId
        val fileName = statement.documentName
        // A download needs a manager and a non-empty id and name; otherwise nothing starts, but
        // the analytics call below still runs.
        if (taxFormsManager != null && !(TextUtils.isEmpty(id) || TextUtils.isEmpty(fileName))) {
            if (StorageUtil.isExternalMounted()) {
                // For example, a document named "form" gives "<downloads path>/form.pdf".
                val filePath = StorageUtil.getDownloadsPath() + "/" + fileName + ".pdf"
                showProgressDialog()
                // The `?: ""` only satisfies the type, because the isEmpty check has already
                // excluded a null id.
                DownloadTaxFormTask(id ?: "", filePath).execute()
            } else {
                DialogUtils.showAlertDialog(
                    activity,
                    getString(R.string.forms_download_failed),
                    getString(R.string.no_storage_available)
                )
            }
        }
        // This is tracked on every tap, with the tax year and the file name joined as the state
        // name.
        AnalyticsTracker.getInstance()
            .trackState(statement.taxYear.toString() + fileName, "Forms", null)
    }

    private fun setUpRecyclerView() {
        adapter = TaxFormsAdapter { statement -> downloadStatement(statement) }
        viewBinding.taxFormsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TaxFormsFragment.adapter
        }
    }

    override fun onTaxFormsLoaded(apiResponse: ApiResponse) {
        hideProgressDialog()
        // The progress dialog is hidden in any case, but the list is refreshed only while the
        // fragment is still added.
        if (isAdded) {
            presenter?.refresh(taxFormsManager?.getTaxForms())
        }
    }

    override fun onTaxFormsError(fileName: String) {
        hideProgressDialog()
        homeActivity?.openPdf(fileName)
    }

    override fun showSummaries(items: ArrayList<TaxFormsItem>) {
        // The adapter update is posted to the UI thread, and it is dropped when there is no
        // activity.
        activity?.runOnUiThread { adapter?.items = items }
    }

//////////////////////////////////////////////////////
    ///////////////LIFECYCLE OVERRIDES//////////////
    /////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): RecyclerView {
        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = activity as StatementsHomeActivity?
        presenter = StatementsTaxFormsPresenter(this, resources)
    }

    override fun onDestroy() {
        if (taxFormsManager != null) {
            // This stops the manager from calling back into a destroyed fragment.
            taxFormsManager!!.clearTaxFormsListener()
        }
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setUpRecyclerView()
        // Any exception from the session lookup is logged and leaves the manager null.
        try {
            taxFormsManager = AppSession.getInstance().dataManager
                ?.apply {
                    setTaxFormsListener(this@TaxFormsFragment)
                }
        } catch (e: Exception) {
            Logger.error(TaxFormsFragment::class.java.simpleName, e)
        }

        if (taxFormsManager != null) {
            // The dialog shown here is hidden in onTaxFormsLoaded.
            showProgressDialog()
            FetchTaxFormsTask().execute()
        }
    }

    override val title: CharSequence get() {
        return getString(R.string.statements_and_tax_forms)
    }

///////////////////////////////////////////////////////
////////////////INNER CLASSES/////////////////////
/////////////////////////////////////////////////////

    private inner class FetchTaxFormsTask : AsyncTask<Void?, Void?, DefaultingJsonObject?>() {
        override fun doInBackground(vararg params: Void?): DefaultingJsonObject? {
            // This runs off the main thread and returns null when there is no manager.
            return taxFormsManager?.requestTaxForms()
        }

        override fun onPostExecute(response: DefaultingJsonObject?) {
            // onPostExecute runs on the main thread, and the activity check skips handling once
            // the fragment is detached.
            if (activity != null) {
                taxFormsManager?.handleTaxFormsResponse(response)
            }
        }
    }

    private inner class DownloadTaxFormTask(
        private val taxFormID: String,
        private val fileName: String
    ) : AsyncTask<Void?, Void?, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            // The value returned here reaches onPostExecute, where it is given to the manager as a
            // file name.
            return taxFormsManager?.getStatementUrl(taxFormID, fileName)
        }

        /**
         * This parameter hides the constructor's fileName; it holds the result of doInBackground,
         * not the requested path.
         */
        override fun onPostExecute(fileName: String?) {
            if (activity != null) {
                taxFormsManager?.onTaxFormsError(fileName)
            }
        }
    }
}
