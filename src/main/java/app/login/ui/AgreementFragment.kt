package app.login.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import app.assets.setStatusText
import app.assets.setBackNavigationOnClick
import app.extensions.showAlertDialog
import app.permission.PermissionGroup
import app.permission.handlePermissionResult
import app.permission.requestPermissionFromFragment
import app.state.ProgressState
import app.util3.Downloads
import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.FragmentDestination
import journey.json.LoginManager
import login.view.FormDisplayView

/**
 * Displays terms & conditions and agreements user can accept or decline.
 */
class AgreementFragment : Fragment() {
    private val viewModel: AuthenticationViewModel by activityViewModels()

    private lateinit var formDisplayView: FormDisplayView

    /** Download ID of current file being downloaded. Used to keep track of download completion. */
    private var downloadId: Long = 0

    /** True if download completion receiver is registered. Prevents double registration. */
    private var receiverRegistered = false

    /** SRC or URL of current PDF. */
    private var agreementUrl = ""

    /**
     * Handles post download completion tasks such as notifying user of completion and optionally
     * launching UI for viewing the downloaded file.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.setStateEvent(ProgressState.RESET)
            // The reset runs for every completion broadcast, but the dialog appears only for the
            // download this fragment started.
            if (Downloads.getDownloadId(intent) == downloadId) {

                showAlertDialog(
                    this@AgreementFragment,
                    R.string.login_agreement_download_title,
                    R.string.login_agreement_download_message,
                    positiveBtnTitle = R.string.login_agreement_view_file,
                    negativeBtnTitle = R.string.close,
                    positiveAction = {
                        val uri = Downloads.getDownloadedUri(context, downloadId)
                        publishAgreement(uri)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title: Int = if (viewModel.fragmentType
                .value == FragmentDestination.ALLY_ESIGN
        ) R.string.login_esign_title else R.string.login_agreement_title

        setStatusText(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, not just the first.
        activity.setBackNavigationOnClick(R.id.loginToolbar)

        formDisplayView = FormDisplayView(requireContext())

        val type = viewModel.fragmentType.value
        // Each button sets the loading state first, since the answer is sent without waiting here.
        viewModel.formData?.formDisplayData?.let { data ->
            formDisplayView.bind(data, primaryAction = {
                viewModel.setStateEvent(ProgressState.LOADING)
                LoginManager.answerFormPromiseWithSelection(data.positiveButtonActionName)
            }, secondaryAction = {
                viewModel.setStateEvent(ProgressState.LOADING)
                LoginManager.answerFormPromiseWithSelection(data.negativeButtonActionName)
            }, supportingAction = {
                data.supportingUrl?.let {
                    // The URL is stored before the permission request so the later download,
                    // possibly started from the permission result, knows what to fetch.
                    agreementUrl = it
                    requestWriteStoragePermission()
                }
            })
        }

        return formDisplayView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered only if startDownload registered it, and the flag is
        // cleared so no later pass unregisters it twice.
        if (receiverRegistered) {
            Downloads.unregisterDownloadReceiver(requireContext(), downloadReceiver)
        }
        receiverRegistered = false
    }

    /**
     * Receives result from the requested write storage permission, and handles success/failure.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored here; a denied permission still publishes
        // the agreement, with no file URI.
        if (requestCode == PermissionGroup.WRITE_STORAGE.requestCode) {
            requireActivity().handlePermissionResult(
                PermissionGroup.WRITE_STORAGE,
                grantResults, { startDownload() }, { publishAgreement(null) }, true
            )
        }
    }

    /** Request write storage permission. */
    private fun requestWriteStoragePermission() {
        requestPermissionFromFragment(this, PermissionGroup.WRITE_STORAGE) {
            startDownload()
        }
    }

    /** Set up for download and start it. */
    private fun startDownload() {
        viewModel.setStateEvent(ProgressState.DOWNLOADING)

        // One receiver serves every download in this fragment, so repeated downloads must not
        // register it again.
        if (!receiverRegistered) {
            Downloads.registerCompletionReceiver(requireContext(), downloadReceiver)
            receiverRegistered = true
        }

        // The ID is set only when the download starts; a broadcast that arrives earlier compares
        // against the previous ID.
        Downloads.startPdfDownload(
            requireContext(),
            agreementUrl,
            onDownloadStarted = { mDownloadId: Long ->
                downloadId = mDownloadId
            })
    }

    /**
     * Publish the current agreement URL as cached data, and show the screen for the agreeement.
     * @param uri URL of downloaded PDF (if any)
     */
    private fun publishAgreement(uri: Uri?) {
        // A null URI leaves the URL with no file, so the share item stays hidden on the next
        // screen.
        viewModel.pdfData = Pair(agreementUrl, uri)
        viewModel.showFragment(FragmentDestination.ALLY_AGREEMENT)
    }

    companion object
}
