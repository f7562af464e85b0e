/*
 * The fragment builds its view model from two navigation arguments, then in onViewCreated observes
 * the model's content list and navigation events. Each content update fills either just the intro
 * or all four sections, depending on the phase-three flag. Navigation events go straight to the
 * nav controller. Analytics tags are sent on view creation, on the help menu item and on the
 * overdraft-transfer link click, all using the page name set in onViewCreated, so that method must
 * run before either later path.
 */
package com.dralevan.MobileBanking.accounts.manage.selveren.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import args.argument
import app.selveren.BaseSelveRenFragment
import app.selveren.TaggingSpec
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import coverage.SelveRenInfoContent
import ui.binding.SelveRenInfoBinding as FragmentCoverDraftInfoBinding
import app.di8.AppComponent
import app.format.navigateToDestination
import app.format.setFormattedText
import app.format.setTextOrHide
import javax.inject.Inject
import app.nav.args.NavActionData
import selveren.ui.SelverenInfoViewModel

/**
 * Shows information about SelveRen. The content depends on whether the user is eligible
 * for SelveRen and whether phase three is enabled.
 */
class SelveRenInfoFragment : BaseSelveRenFragment() {

    /**
     * The binding is inflated from the fragment's own layoutInflater rather than the inflater
     * passed to onCreateView.
     */
    private val viewBinding by viewBinding { fragment: Fragment ->
        FragmentCoverDraftInfoBinding.inflate(fragment.layoutInflater)
    }
    @Inject
    lateinit var selveRenInfoViewModelFactory: SelverenInfoViewModel.Factory

    // Nav args
    private val isEligibleForSelveRen by argument<Boolean>("isEligibleForSelveRen")
    private val isPhaseThreeEnabled by argument<Boolean>("isPhaseThreeEnabled")

    /**
     * Built lazily on first access in observeViewModel, so selveRenInfoViewModelFactory must
     * already be injected by then.
     */
    private val viewModel: SelverenInfoViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The requested modelClass is ignored; the injected factory always gets both nav args
            // and its result is cast to the requested type.
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                selveRenInfoViewModelFactory.create(isEligibleForSelveRen, isPhaseThreeEnabled) as VM
        }).get(SelverenInfoViewModel::class.java)
    }

    /**
     * String resource shared by the title property and the action bar title, so both always match.
     */
    private val label: Int
        get() = if (isPhaseThreeEnabled) R.string.selveren else R.string.whats_selveren

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageNameForTagging: String

    override fun injectComponent(component: AppComponent) = component.inject(this)
    override val title: CharSequence get() {
        return resources.getString(label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView {
        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help tap is tagged, and super still handles the item either way.
        if(item.itemId == R.id.action_help) {
            trackTagging(TaggingSpec(pageNameForTagging, "Account Details", "FAQs"))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, an eligible user gives "SelveRen Eligible Modal" for every tag sent from
        // this screen.
        pageNameForTagging = if (isEligibleForSelveRen) "SelveRen Eligible Modal" else "SelveRen Ineligible Modal"
        observeViewModel()
        setupToolbar()
        trackTagging(TaggingSpec(pageNameForTagging, "Account Details"))
    }

    /**
     * Expects at least four items in a fixed order: intro, how it works, what's covered, and not
     * covered with a keep-in-mind text; a shorter list throws IndexOutOfBoundsException.
     */
    private fun bindSections(items: List<SelveRenInfoContent>) {
        viewBinding.selveRenInfoImage.isVisible = false

        viewBinding.whatIsOverdraftTransferServiceLink.isVisible = false
        viewBinding.whatIsSelverenHeader.setTextOrHide(getString(items[0].header))
        viewBinding.whatIsSelverenText.setTextOrHide(getString(items[0].text))

        viewBinding.howSelverenWorkHeader.setTextOrHide(getString(items[1].header))
        // The spread copies the item's arguments into a new Any? array that is passed as format
        // arguments.
        viewBinding.howSelverenWorkBulletList.setFormattedText(items[1].text, arrayOf<Any?>(*items[1].arguments))

        // Only the header of the third item is used; its text is not bound.
        viewBinding.whatWellCoverHeader.setTextOrHide(getString(items[2].header))

        viewBinding.notCoveredHeader.setTextOrHide(getString(items[3].header))
        viewBinding.keepInMindText.setTextOrHide(getString(items[3].text))
    }

    private fun bindIntro(intro: SelveRenInfoContent) {
        viewBinding.whatIsSelverenHeader.setTextOrHide(getString(intro.header))
        viewBinding.whatIsSelverenText.setTextOrHide(getString(intro.text))
    }

    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner, ::onSectionsChanged)
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::onNavigate)
    }

    /**
     * In phase three only the first item is read, so the list must not be empty.
     */
    private fun onSectionsChanged(items: List<SelveRenInfoContent>) {
        if (isPhaseThreeEnabled) {
            bindIntro(items[0])
        } else {
            bindSections(items)
        }
    }

    private fun onNavigate(navAction: NavActionData) {
        findNavController().navigateToDestination(navAction)
    }

    private fun setupToolbar() {
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = resources.getString(label)
        // The link's click handler opens the bottom sheet through the view model and sends its own
        // tag.
        viewBinding.whatIsOverdraftTransferServiceLink.setOnClickListener(::onProtectionClick)
    }

    private fun onProtectionClick(view: View) {
        viewModel.showInfoBottomSheet()
        trackTagging(
            TaggingSpec(
                pageNameForTagging,
                "Account Details",
                "Whats Overdraft Transfer Service",
                "Set SelveRen Protection"
            )
        )
    }
}
