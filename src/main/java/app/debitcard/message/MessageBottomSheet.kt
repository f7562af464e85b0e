/*
 * Bottom sheet dialog that shows a title and a message handed in through newInstance. The two
 * strings travel in the arguments bundle under the private keys. They are written into the bound
 * views once the view exists, and the binding root forms the sheet's whole view.
 */
package app.debitcard.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import app.debitcard.binding.BottomSheetMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageBottomSheet : BottomSheetDialogFragment() {

    private val viewBinding by viewBinding { fragment ->
        BottomSheetMessageBinding.inflate(fragment.layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, both views are given null text.
        viewBinding.title.text = arguments?.getString(TITLE)
        viewBinding.message.text = arguments?.getString(MESSAGE)
    }

    companion object {

        fun newInstance(title: String, message: String) =
            MessageBottomSheet().apply {
                arguments = bundleOf(
                    TITLE to title,
                    MESSAGE to message
                )
            }

        private const val TITLE = "title"
        private const val MESSAGE = "message"
    }
}
