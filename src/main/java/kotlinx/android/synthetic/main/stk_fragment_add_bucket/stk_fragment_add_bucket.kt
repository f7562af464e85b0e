/*
 * Fragment accessors for six views, each looked up through requireView() on every read. The names
 * content, outage, retry and next also exist in other layouts' packages, so the import decides
 * which package's property a file resolves.
 */
package kotlinx.android.synthetic.main.stk_fragment_add_bucket

// Accessors for the views of layout stk_fragment_add_bucket (the Kotlin synthetic properties its users import).

import androidx.fragment.app.Fragment
import com.dralevan.MobileBanking.R

val Fragment.content: android.widget.LinearLayout get() = requireView().findViewById(R.id.content)
val Fragment.hint: android.widget.TextView get() = requireView().findViewById(R.id.hint)
val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.outage: android.widget.LinearLayout get() = requireView().findViewById(R.id.outage)
val Fragment.retry: android.widget.Button get() = requireView().findViewById(R.id.retry)
val Fragment.next: android.widget.Button get() = requireView().findViewById(R.id.next)
