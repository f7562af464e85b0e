/*
 * Base for What's New pages. It keeps a seen flag that only subclasses or markSeen can set.
 */
package app.whatsnew2

import app.whatsnew.WhatsNewLocalData
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity
import com.dralevan.design.ui.base.BaseFragment

open class WhatsNewBaseFragment : BaseFragment() {
  open fun bindItem(item: WhatsNewLocalData?, position: Int) {
  }

  var seen: Boolean = false
    protected set

  open fun markSeen() {
    seen = true
  }

  /**
   * The host activity must be a WhatsNewActivity, or the cast throws.
   */
  fun finishWhatsNew() {
    (activity as WhatsNewActivity).launchAccountDetails()
  }
}
