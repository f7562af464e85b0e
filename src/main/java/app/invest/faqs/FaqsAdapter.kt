/*
 * Binds FAQ items to RecyclerView rows, filling a title and a content TextView for each. setFaqs
 * and clear change the backing list without notifying the adapter, and each holder looks up both
 * views once when created.
 */
package app.invest.faqs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import faqdata.FaqItem

class FaqsAdapter : RecyclerView.Adapter<FaqsAdapter.FaqViewHolder>() {
    private var faqs: MutableList<FaqItem> = ArrayList()

    fun setFaqs(faqsList: MutableList<FaqItem>) {
        faqs = faqsList
    }

    override fun getItemCount(): Int = faqs.size

    /**
     * Empties the list object last passed to setFaqs, since setFaqs keeps that reference, so the
     * caller's list is cleared too.
     */
    fun clear() {
        faqs.clear()
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val faq: FaqItem = faqs.get(position)

        holder.titleView.text = faq.title
        holder.contentView.setText(
            faq.content
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.invest_faqs_list_item,
            parent, false
        )

        return FaqViewHolder(view)
    }

    /**
     * Finds both views once at creation, so onBindViewHolder only sets text on the cached
     * references.
     */
    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: TextView

        init {
            // the title id comes from the wealth module's resources
            titleView = itemView.findViewById<View?>(com.dralevan.wealth.R.id.text_title) as TextView
            contentView = itemView.findViewById<View?>(R.id.text_content) as TextView
        }
    }
}
