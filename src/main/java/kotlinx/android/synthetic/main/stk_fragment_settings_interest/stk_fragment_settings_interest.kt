package kotlinx.android.synthetic.main.stk_fragment_settings_interest

// Accessors for the views of layout stk_fragment_settings_interest (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
val Fragment.save: android.widget.Button get() = requireView().findViewById(R.id.save)
