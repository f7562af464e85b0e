/*
 * Bottom sheet that offers email or mobile number as the kind of token to add. Either choice opens
 * AddTokenFragment for that type and then closes the sheet.
 */
package app.wealth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.assets.navigateTo
import app.enroll.model.TokenType
import app.zelle.databinding.FragmentBottomDialogBinding
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.ui.ZelleActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ZelleTokenTypeDialog : BottomSheetDialogFragment() {
  companion object {
    fun create(): ZelleTokenTypeDialog = ZelleTokenTypeDialog()
  }

  private val binding by
  viewBinding { fragment: Fragment ->
    FragmentBottomDialogBinding.inflate(fragment.layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each option maps to one TokenType value, which is passed on to selectTokenType.
    binding.emailAddressText.setOnClickListener { onEmailClicked(it) }
    binding.mobileNumberText.setOnClickListener { onPhoneClicked(it) }
  }

  private fun onEmailClicked(view: View) {
    selectTokenType(TokenType.EMAIL.value)
  }

  private fun onPhoneClicked(view: View) {
    selectTokenType(TokenType.PHONE.value)
  }

  /**
   * The hosting context must be a ZelleActivity, or the cast throws. Navigation runs before
   * dismiss, while the sheet is still attached to that context.
   */
  private fun selectTokenType(tokenType: String) {
    (context as ZelleActivity).navigateTo(
      AddTokenFragment.newInstance(tokenType),
      true
    )
    dismiss()
  }
}
