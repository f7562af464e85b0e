package kotlinx.android.synthetic.main.stk_fragment_select_frequency

// Accessors for the views of layout stk_fragment_select_frequency (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)
