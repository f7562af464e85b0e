/*
 * Shows a list of transfer frequencies and forwards the chosen label to the host, which must
 * implement FrequencySelectionListener. newInstance stores the transfer type and a hide-one-time
 * flag in the arguments. onViewCreated builds the adapter and list, and onActivityCreated then
 * picks a string array by type and fills the adapter. A click travels from the adapter through the
 * lambda to the listener.
 */
package ui.transfer.frequency

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.transfers.viewmodel2.FrequencySelectionListener
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.FragmentTransfersRecyclerViewBinding

internal class TransferFrequencyFragment : BaseFragment() {

    private val binding by viewBinding { FragmentTransfersRecyclerViewBinding.inflate(it.layoutInflater) }

    private var listener: FrequencySelectionListener? = null
    private var adapter: FrequencyAdapter2? = null

    override val title: CharSequence
        get() = getString(R.string.transfer_frequency_title)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null arguments give null and fall through to the external list, but a Bundle that lacks
        // the key returns 0 from getInt and so selects the invest list.
        val arrayOfFrequencies = when (arguments?.getInt("TRANSFER TYPE")) {
            2 -> {
                resources.getStringArray(R.array.transfer_external_frequency_field_items)
            }
            1 -> {
                resources.getStringArray(R.array.transfer_internal_frequency_field_items)
            }
            0 -> {
                resources.getStringArray(R.array.transfer_invest_frequency_field_items)
            }
            else -> {
                resources.getStringArray(R.array.transfer_external_frequency_field_items)
            }
        }.toCollection(ArrayList())

        // The first entry is the one-time frequency
        if (arguments?.getBoolean("HIDE_ONE_TIME_FREQUENCY", false) ?: false) {
            // The copy into an ArrayList above makes the list mutable. For example, a four-entry
            // array shrinks to three here, losing index 0.
            arrayOfFrequencies.removeAt(0)
        }
        // onViewCreated runs before onActivityCreated, so the adapter already exists here; the
        // safe call does nothing if it is null.
        adapter?.setFrequencies(arrayOfFrequencies)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host context does not implement
        // FrequencySelectionListener.
        listener = context as FrequencySelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroy() {
        listener = null
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FrequencyAdapter2(onFrequencyClick = { frequency ->
            listener?.onFrequencySelected(frequency)
        })
        binding.transfersList.adapter = adapter
        binding.transfersList.layoutManager = LinearLayoutManager(binding.transfersList.context)
        binding.transfersList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }

    companion object {

        fun newInstance(transferType: Int, hideOneTimeFreq: Boolean) = TransferFrequencyFragment().apply {
            arguments = bundleOf(
                "TRANSFER TYPE" to transferType,
                "HIDE_ONE_TIME_FREQUENCY" to hideOneTimeFreq
            )
        }
    }
}
