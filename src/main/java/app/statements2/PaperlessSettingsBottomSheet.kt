/*
 * Bottom sheet that shows a title and a message passed in through its arguments bundle.
 * newInstance stores both strings under private keys. The view binding inflates the layout, and
 * its root becomes the sheet's view. onViewCreated then copies the two strings into the title and
 * message text views.
 */
package app.statements2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.PaperlessSettingsBottomsheetBinding

class PaperlessSettingsBottomSheet : BottomSheetDialogFragment() {
    private val viewBinding: PaperlessSettingsBottomsheetBinding by ViewBindingFactory.viewBinding(this, PaperlessBindingInflater())

    /**
     * The binding's root is typed as ConstraintLayout, so the layout's root view must be a
     * ConstraintLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBinding.apply {
            // If the sheet was created without newInstance, arguments is null, both views get null
            // text, and TextView shows that as empty.
            titleText.text = arguments?.getString(TITLE)
            messageText.text = arguments?.getString(MESSAGE)
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        /**
         * Keeping the strings in arguments rather than in fields lets them survive the system
         * recreating the fragment, because the fragment manager restores arguments.
         */
        fun newInstance(title: String, message: String): PaperlessSettingsBottomSheet {
            val paperlessSettingsBottomSheet = PaperlessSettingsBottomSheet()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            paperlessSettingsBottomSheet.arguments = bundle
            return paperlessSettingsBottomSheet
        }
    }
    class PaperlessBindingInflater : (Fragment) -> PaperlessSettingsBottomsheetBinding {
        /**
         * Inflates with the fragment's own inflater and no parent, so the root gets no layout
         * params from a container.
         */
        override fun invoke(fragment: Fragment) = PaperlessSettingsBottomsheetBinding.inflate(fragment.layoutInflater)
    }
}
