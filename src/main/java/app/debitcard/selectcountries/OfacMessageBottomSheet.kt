/*
 * Shows a bottom sheet whose content comes only from the inflated BottomSheetOfacMessageBinding,
 * with no arguments or state of its own. Callers create it with newInstance and show it through a
 * fragment manager.
 */
package app.debitcard.selectcountries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.debitcard.binding.BottomSheetOfacMessageBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OfacMessageBottomSheet : BottomSheetDialogFragment() {
    private val viewBinding: BottomSheetOfacMessageBinding by viewBindingOf(
        BottomSheetOfacMessageBinding::inflate
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        // The binding's root layout is returned as the sheet's view; no listeners or data are
        // attached here.
        return viewBinding.root
    }

    companion object {
        fun newInstance(): OfacMessageBottomSheet {
            return OfacMessageBottomSheet()
        }
    }
}
