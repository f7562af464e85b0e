/*
 * A bottom sheet that tells the user whether their goal projection is on or off target, with two
 * suggested deposit amounts. The projection is read once in onViewCreated and captured by both
 * button handlers. Each button passes a frequency and an amount to the host activity through
 * PortfolioActionListener, then dismisses the sheet. The listener is taken in onCreate and is null
 * if the host does not implement the interface. In that case the buttons only dismiss.
 */
package com.dralevan.MobileBanking.evlaRo.managed

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.account2.TransferFrequency
import app.invest.InvestPreferences
import com.dralevan.MobileBanking.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util3.CurrencyFormatter
import history.HistoricalDataRepository

class GoalTransferDialogFragment : BottomSheetDialogFragment() {

    private var listener: PortfolioActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so a host without PortfolioActionListener leaves listener null instead of
        // throwing.
        listener = requireActivity() as? PortfolioActionListener
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflation goes through a themed wrapper, so the sheet follows the Invest dark or light
        // theme setting rather than the host's theme.
        val contextWrapper = ContextThemeWrapper(
            requireActivity(), if (InvestPreferences.getInstance().isDarkTheme) {
                R.style.AppTheme_Dark_Invest
            } else {
                R.style.AppTheme_Invest
            }
        )

        return inflater.cloneInContext(contextWrapper)
            .inflate(R.layout.invest_fragment_mp_goal_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val projection = HistoricalDataRepository.getGoalProjection()

        // A null projection counts as off track, as does onTarget being false.
        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(
                    if (projection?.onTarget == true) {
                        R.string.mp_on_track
                    } else {
                        R.string.mp_off_track
                    }
            )

        // The message takes the monthly and lump-sum amounts as two format arguments; a missing
        // projection shows both as formatted 0.0.
        requireView().findViewById<TextView>(R.id.tv_message).text =
            getString(
                    if (projection?.onTarget == true) {
                        R.string.mp_on_track_msg
                    } else {
                        R.string.mp_off_track_msg
                    },
                    CurrencyFormatter.formatWholeDollars(projection?.recommendedMonthlyDeposit ?: 0.0),
                    CurrencyFormatter.formatWholeDollars(projection?.recommendedLumpSumDeposit ?: 0.0)
            )

        requireView().findViewById<Button>(R.id.btn_monthly_transfer).setOnClickListener {
            listener?.onAmountChanged(
                    TransferFrequency.MONTHLY, (projection?.recommendedMonthlyDeposit ?: 0.0).let {
                if (it > 0) {
                    it
                } else {
                    100.0
                }
            })
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_onetime_transfer).setOnClickListener {
            listener?.onAmountChanged(
                    TransferFrequency.ONE_TIME, (projection?.recommendedLumpSumDeposit ?: 0.0).let {
                if (it > 0) {
                    it
                } else {
                    500.0
                }
            })
            dismiss()
        }
    }

    companion object {
        fun create() = GoalTransferDialogFragment()
    }
}
