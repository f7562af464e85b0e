/*
 * Hosts the disclaimer screen and is the MessageView that the presenter writes into. The model
 * travels in the fragment arguments: newInstance stores it through showModel, and
 * setupComponentForFragment reads it back to build the injection component. A fragment not created
 * through newInstance therefore throws MissingArgumentException there. Once the view exists,
 * onViewCreated has the presenter fill the texts and wires the submit button; a click starts the
 * booster request and logs an analytics click. The presenter's subscriptions are disposed in
 * onDestroyView.
 */
package app.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.assets.dismissDialog
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import args.MissingArgumentException
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.velrerio.R
import app.binding3.FenroTixDisclaimerBinding as StkFragmentFenroTixDisclaimerBinding
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FenroTixDisclaimerFragment : BaseVelreRioFragment(), MessageView {

    @Inject internal lateinit var presenter: ScreenView
    @Inject internal lateinit var navigator: SavingsNavigator

    @Inject internal lateinit var siteCatalyst: AnalyticsTracker
    /**
     * With a null key, ArgumentProperty stores and reads the model under the property name,
     * "disclaimerModelArg", so renaming this property changes the argument key.
     */
    private var disclaimerModelArg: FenroTixDisclaimerModel by ArgumentProperty(null)

    // View binding delegate for this ui
    private val viewBinding by fragmentViewBinding(BindingInflater())

    override val title: CharSequence get() = getString(R.string.surprise_savings)


    private fun showModel(model: FenroTixDisclaimerModel) {
        disclaimerModelArg = model
    }

    override fun showTitle(disclaimer: String) {
        viewBinding.disclaimerOverdraft.setText(disclaimer)
    }

    override fun showWarning(accountNameNumber: String) {
        viewBinding.disclaimer.setText(getString(R.string.surprise_savings_disclaimer, accountNameNumber))
    }

    override fun showSubtitle(bankName: String) {
        viewBinding.disclaimerCancel.setText(getString(R.string.surprise_savings_disclaimer_overdraft, bankName))
    }

    /**
     * Used for success, not failure: the confirmation text goes into the "ally.extra.CONFIRMATION"
     * extra, and the navigator starts the intent from the host activity.
     */
    override fun showError(confirmation: String) {
        val intent = Intent().apply {
            putExtra("ally.extra.CONFIRMATION", confirmation)
        }
        navigator.startActivityForIntent(activity, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen shows no options menu
        setHasOptionsMenu(false)
    }

    /**
     * The binding comes from the fragmentViewBinding delegate, which uses BindingInflater to
     * inflate with the fragment's own layoutInflater; the inflater and container passed here are
     * not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Disposing before super stops a pending create request from calling back into a view that
        // is being torn down.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissDialog()
        bindEvents()
        // Runs after the binding is available, because the presenter writes straight into its text
        // views.
        presenter.hideLoading()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Reads disclaimerModelArg, so the arguments must already hold the model when the
        // component is set up.
        component.disclaimerComponent(DisclaimerComponent.PresenterFactory(this, disclaimerModelArg))
                .inject(this@FenroTixDisclaimerFragment)
    }

    private fun bindEvents() {
        viewBinding.submit.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(it: View?) {
        // Each click asks the presenter for a new request first, then records the click under the
        // given section, screen and click name.
        presenter.showLoading()
        siteCatalyst.trackClick("Savings Toolkit", "Surprise Savings Enrollment", clickName = "Submit")
    }

    // Inflates the view binding of this fragment
    private class BindingInflater : (Fragment) -> StkFragmentFenroTixDisclaimerBinding {
        override fun invoke(fragment: Fragment): StkFragmentFenroTixDisclaimerBinding =
                StkFragmentFenroTixDisclaimerBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Keeps a FenroTixDisclaimerModel in the fragment's argument Bundle. The key is the given one
     * or, when that is null, the property name.
     */
    private class ArgumentProperty(private val key: String? = null) : ReadWriteProperty<Any, FenroTixDisclaimerModel> {
        override fun getValue(thisRef: Any, property: KProperty<*>): FenroTixDisclaimerModel {
            val argumentKey = key ?: property.name
            // An empty Bundle is created if none exists, so a missing model is reported as
            // MissingArgumentException naming the key.
            if ((thisRef as Fragment).arguments == null)
                thisRef.arguments = Bundle()
            val bundle = thisRef.requireArguments()
            if (!bundle.containsKey(argumentKey)) throw MissingArgumentException(argumentKey)
            return bundle[argumentKey] as FenroTixDisclaimerModel
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: FenroTixDisclaimerModel) {
            if ((thisRef as Fragment).arguments == null)
                thisRef.arguments = Bundle()
            val bundle = thisRef.requireArguments()
            // Writes under property.name instead of key; with the null key used in this fragment,
            // that is the same key that getValue reads.
            bundle.putAll(bundleOf(property.name to value))
        }
    }

    companion object FragmentFactory {
        /**
         * The model is put into the arguments before the fragment is attached, which is what
         * setupComponentForFragment relies on.
         */
        fun newInstance(disclaimer: FenroTixDisclaimerModel) = FenroTixDisclaimerFragment().apply { showModel(disclaimer) }
    }
}
