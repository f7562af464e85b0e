/*
 * Shows a list of transfer end-frequency choices. Which list appears depends on the boolean that
 * newInstance stores in the arguments. The selected string goes to the hosting context, which must
 * implement FrequencySelectionListener. Setup runs in lifecycle order: onAttach stores the host,
 * onViewCreated creates the adapter and attaches it to the list, and onActivityCreated fills it.
 */
package transfers2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.transfers.viewmodel2.FrequencySelectionListener
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.TransfersRecyclerViewBinding
import app.bundle.BundleBuilder

class TransferDurationFragment : BaseFragment() {

    private val viewBinding by ViewBindingFactory.create(this) { fragment: Fragment ->
        TransfersRecyclerViewBinding.inflate(fragment.layoutInflater)
    }

    private var host: FrequencySelectionListener? = null
    private var adapter: FrequencyAdapter2? = null

    companion object {
        private const val KEY_FRAGMENT = "INTERNAL_TRANSFER"

        fun newInstance(internalTransfer: Boolean): TransferDurationFragment {
            val fragment = TransferDurationFragment()
            fragment.arguments = BundleBuilder.build(KEY_FRAGMENT to internalTransfer)
            return fragment
        }
    }

    override val title: CharSequence
        get() = getString(R.string.transfer_duration_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement FrequencySelectionListener, this cast throws
        // ClassCastException and the fragment fails to attach.
        host = context as FrequencySelectionListener
    }

    override fun onDestroyView() {
        // The adapter is cleared from the list when the view is destroyed, while the fragment
        // keeps its own reference until onDestroy.
        viewBinding.transfersList.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        host = null
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FrequencyAdapter2 {
            // Because host is nullable, a selection made after onDestroy has cleared it is
            // dropped.
            host?.onFrequencyOptionSelected(it)
        }
        viewBinding.transfersList.apply {
            adapter = this@TransferDurationFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the arguments or the key are missing, this defaults to false, so the external
        // frequency list is shown.
        val isInternal = arguments?.getBoolean(KEY_FRAGMENT, false) ?: false
        val frequencies =
            if (isInternal) {
                resources.getStringArray(R.array.transfer_end_internal_frequency).asList()
            } else {
                resources.getStringArray(R.array.transfer_end_external_frequency).asList()
            }

        // onViewCreated runs before onActivityCreated, so the adapter normally exists by this
        // point.
        adapter?.setFrequencies(frequencies)
    }
}
