package callus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.callus.CallUsItem
import app.callus.CallUsItems
import com.dralevan.MobileBanking.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.binding.CallUsBinding

/**
 * Bottom sheet with two numbers to call (the local or toll-free one first, the international one
 * second), each under its label (inside or outside the US); tapping a row hands its number to that row's closure and closes the sheet.
 */
class CallUsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var localClickClosure: (String) -> Unit
    private lateinit var intClickClosure: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The closures do not survive the fragment being recreated by the system; the sheet then
        // closes instead of showing rows that can do nothing.
        if (!this::localClickClosure.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val phone = requireArguments().getString(ARG_PHONE).orEmpty()
        val intlPhone = requireArguments().getString(ARG_INTL_PHONE).orEmpty()
        val binding = CallUsBinding.inflate(inflater, container, false)
        val adapter = CallUsItems { number ->
            if (number == phone) localClickClosure(number) else intClickClosure(number)
            dismiss()
        }
        adapter.items = listOf(
            CallUsItem.CallUsSubHeader(getString(R.string.call_us_inside_us)),
            CallUsItem.CallUsPhoneNumber(phone, "", ""),
            CallUsItem.CallUsSubHeader(getString(R.string.call_us_outside_us)),
            CallUsItem.CallUsPhoneNumber(intlPhone, "", "")
        )
        binding.callUsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.callUsRecyclerView.adapter = adapter
        return binding.root
    }

    companion object Factory {
        private const val ARG_PHONE = "phone"
        private const val ARG_INTL_PHONE = "intlPhone"

        @JvmStatic
        fun newInstance(
            phone: String,
            intlPhone: String,
            localClickClosure: (String) -> Unit,
            intClickClosure: (String) -> Unit
        ): CallUsBottomSheet = CallUsBottomSheet().also {
            it.arguments = bundleOf(ARG_PHONE to phone, ARG_INTL_PHONE to intlPhone)
            it.localClickClosure = localClickClosure
            it.intClickClosure = intClickClosure
        }
    }
}
