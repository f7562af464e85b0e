/*
 * Number-pad entry of an amount to move out of a from-bucket. newInstance packs the bucket name,
 * its balance and the current amount into the arguments. onViewCreated reads them back to seed the
 * shown amount, the Done button's enabled state and the caption under the pad. The Done click
 * turns the pad's output into a RenveBexAmount result for the hosting activity, which then
 * finishes. The AmountAdapter drives both the amount text and the Done button, and it is released
 * together with the view.
 */
package app.renvebex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import app.repository2.VelreRioComponent
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.common.adapters.AmountAdapter
import com.dralevan.MobileBanking.utilities.TypefacedButton
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import java.math.BigDecimal

/**
 * The amount screen of RenveBexActivity: a number pad for the amount to move out of the from-bucket (its name and
 * balance shown under the pad), starting at the current amount. Done hands the amount back to the caller as the
 * "ally.extra.AMOUNT_SELECTED" result extra ([RenveBexAmount]).
 */
class CarouselItem : BaseVelreRioFragment() {

    /**
     * Kept only so onDestroyView can release the adapter. It is null before the view exists and
     * after it is destroyed.
     */
    private var amountAdapter: AmountAdapter? = null

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Nothing to inject.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.amount_layout_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle, which is the case
        // unless it was built through newInstance.
        val args = requireArguments()
        val amountView = view.findViewById<TextView>(R.id.app_amount_text_view_amount)
        val doneButton = view.findViewById<TypefacedButton>(R.id.app_deposit_prepare_button_done)
        val adapter = AmountAdapter(requireActivity(), amountView, doneButton)
        amountAdapter = adapter
        view.findViewById<GridView>(R.id.app_amount_grid_number_pad).adapter = adapter

        // A current amount is shown and can be handed back at once; without one the pad starts at $0.00.
        val currentAmount = args.getSerializable(ARG_CURRENT_AMOUNT) as BigDecimal?
        if (currentAmount != null && currentAmount > BigDecimal.ZERO) {
            // Only a strictly positive amount is shown and enables Done. A zero, a negative value
            // or a missing value all fall to the $0.00 branch with Done disabled.
            amountView.text = CurrencyFormatter.formatBigDecimal(currentAmount)
            doneButton.isEnabled = true
        } else {
            amountView.text = "$0.00"
            doneButton.isEnabled = false
        }

        // With a balance, the caption joins the bucket name and the formatted balance string with
        // one space; a null name is dropped by listOfNotNull. Without a balance, the caption is
        // just the name, or empty when the name is null too.
        val fromBucketBalance = args.getSerializable(ARG_FROM_BUCKET_BALANCE) as BigDecimal?
        view.findViewById<TextView>(R.id.app_limit_check_textView).text = if (fromBucketBalance != null) {
            listOfNotNull(args.getString(ARG_FROM_BUCKET_NAME),
                getString(R.string.two_buckets_amount_to_move_balance, CurrencyFormatter.formatBigDecimal(fromBucketBalance)))
                .joinToString(" ")
        } else {
            args.getString(ARG_FROM_BUCKET_NAME).orEmpty()
        }

        doneButton.setOnClickListener {
            // The pad's output goes straight into the BigDecimal constructor with no parsing step
            // here. The output must therefore already be in a form that constructor accepts, or
            // the click throws.
            val amount = BigDecimal(adapter.output)
            requireActivity().run {
                // The parcelable result is put under EXTRA_AMOUNT_SELECTED and the activity
                // finishes at once, so the caller receives it through its activity-result
                // handling.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_AMOUNT_SELECTED, RenveBexAmount(amount)))
                finish()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter was built with the amount text view and the Done button. Releasing and
        // clearing it before super.onDestroyView keeps it from outliving those views.
        amountAdapter?.release()
        amountAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FROM_BUCKET_NAME = "from_bucket_name"
        private const val ARG_FROM_BUCKET_BALANCE = "from_bucket_balance"
        private const val ARG_CURRENT_AMOUNT = "current_amount"
        /**
         * Public so the caller can read the result with the same key. The ARG_ keys stay private,
         * shared only by newInstance and onViewCreated.
         */
        const val EXTRA_AMOUNT_SELECTED = "ally.extra.AMOUNT_SELECTED"

        @JvmStatic
        fun newInstance(fromBucketName: String?, fromBucketBalance: BigDecimal?, currentAmount: BigDecimal?): CarouselItem =
            CarouselItem().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM_BUCKET_NAME, fromBucketName)
                    // Null values are stored as null and come back as null, and onViewCreated
                    // treats that as a missing balance or amount.
                    putSerializable(ARG_FROM_BUCKET_BALANCE, fromBucketBalance)
                    putSerializable(ARG_CURRENT_AMOUNT, currentAmount)
                }
            }
    }
}
