/*
 * Base banner fragment that inflates a shared layout, hides its action and title views, and then
 * lets subclasses set state and bind content. On each view creation onInitState runs before
 * onBindContent, and click handling is wired only after both. The container card and the action
 * text each call one of the two click hooks. The parent fragment is captured when the view is
 * created, for subclasses to read.
 */
package invest.banner

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment

abstract class InvestBannerFragment(private val bannerEnabled: Boolean) : EvlaRoBaseFragment() {
    abstract fun onInitState()
    abstract fun onBindContent()
    abstract fun onBannerContainerClicked()
    abstract fun onBannerActionClicked()

    private var hostFragment: Fragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.invest_banner, container, false)
        // Captured here, so getHostFragment returns null until the view has been created.
        hostFragment = parentFragment
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both views start hidden, and subclasses can show them again in onInitState or
        // onBindContent.
        requireView().findViewById<TextView>(R.id.invest_banner_action).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.invest_banner_title).visibility = View.GONE

        onInitState()
        onBindContent()

        // Runs after the hooks, so any click listener a subclass sets on these two views is
        // replaced, and a disabled banner's container ends up disabled.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // A disabled banner only reacts to its action button
        if (bannerEnabled) {
            requireView().findViewById<CardView>(R.id.invest_banner_container)
                .setOnClickListener(::onBannerContainerClick)
        } else {
            requireView().findViewById<CardView>(R.id.invest_banner_container).isEnabled = false
        }
        requireView().findViewById<TextView>(R.id.invest_banner_action)
            .setOnClickListener(::onBannerActionClick)
    }

    private fun onBannerContainerClick(v: View) {
        onBannerContainerClicked()
    }

    private fun onBannerActionClick(v: View) {
        onBannerActionClicked()
    }

    fun setCommissionText(commissionText: Spanned) {
        // Does nothing when called before the view exists or after it is destroyed.
        view?.findViewById<TextView>(R.id.invest_banner_text)?.text = commissionText
    }

    protected fun getBannerContainer(): CardView = requireView().findViewById(R.id.invest_banner_container)

    protected fun getHostFragment(): Fragment? {
        return hostFragment
    }

    fun setBannerVisible(isVisible: Boolean) {
        val layout = view?.findViewById<CardView>(R.id.invest_banner_container)
        // GONE rather than INVISIBLE, so a hidden card takes no layout space.
        layout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
