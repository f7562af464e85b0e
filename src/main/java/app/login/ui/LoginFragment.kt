/*
 * Shows a PDF from the activity-scoped view model's pdfData pair and offers to share it. The first
 * value of the pair is the URL to load, and the second is the downloaded file reference. The share
 * menu item is visible only when that second value is non-null. While the PDF loads, the shared
 * progress state is LOADING, and it goes back to RESET when the web view reports the load has
 * finished.
 */
package app.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import app.assets.setCloseNavigation
import app.format.shareFile
import app.state.ProgressState
import com.dralevan.feature_login.R
import pdfview.PdfWebView

/**
 * Displays a PDF and lets the user share it.
 */
class LoginFragment : Fragment() {
    private val viewModel: AuthenticationViewModel by activityViewModels()
    private var pdfWebView: PdfWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked, so the share item would not
        // appear.
        setHasOptionsMenu(true)
        activity.setCloseNavigation(R.id.loginToolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes any items already in the menu, so only the share item remains.
        menu.clear()
        inflater.inflate(R.menu.login_share, menu)
        menu.findItem(R.id.login_action_share).isVisible = viewModel.pdfData?.second != null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Create PDF web view and add to the UI.
        pdfWebView = PdfWebView(requireContext())
        // The view is returned below, so the fragment manager adds it to the container and removes
        // it with the fragment.

        viewModel.pdfData?.let { data ->
            val url = data.first
            if (url != null) {
                viewModel.setStateEvent(ProgressState.LOADING)
                pdfWebView?.loadPdf(url, onPDFLoaded = {
                    // Reset the loading indicator.
                    viewModel.setStateEvent(ProgressState.RESET)
                })
            }
        }

        return pdfWebView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.login_action_share -> {
                viewModel.pdfData?.second?.let {
                    requireContext().shareFile(it)
                }
                // The click is reported as handled even when no file is present; the item is
                // hidden in that case anyway.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
