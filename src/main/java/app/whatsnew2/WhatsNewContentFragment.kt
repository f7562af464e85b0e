package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.drawable.DrawableLoader
import app.tracking2.AnalyticsTracker
import app.whatsnew.WhatsNewItemType
import app.whatsnew.WhatsNewLocalData
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity

/**
 * General What's New page. It is filled by bindItem once its view exists and reports readiness
 * through Listener.
 */
class WhatsNewContentFragment : WhatsNewBaseFragment() {
  interface Listener {
    fun onContentReady()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_invest_whatsnew, container, false) as ViewGroup
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The listener is told only after the view exists, so bindItem called in response can find its
    // child views.
    listener?.onContentReady()
  }

  private var listener: Listener? = null

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /**
   * Views are looked up on each call, and does nothing if there is no view yet. item.title is used
   * both as the title text and as the analytics page name.
   */
  override fun bindItem(item: WhatsNewLocalData?, position: Int) {
    view?.findViewById<TextView>(R.id.title)?.text = item?.title
    view?.findViewById<TextView>(R.id.content)?.text = item?.content
    view?.findViewById<Button>(R.id.button)?.text = item?.buttonTitle
    view?.findViewById<Button>(R.id.button)?.setOnClickListener { onActionClicked(item, it) }

    context?.let {
      // Uses !!, so the layout must contain img_example. The image is chosen by page position, not
      // by item: position carries the drawable id the activity looked up for the page. A null
      // theme uses the context's own.
      view?.findViewById<ImageView>(R.id.img_example)!!.setImageDrawable(DrawableLoader.getDrawable(it, position, null))
    }
  }

  private fun onActionClicked(item: WhatsNewLocalData?, view: View) {
    AnalyticsTracker.getInstance().trackActionOnPage(item?.title, "Whats New", "", item?.buttonTitle)

    // Only HOLDINGS items navigate. A click on any other type is tracked but does nothing else.
    when(item?.linkToPage) {
      WhatsNewItemType.HOLDINGS -> {
        (activity as WhatsNewActivity).navigateToShortcuts()
      }
      else -> {
      }
    }
  }
}
