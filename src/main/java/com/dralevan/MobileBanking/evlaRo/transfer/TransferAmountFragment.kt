/*
 * Shows the transfer amount screen and passes the user's choice of a full or a partial amount to
 * the hosting activity. onAttach takes the host as the TransferItemListener, onCreateView sets the
 * title, records an analytics state and inflates the layout, and onViewCreated wires the two text
 * views to the listener. The listener is set in onAttach, which runs before any view exists, so it
 * is ready before a click can reach it.
 */
package com.dralevan.MobileBanking.evlaRo.transfer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R

class TransferAmountFragment2 : Fragment() {

    private lateinit var listener: TransferItemListener

    interface TransferItemListener {
        fun onPartialAmountSelected()
        fun onFullAmountSelected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.setTitle(R.string.amount)
        AnalyticsTracker.getInstance()
            .trackState("Amount", "Invest", "Transfer Funds")
        return inflater.inflate(R.layout.fragment_invest_transfer_liquidation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Attaching fails with a ClassCastException naming the context when the host does not
            // implement the interface, so the host must implement TransferItemListener.
            listener = context as TransferItemListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$context must implement TransferItemListener"
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TransferAmountFragment2()
    }

    private fun initView() {
        // The safe calls skip wiring a handler when the layout lacks that id, so that choice then
        // does nothing.
        view?.findViewById<TextView>(R.id.text_full_amount)?.setOnClickListener {
            onFullAmountClicked(it)
        }
        view?.findViewById<TextView>(R.id.text_partial_amount)?.setOnClickListener {
            onPartialAmountClicked(it)
        }
    }

    private fun onFullAmountClicked(view: View) {
        listener.onFullAmountSelected()
    }

    private fun onPartialAmountClicked(view: View) {
        listener.onPartialAmountSelected()
    }

}
