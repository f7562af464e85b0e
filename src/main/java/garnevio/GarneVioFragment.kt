/*
 * Shows one secondary page from the prospect data held in the activity's view model, picked by the
 * page id that newInstance stores in the arguments. After the view is created it attaches the
 * toolbar and the options list, then populatePage copies title, subtitle, footer, options, buttons
 * and legal footer from the matching page and records the page's analytics id. Choosing an option
 * stores its action; tapping the button at index 0 runs that stored action, any other button runs
 * its own, with the handler picked by action type, and every tap is tracked.
 */
package garnevio

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.prospect.R
import app.prospect2.Action
import app.prospect2.Button as PageButton
import app.prospect2.Option
import app.prospect2.SecondaryPage
import app.prospect3.OptionsAdapter
import app.listener2.ActionHandlerFactory
import app.listener2.ProspectTracker
import app.listener2.ButtonViewFactory
import app.tracking2.AnalyticsTracker
import prospect.ui.binding.TemplateGarneVioBinding

class GarneVioFragment : BaseGuidedFragment() {

    private val viewModel: ProspectViewModel by activityViewModels()
    /**
     * Inflated from the fragment's own layoutInflater with no parent; its root is what
     * onCreateView returns.
     */
    private val viewBinding: TemplateGarneVioBinding
            by viewBinding { fragment -> TemplateGarneVioBinding.inflate(fragment.layoutInflater) }

    /**
     * Read from the arguments in onCreate and compared with each secondary page's pageID in
     * populatePage.
     */
    private var pageId: String? = null
    /**
     * actionSelected stays uninitialised until an option is chosen; tapping the first button
     * before that throws.
     */
    lateinit var actionSelected: Action

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "page_id" key must match the one written by newInstance.
            pageId = it.getString("page_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The adapter is a field built with the fragment, so the same instance and its listener
        // serve every view the fragment creates.
        viewBinding.optionsRecycler.adapter = optionsAdapter
        viewBinding.optionsRecycler.layoutManager = LinearLayoutManager(view.context)

        populatePage()
    }

    /**
     * Attach the toolbar to the activity as its action bar
     */
    private fun setupToolbar() {
        viewBinding.appBar.toolbar.also {
            it.title = ""
            // The as? cast gives null when the host is not an AppCompatActivity, and all the
            // action bar calls below are then skipped.
            val activity = activity as? AppCompatActivity
            activity?.setSupportActionBar(it)
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Text from the start through the first colon gets the medium size. For "Plan: Gold" the colon
     * is at 4, so characters 0 to 4 ("Plan:") are resized; with no colon indexOf gives -1, the end
     * is 0 and the span is empty.
     */
    fun formatTitle(title: String): SpannableString {
        val spannable = SpannableString(title)
        spannable.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_medium)),
            0,
            (title.indexOf(":") + 1),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    /**
     * Each selection overwrites the previous one, so the last option chosen is the action the
     * first button runs.
     */
    private val optionsAdapter = OptionsAdapter(object : OptionsAdapter.OptionSelectListener {
        override fun onOptionSelected(option: Option) {
            actionSelected = option.action
        }
    })

    /**
     * Fill the views from the secondary page matching the page id
     */
    fun populatePage() {
        // Does nothing until the prospect value is loaded. The loop does not stop at the first
        // match, so every page with this id fills the views and appends its buttons.
        viewModel.prospect.value?.also { page ->
            page.secondaryPages?.forEach {
                if (it.pageID == pageId) {
                    viewBinding.titleView.text =
                        if (it.pageDetails.titleOverride != "")
                            it.pageDetails.titleOverride
                        else
                            formatTitle(it.pageDetails.title)
                    viewBinding.subtitleView.text = it.pageDetails.subtitle
                    viewBinding.footerText.text = it.pageDetails.footer
                    optionsAdapter.optionsList = it.pageDetails.options
                    ProspectTracker(AnalyticsTracker.getInstance()).also { tracker ->
                        tracker.trackEvent(
                            it.analytics.id
                        )
                    }

                    // The index given to the factory is the value onButtonClicked reads back from
                    // the tapped view's tag to choose the action.
                    it.pageDetails.buttons.forEachIndexed { index, button ->
                        val view = ButtonViewFactory(
                            requireContext(),
                            button.title,
                            ButtonViewFactory.ButtonStyle.fromValue(button.style),
                            index
                        )
                            .createView()
                        view.setOnClickListener { clicked ->
                            onButtonClicked(it, button, clicked)
                        }
                        viewBinding.buttonContainer.addView(view)
                    }
                    // When the page has no legal footer or no boilerplate name, an empty string is
                    // passed as the footer type.
                    addLegalFooter(
                        R.id.linearlayout_legal_footer,
                        R.layout.layout_legal_footer,
                        it.pageDetails.legalFooter?.boilerplateName
                            ?: ""
                    )
                }
            }
        }
    }

    /**
     * The handler is chosen from the type of the action that the tapped button runs.
     */
    private fun onButtonClicked(secondaryPage: SecondaryPage, button: PageButton, view: View) {
        // The view's tag holds the button index; the first button runs the action of the selected option
        val index = view.tag.toString().toInt()
        // Tag "2" runs buttons[2].action, while tag "0" runs the action of the chosen option
        // rather than the button's own.
        val action = if (index == 0) actionSelected else secondaryPage.pageDetails.buttons[index].action
        // The handler runs only while attached to an activity, but the tap is tracked either way.
        activity?.also { activity ->
            ActionHandlerFactory.create(action.type, activity).onResult(action)
        }
        ProspectTracker(AnalyticsTracker.getInstance()).also { tracker ->
            tracker.trackEvent(button.analytics.id)
        }
    }

    companion object {
        /**
         * The id travels in the arguments bundle, which the fragment framework restores when it
         * recreates the fragment, and onCreate reads it back into pageId.
         */
        fun newInstance(secondaryPageId: String) =
            GarneVioFragment().apply {
                arguments = Bundle().apply {
                    putString("page_id", secondaryPageId)
                }
            }
    }
}
