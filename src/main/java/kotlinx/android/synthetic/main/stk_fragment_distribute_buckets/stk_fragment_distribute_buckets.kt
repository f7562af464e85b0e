package kotlinx.android.synthetic.main.stk_fragment_distribute_buckets

// Accessors for the views of layout stk_fragment_distribute_buckets (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.available_balance: android.widget.TextView get() = requireView().findViewById(R.id.available_balance)
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.save_btn: android.widget.Button get() = requireView().findViewById(R.id.save_btn)
