/*
 * Shows the surprise-savings booster list screen. It embeds a video preview, sends button and list
 * taps to the presenter, and turns presenter callbacks into navigation, text and list updates.
 * Injection in setupComponentForFragment hands the fragment itself to the presenter factory. In
 * onViewCreated the views are set up before presenter.start loads data, and onDestroyView stops
 * the presenter so its subscriptions end with the view. The confirmation message is kept in the
 * fragment arguments through a delegated property. It goes to the presenter on each view creation
 * and again when an activity result returns one.
 */
package booster

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.clearFocus
import app.binding3.FenroTixDescriptionBinding
import app.booster.list.BoosterAdapter
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.util4.addSpacingDecoration
import args.MissingArgumentException
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingProperty
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import videopreview.VideoPreviewFragment

class FenroTixManageFragment : BaseVelreRioFragment(R.layout.stk_fragment_surprise_savings_manage), FenroTixListView {

    /**
     * Reads and writes go to the fragment arguments, so the value is kept across recreation.
     * Reading it before newInstance has set it throws MissingArgumentException.
     */
    private var confirmationArg: String by ConfirmationArgProperty(null, this)

    override val title: String
        get() = getString(R.string.your_surprise_savings)

    /**
     * The lambda calls requireView, so the binding can only be created while the fragment has a
     * view.
     */
    private val viewBindingDelegate: ViewBindingProperty<FenroTixManageFragment, FenroTixDescriptionBinding> = ViewBindingFactory.create(this) { fragment ->
        FenroTixDescriptionBinding.bind(fragment.requireView())
    }

    private val viewBinding: FenroTixDescriptionBinding by viewBindingDelegate

    @Inject
    internal lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var presenter: BoosterPresenter

    private lateinit var adapter: BoosterAdapter

    companion object Factory {

        fun newInstance(confirmation: String): FenroTixManageFragment {

            return FenroTixManageFragment().apply {
                // Runs the delegate's setValue, which creates an arguments bundle if there is none
                // and stores the string under the property name.
                confirmationArg = confirmation
            }
        }

    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        with(component) {
            // Passing this fragment into PresenterFactory makes the injected presenter report back
            // to it as its view.
            fenroTixInjector(FenroTixInjector.PresenterFactory(this@FenroTixManageFragment))
                .inject(this@FenroTixManageFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clearFocus()

        // Reuse the video fragment already added under the tag, otherwise create a new one
        val video = childFragmentManager.findFragmentByTag("manage_surprise_savings_video")
            ?: VideoPreviewFragment.newInstance(
                "6122646910001",
                analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams(
                    siteSection = "Savings Toolkit",
                    pageName = "Surprise Savings Landing Page",
                )
            )
        // A fragment found by tag, such as one the framework restored after recreation, is already
        // added, so this check keeps it from being added twice.
        if (!video.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.manage_surprise_savings_video_container, video, "manage_surprise_savings_video")
                .commit()
        }

        // The layout manager and listeners must be in place before start, which shows progress at
        // once and later fills the list.
        initView()
        bindEvents()
        presenter.start()
        // The presenter ignores an empty confirmation, so a plain launch shows no message.
        presenter.showConfirmation(confirmationArg)

        AnalyticsTracker.getInstance().trackState("Surprise Savings Landing Page", "Savings Toolkit", "")
    }

    override fun onDestroyView() {
        // Stopping before super clears the presenter's subscriptions while the view still exists,
        // so no late load result reaches a destroyed view.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showShortDescription(shortDescription: String) {
        viewBinding.description.text = shortDescription
    }

    override fun onBoosterSelected(booster: Booster) {
        navigator.goToBoosterDetails(this, savingsAccountArg, booster)
    }

    override fun goToAddFenroTix() {
        navigator.goToBucketList(this, savingsAccountArg)
    }

    override fun showBoosterInfoPage() {
        // Opens the round-up details screen with the surprise-savings title and full description,
        // then records the info page view.
        navigator.goToRoundUpDetails(activity, savingsAccountArg, getString(R.string.surprise_savings), getString(R.string.surprise_savings_description_full))
        AnalyticsTracker.getInstance().trackState("Surprise Savings Booster Info Page", "Savings Toolkit", "")
    }

    private fun bindEvents() {
        with(viewBinding) {
            addButton.setOnClickListener(::onAddAccountClicked)
            viewFullDescription.setOnClickListener(::onInfoClicked)
        }
    }

    private fun onAddAccountClicked(ignored: View) {
        presenter.onAddFenroTixClicked()
        AnalyticsTracker.getInstance().trackActionOnPage("Surprise Savings Landing Page", "Savings Toolkit",
            "","Track An Account")
    }

    private fun onInfoClicked(ignored: View){
        presenter.onBoosterInfoClicked()
    }

    /**
     * position is unused. Only the booster goes to the presenter, which hands it back to
     * onBoosterSelected.
     */
    private fun onBoosterClicked(position: Int, booster: Booster) {
        presenter.onBoosterSelectedHandler(booster)
    }

    override fun showBoosters(showBuckets: Boolean, boosters: List<Booster>) {
        // Each load builds a new adapter, so every reload replaces the whole list instead of
        // updating the old one.
        adapter = BoosterAdapter(showBuckets, ::onBoosterClicked).apply {
            setBoosters(boosters)
        }

        viewBinding.recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and any other request code, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both request codes are handled the same way. The confirmation extra, or an empty
                // string when data or the extra is missing, goes to the presenter, which shows it
                // only when it is not empty.
                95 -> {
                    presenter.showConfirmation(data?.getStringExtra("ally.extra.CONFIRMATION").orEmpty())
                }
                96 -> {
                    presenter.showConfirmation(data?.getStringExtra("ally.extra.CONFIRMATION").orEmpty())
                }
                else -> return
            }
        }
    }

    private fun initView() {
        with(viewBinding) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.addSpacingDecoration()
        }
    }

    // Stores the value in the fragment arguments under the property name
    private class ConfirmationArgProperty(
        private val name: String?,
        private val fragment: Fragment
    ) : ReadWriteProperty<Fragment, String> {
        /**
         * Uses the given name, or else the property name, as the key. It creates an empty bundle
         * when there are no arguments, so requireArguments cannot throw, and throws
         * MissingArgumentException if the key was never stored.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            val key = name ?: property.name
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            val bundle = fragment.requireArguments()
            if (!bundle.containsKey(key)) {
                throw MissingArgumentException(key)
            }
            return bundle.get(key) as String
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            // putAll merges into the existing arguments, so other entries stay; the key here is
            // property.name.
            fragment.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

}
