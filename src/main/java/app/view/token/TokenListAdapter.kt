/*
 * Shows a fixed list of strings in a RecyclerView, one row per string, with the string as the
 * row's text.
 */
package app.view.token

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zelle.databinding.ListItemTokenItemBinding

class TokenListAdapter(
    private var tokens: List<String>
) : RecyclerView.Adapter<TokenListAdapter.TokenViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenViewHolder {
        val binding = ListItemTokenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TokenViewHolder(binding)
    }

    override fun getItemCount(): Int = tokens.size

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        holder.bind(tokens[position])
    }

    /**
     * Keeps its binding so that bind can update the text of a recycled row without looking it up
     * again.
     */
    inner class TokenViewHolder(private val binding: ListItemTokenItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(token: String) {
            binding.text.text = token
        }
    }
}
