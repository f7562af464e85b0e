/*
 * Displays a replaceable list of names, one text row each. setMemberNames passes the old and new
 * lists to dispatchDiff and only then stores the new list, which later binds read by position.
 */
package norterix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WealthMemberBinding
import app.extensions.dispatchDiff

/**
 * Adapter to bind A list of string instances to [WealthMemberBinding] objects.
 *
 */
class MemberNameAdapter : RecyclerView.Adapter<MemberNameAdapter.MemberNameViewHolder>() {

    private var memberNames = emptyList<String>()

    override fun getItemCount() = memberNames.size

    override fun onBindViewHolder(holder: MemberNameViewHolder, position: Int) {
        holder.bindName(memberNames[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberNameViewHolder {
        val binding =
            WealthMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberNameViewHolder(binding)
    }

    fun setMemberNames(list: List<String>) {
        // The order matters: dispatchDiff gets the previous list before the field is replaced, so
        // it still sees the list the rows were built from.
        dispatchDiff(memberNames, list)
        memberNames = list
    }

    class MemberNameViewHolder(
        private val viewBinding: WealthMemberBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {


        fun bindName(memberName: String) {
            with(viewBinding) {
                textView.text = memberName
            }
        }
    }
}
