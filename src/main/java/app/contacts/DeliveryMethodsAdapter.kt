/*
 * Shows a list of delivery methods in a RecyclerView, each row giving a contact and a lowercased
 * type label, and reports taps to a MethodSelectionListener. setMethods swaps in a new list and
 * refreshes every row, onCreateViewHolder inflates a row, and onBindViewHolder hands the position
 * to the holder, which reads its item through getMethod.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.data.DeliveryMethod
import com.dralevan.MobileBanking.R
import java.util.Locale

class DeliveryMethodsAdapter(private val listener: MethodSelectionListener) :
    RecyclerView.Adapter<DeliveryMethodsAdapter.DeliveryMethodViewHolder>() {
    private var methods: MutableList<DeliveryMethod?> = ArrayList<DeliveryMethod?>()

    private fun getMethod(position: Int): DeliveryMethod? {
        return methods.get(position)
    }

    override fun onBindViewHolder(holder: DeliveryMethodViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryMethodViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.listitem_delivery_methods,
            parent, false
        )
        return DeliveryMethodViewHolder(view)
    }

    /**
     * Stores the given list itself rather than a copy, then notifyDataSetChanged rebinds all
     * visible rows.
     */
    fun setMethods(value: MutableList<DeliveryMethod?>) {
        methods = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return methods.size
    }

    interface MethodSelectionListener {
        fun onMethodSelected(contact: DeliveryMethod?)
    }

    inner class DeliveryMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the item up once, so the click listener passes the method bound at this time, and
         * a null entry fails at method!!. The type label is the email string lowercased when type
         * equals that string uppercased with Locale.US, and the text-message string lowercased for
         * any other type: with an email string of Email, type EMAIL shows email, while SMS shows
         * the text-message label.
         */
        fun bind(position: Int) {
            val method = getMethod(position)
            // item click listener
            itemView.setOnClickListener { listener.onMethodSelected(method) }
            ((itemView.findViewById<View>(R.id.textview_rsa_multi_contact)) as TextView).text =
                method!!.contact

            // delivery method type
            if (method.type == itemView.getContext().getResources()
                    .getString(R.string.loginRSAEmail).uppercase(
                        Locale.US
                    )
            ) {
                ((itemView.findViewById<View>(R.id.textview_rsa_multi_type)) as TextView).text =
                    itemView.getContext().getResources().getString(R.string.loginRSAEmail).lowercase(
                        Locale.US
                    )
            } else {
                ((itemView.findViewById<View>(R.id.textview_rsa_multi_type)) as TextView).text =
                    itemView.getContext().getResources().getString(R.string.loginRSATextMessage)
                        .lowercase(
                            Locale.US
                        )
            }
        }
    }
}
