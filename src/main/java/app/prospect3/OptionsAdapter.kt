/*
 * Shows a list of titled options as radio buttons and reports the chosen option to a listener. A
 * single selectedPosition decides which row is checked. Binding can preselect an option flagged
 * selected, and a click moves the selection and rebinds the old and new rows.
 */
package app.prospect3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prospect2.Option
import prospect.ui.binding.GarneVioOptionBinding

class OptionsAdapter(private val optionListener: OptionSelectListener) :
    RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private var options : List<Option> = listOf()
    /**
     * Cleared after the first preselection, so rows bound later are ignored even if flagged
     * selected. With B and C both flagged, only B, bound first, is checked.
     */
    var selectionAllowed = true
    /**
     * -1 means nothing is selected yet.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = GarneVioOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(position)
    }

    interface OptionSelectListener {
        fun onOptionSelected(option: Option)
    }

    var optionsList : List<Option>
        get() = options
        set(value) {
            options = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return options.size
    }

    fun getOption(position: Int): Option {
        return options[position]
    }

    inner class OptionViewHolder(private val binding: GarneVioOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val option = getOption(position)
            binding.radioButton.text = option.title

            //when this option is already selected, mark isChecked to true
            binding.radioButton.isChecked = position == selectedPosition

            // Runs during bind, so the listener learns of the preselected option when its row is
            // first bound, not when the list is set.
            if(option.selected == true && selectionAllowed) {
                //only first selected option from list should be selected
                binding.radioButton.isChecked = true
                optionListener.onOptionSelected(option)
                selectedPosition = position
                selectionAllowed = false
            }

            binding.radioButton.setOnClickListener {
                val lastSelectedPosition = selectedPosition
                // The old and new rows are both rebound, so only the new one stays checked.
                selectedPosition = adapterPosition
                notifyItemChanged(lastSelectedPosition)
                notifyItemChanged(selectedPosition)
                optionListener.onOptionSelected(option)
            }
        }
    }
}
