/*
 * Shows a bottom-sheet dialog built from a lazily created view binding, and closes itself when the
 * binding's close view is clicked. The companion exposes the class's simple name through getTag().
 */
package app.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.binding.BalanceHelpBinding as SnapshotBalanceHelpBinding
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BalanceHelpBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private val TAG = BalanceHelpBottomSheet::class.java.simpleName

        fun getTag() = TAG
    }

    /**
     * The binding inflates with the fragment's own layoutInflater, not the inflater passed to
     * onCreateView.
     */
    private val viewBinding by ViewBindingFactory.viewBinding<Fragment, SnapshotBalanceHelpBinding>(this) { fragment: Fragment -> SnapshotBalanceHelpBinding.inflate(fragment.layoutInflater) }

    /**
     * Returning this binding's root means onViewCreated wires the close listener onto the same
     * view hierarchy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.balanceHelpClose.setOnClickListener {
            dismiss()
        }
    }
}
