/*
 * Shows a bottom sheet that asks whether funds move in or out and passes the choice to a
 * TransferDirectionListener. newInstance keeps the listener in the instance and puts the dark-mode
 * flag in the arguments. onViewCreated reads that flag to pick the background, wires both rows and
 * records an analytics state. Each click dismisses the sheet before it dispatches the direction.
 */
package app.invest.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.dralevan.R
import app.tracking2.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TransferDirectionSheet
private constructor(private val listener: TransferDirectionListener?) : BottomSheetDialogFragment() {
  // The system uses this no-argument constructor when it re-creates the sheet, and listener is
  // then null.
  constructor() : this(null)

  companion object {
    @JvmStatic
    fun newInstance(
        listener: TransferDirectionListener,
        isDarkMode: Boolean = false
    ): TransferDirectionSheet {
      // The flag is stored in arguments rather than in a field, so it survives re-creation.
      return TransferDirectionSheet(listener).apply { arguments = bundleOf("IS_DARK_MODE" to isDarkMode) }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_invest_transfer_direction, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // getBoolean yields false when the key is absent.
    val isDarkMode = requireArguments().getBoolean("IS_DARK_MODE")
    view.setBackgroundResource(if (isDarkMode) R.color.background_ally_dark else R.color.background_ally)

    view.findViewById<LinearLayout>(R.id.transfer_direction_in).setOnClickListener(::onInClicked)
    view.findViewById<LinearLayout>(R.id.transfer_direction_out).setOnClickListener(::onOutClicked)
    AnalyticsTracker.getInstance().trackState("Direction", "Invest", "Transfer Funds")
  }

  private fun dispatchDirection(direction: TransferDirection) {
    // A sheet re-created by the system has no listener of its own; the host that showed it answers.
    (listener ?: parentFragment as? TransferDirectionListener ?: activity as? TransferDirectionListener)
        ?.onDirectionChanged(direction)
  }

  private fun onInClicked(view: View) {
    dismiss()
    dispatchDirection(TransferDirection.IN)
  }

  private fun onOutClicked(view: View) {
    dismiss()
    dispatchDirection(TransferDirection.OUT)
  }
}
