/*
 * Shows a static help screen about round ups. onCreate records a page view through the injected
 * tracker, the layout is inflated, and the second answer is rendered from an HTML string resource.
 * siteCatalyst is lateinit, so setupComponentForFragment has to inject it before onCreate reaches
 * the tracking call.
 */
package app.jalvoro

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.tracking2.trackPage
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject

class ZalveNixHowItWorksFragment : BaseVelreRioFragment() {

    override val title: CharSequence
        get() = getString(R.string.your_round_ups)

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        siteCatalyst.trackPage("Savings Toolkit", "How It Works", "Round Ups")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stk_fragment_how_round_ups_works, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no view with id answer2, findViewById returns null and the HTML step
        // is skipped.
        view.findViewById<TextView>(R.id.answer2)?.let { answerTextView ->
            answerTextView.text = Html.fromHtml(getString(R.string.round_ups_answer2))
        }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    companion object

}
