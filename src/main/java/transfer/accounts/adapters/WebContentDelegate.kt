/*
 * Renders the no-accounts message of a transfer account list as HTML in a WebView. Binding wraps
 * the item's message in theme text and link colors, loads it, and installs a client that takes
 * over every link tap. Phone links and one configured call link go to the listener's call
 * callback. Any other URL is handed to UrlLauncher to be opened outside the WebView.
 */
package transfer.accounts.adapters

import accounts.list.AccountsListItem.NoAccountsItem
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import app.format.UrlLauncher
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import accounts.list.AccountsListItem
import app.util3.HtmlUtils
import com.dralevan.R
import transfer.accounts.TransferAccountsListener as AccountSelectionListener
import ui.binding.TransferNoAccountsBinding

/**
 * Displays the no-accounts message in a WebView and handles its link clicks.
 */
class WebContentDelegate(
    val listener: AccountSelectionListener?
) : AdapterDelegate<NoAccountsItem, AccountsListItem, WebContentDelegate.WebContentViewHolder>() {

    override fun isForViewType(item: AccountsListItem, items: List<AccountsListItem>, position: Int): Boolean {
        return item is NoAccountsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): WebContentViewHolder {
        val binding = TransferNoAccountsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return WebContentViewHolder(binding)
    }

    override fun onBindViewHolder(
        item: NoAccountsItem,
        holder: WebContentViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    inner class WebContentViewHolder(private val binding: TransferNoAccountsBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(model: NoAccountsItem) {
            // A transparent background lets the row's own background show behind the page.
            binding.webView.setBackgroundColor(Color.TRANSPARENT)

            // wrap the content using the theme's text and link colors
            val context = binding.root.context
            val html = HtmlUtils.wrapHtml(
                context = context,
                body = model.message,
                textColorRes = R.attr.textColorPrimary,
                linkColorRes = R.attr.textColorLink
            )
            // Null base and history URLs are passed, so only the inline HTML string is loaded.
            binding.webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
            // A new client is created on every bind, tied to this holder's context and the
            // delegate's listener.
            binding.webView.webViewClient = LinkInterceptingWebViewClient(context, listener)
        }
    }

    private inner class LinkInterceptingWebViewClient(
        private val context: Context,
        private val listener: AccountSelectionListener?
    ) : WebViewClient() {
        /**
         * Both overloads route to handleUrl: this string form serves older platform versions, and
         * the request form serves newer ones.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrl(url)
        }

        private fun handleUrl(url: String): Boolean {
            // Only a URL with the tel: scheme counts as a phone link.
            val isPhoneLink = url.startsWith("tel:", ignoreCase = true)
            if (url == context.getString(com.dralevan.MobileBanking.R.string.helpandfaq_login_ally_call_ally) || isPhoneLink) {
                listener?.onCallClicked()
            } else {
                UrlLauncher.openHttpUrl(context, url)
            }

            // Returning true in every case stops the WebView from navigating itself, so a tapped
            // link never replaces the message.
            return true
        }
    }
}
