/*
 * Lets the user type a short note for a transfer, keeps a live remaining-character count under a
 * 40-character cap, and hands the cleaned note back to the hosting activity. The host must
 * implement FrequencySelectionListener, which is captured on attach and released on destroy. The
 * length filter and text watcher are installed in onViewCreated, before onActivityCreated sets any
 * incoming note. On Done, whitespace is collapsed and the text is screened for bad words. It
 * either shows an error dialog or reports the note with forbidden words replaced.
 */
package app.inject2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assets.showDialog
import app.assets.NavigationHelper
import app.bundle.BundleBuilder
import app.cms.CmsRepository
import app.di3.getTransfersComponent
import app.extensions.filterBadWordsWithReplacement
import app.transfer.mapper.TransferFormatter
import app.transfers.viewmodel2.FrequencySelectionListener
import app.util3.StringUtils
import com.dralevan.MobileBanking.R
import ui.binding.TransferNotesBinding
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.design.ui.base.BaseFragment
import javax.inject.Inject

class TransferNotesFragment : BaseFragment() {

    @Inject
    lateinit var cmsRepository: CmsRepository

    /**
     * Nullable so it can be cleared in onDestroy; the Done handler uses a safe call, so taps after
     * that point report nothing.
     */
    private var listener: FrequencySelectionListener? = null

    override val title: CharSequence
        get() = getString(R.string.billpay_notetoself)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must happen before the Done button can call formatMessage, which reads
        // cmsRepository.
        getTransfersComponent().inject(this)

        val message = arguments?.getString(EXTRAS_NOTES)
        // With no note passed in, the counter starts at the full 40 remaining.
        if (message.isNullOrEmpty()) {
            viewBinding.wordCount.text = resources.getQuantityString(
                R.plurals.transfer_notes_character_remaining,
                MAX_LENGTH,
                MAX_LENGTH)
        } else {
            // For example, a 12-character note gives 40 - 12 = 28 remaining.
            val remained = MAX_LENGTH - message.length
            viewBinding.wordCount.text = resources.getQuantityString(
                R.plurals.transfer_notes_character_remaining,
                remained,
                remained)
            // This runs after onViewCreated, so the text watcher fires here and recalculates the
            // count from the text the field actually holds.
            viewBinding.messageInput.setText(message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // FrequencySelectionListener.
        listener = context as FrequencySelectionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyLengthFilter()

        viewBinding.messageInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val input = s.toString()
                    // This is derived from the whole current text on every change, so pastes and
                    // deletions are counted the same way as single keystrokes.
                    val remaining = MAX_LENGTH - input.length
                    viewBinding.wordCount.text = resources.getQuantityString(
                        R.plurals.transfer_notes_character_remaining,
                        remaining,
                        remaining)
                }
            })

        viewBinding.doneButton.setOnClickListener {
            NavigationHelper.hideKeyboard(requireActivity(), view)
            // Whitespace is collapsed before checking and saving, so the saved note can be shorter
            // than what the user typed.
            val input = TransferFormatter.collapseWhitespace(viewBinding.messageInput.text.toString())
            // A flagged note is blocked with a dialog and nothing is sent to the listener.
            if (StringUtils.containsBadWord(input)) {
                requireActivity().showDialog(getString(R.string.something_went_wrong), getString(R.string.transfer_note_card_data_error))
            } else {
                listener?.onNotesUpdated(formatMessage(input))
            }
        }
    }

    private fun applyLengthFilter() {
        // Replaces any filters already on the field, so the 40-character cap is the only one in
        // force.
        viewBinding.messageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
    }

    private fun formatMessage(message: String): String {
        return message.filterBadWordsWithReplacement(cmsRepository.forbiddenWords)
    }

    private val viewBinding: TransferNotesBinding by fragmentViewBinding { fragment ->
        TransferNotesBinding.inflate(fragment.layoutInflater)
    }

    companion object {

        private const val MAX_LENGTH = 40
        private const val EXTRAS_NOTES = "EXTRAS_NOTES"

        fun newInstance(message: String?): TransferNotesFragment {
            val fragment = TransferNotesFragment()
            // A null message is stored as-is, which onActivityCreated treats the same as an empty
            // note.
            fragment.arguments = BundleBuilder.build(EXTRAS_NOTES to message)
            return fragment
        }
    }
}
