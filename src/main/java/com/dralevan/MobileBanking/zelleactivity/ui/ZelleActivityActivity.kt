/*
 * Hosts the Zelle activity screens behind a presenter-driven view interface. onCreate passes the
 * launch extras (invoice, pending count and interrupt flag) to the injected presenter. The
 * presenter calls back to show either a pay-request fragment for an invoice or the tabbed activity
 * fragment. The companion builders write the same extra keys that onCreate and showInitialTab
 * read. Back presses go to the top fragment first, and to the presenter once the back stack is
 * empty.
 */
package com.dralevan.MobileBanking.zelleactivity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.rdsn.InjectableActivity
import com.dralevan.MobileBanking.rdsn.BaseFragment2
import com.dralevan.MobileBanking.rtp.RTPActivity
import com.google.android.material.snackbar.Snackbar
import app.text.setBackground
import app.text.setElevation
import app.text.setMargins
import app.util3.HtmlUtils
import javax.inject.Inject
import app.zelle2.ZelleActivityContract
import app.zelle2.ZelleActivityView
import app.selection.PayRequestFragment
import app.zelle.ui2.ZelleActivityFragment

class ZelleActivityActivity : InjectableActivity(), ZelleActivityView {

  @Inject
  lateinit var presenter: ZelleActivityContract

  private var rootView: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Snackbars anchor to this view, and if it is not found, showSnackbar shows nothing.
    rootView = findViewById(R.id.rootview)
    // Missing extras fall back to 0 and false, and tab intents carry a null invoice.
    presenter.start(
      intent.getParcelableExtra("invoice_arg"),
      intent.getIntExtra("pending_invoices", 0),
      intent.getBooleanExtra("interrupt_flow", false))
    initViews()
  }

  /**
   * The toolbar shows the back arrow; each screen sets its own title.
   */
  private fun initViews() {
    setBackNavigation()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.action_help -> {
      openAppPage(6)
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    val count: Int = getSupportFragmentManager().getBackStackEntryCount()
    // With entries on the stack, a BaseFragment2 on top may consume the press. Otherwise the
    // activity navigates back. With entries but another fragment type, nothing happens.
    if (count != 0 && currentFragment is BaseFragment2) {
      if (!(currentFragment as BaseFragment2).onBackPressed()) {
        navigateBack()
      }
    } else if (count == 0) {
      // With an empty back stack, the presenter decides what back means.
      presenter.onBack()
    }
  }

  override fun navigateBack() {
    super.onBackPressed()

    // Checked after the default back handling, so RTPActivity is started only for launches that
    // set BACK_TO_RTPACTIVITY.
    val backToRTPActivity = intent.getBooleanExtra("BACK_TO_RTPACTIVITY", false)
    if (backToRTPActivity) {
      startActivity(RTPActivity.createLaunchIntent(this))
      finish()
    }
  }

  override fun showInvoice(invoice: InboundInvoice?, unprocessedCount: Int, isPostSign: Boolean) {
    addFragment(PayRequestFragment.newInstanceWithArgs(invoice, isPostSign, unprocessedCount), false)
  }

  override fun openRtpActivity() {
    val intent: Intent = RTPActivity.createInterruptIntent(this, false)
    // Assigning flags replaces any flags the interrupt intent already had.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  override fun showSnackbar(message: String?) {
    if (message != null) {
      rootView?.let {
        val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
        snackbar.setBackground(getDrawable(R.drawable.background_snackbar))
        snackbar.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.snackBarTextColor))
        snackbar.setMargins(resources.getDimensionPixelSize(R.dimen.margin_padding_xlarge))
        snackbar.setElevation(6.0f)
        snackbar.show()
      }
    }
  }

  override fun showInitialTab() {
    // Invoice intents never write tab_index, so they open at tab 0.
    val initialTabIndex = intent.getIntExtra("tab_index", 0)
    addFragment(ZelleActivityFragment.newInstanceAt(initialTabIndex), false)
  }

  companion object {
    fun createInvoiceIntent(context: Context, invoiceExtra: InboundInvoice?, isPostVerification: Boolean, unprocessedCount: Int): Intent {
      // A null tab index means no tab_index extra is written.
      return buildIntent(context, invoiceExtra, isPostVerification, unprocessedCount, null)
    }

    @JvmStatic
    fun createTabIntent(context: Context, initialTabIndex: Int): Intent {
      return buildIntent(context, null, false, 0, initialTabIndex)
    }

    fun buildIntent(
      context: Context,
      invoiceExtra: InboundInvoice?,
      isPostVerification: Boolean,
      unprocessedCount: Int,
      initialTabIndex: Int?
    ): Intent {
      val intent = Intent(context, ZelleActivityActivity::class.java)
      intent.putExtra("invoice_arg", invoiceExtra)
      intent.putExtra("interrupt_flow", isPostVerification)
      intent.putExtra("pending_invoices", unprocessedCount)
      // tab_index is written only when given, whereas invoice_arg is written even when null.
      initialTabIndex?.let { intent.putExtra("tab_index", it) }
      return intent
    }
  }
}
