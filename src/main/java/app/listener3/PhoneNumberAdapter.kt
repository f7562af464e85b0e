/*
 * Shows phone-number strings as single-choice radio rows and reports the tapped number to a
 * StringCallback. setPhoneNumbers replaces the list and redraws every row. selectedPosition is
 * read during binding and written on clicks. A radio click stores the position, redraws all rows
 * so that only that row stays checked, and then passes the raw, unformatted number to the
 * listener.
 */
package app.listener3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.formatPhoneNumber
import com.dralevan.MobileBanking.R

public class PhoneNumberAdapter(private val listener: StringCallback) : RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder>() {

    /**
     * The value -1 matches no adapter position, so no radio is checked until a click or
     * setSelectedPosition sets an index.
     */
    private var selectedPosition = -1
    private var phoneNumbers: List<String> = emptyList()

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rtp_two_factor_select_phone_list_item, parent, false)
        return PhoneNumberViewHolder(view)
    }

    /**
     * Only stores the index and does not notify the adapter, so visible radios change only when
     * rows are next bound.
     */
    public fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    public fun setPhoneNumbers(phoneList: List<String>) {
        phoneNumbers = phoneList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = phoneNumbers.size

    public fun getPhoneNumber(position: Int): String = phoneNumbers[position]

    public fun getSelectedPosition(): Int = selectedPosition

    private fun handleClick(position: Int, text: String?, v: View?) {
        setSelectedPosition(position)

        // A full refresh rebinds the previously checked row so that it unchecks; otherwise it
        // would stay checked alongside the new one.
        notifyDataSetChanged()

        text?.let { listener.onMessage(it) }
    }

    public inner class PhoneNumberViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        public fun bind(position: Int) {
            val text = getPhoneNumber(position)

            // The row displays the formatted number, while the click passes the unformatted string
            // to the callback.
            itemView.findViewById<TextView>(R.id.rtp_2fa_phone_number).text = text.formatPhoneNumber()


            itemView.findViewById<RadioButton>(R.id.radioButton_rtp_2fa_select_phone).isChecked = position == getSelectedPosition()

            itemView.findViewById<RadioButton>(R.id.radioButton_rtp_2fa_select_phone).setOnClickListener {
                handleClick(position, text, it)
            }
        }
    }
}
