/*
 * Shows a label stacked over a value, inflated from its own layout, with each line hidden whenever
 * its text is null or blank. Both can come from XML attributes at construction or later from the
 * label and data properties, whose setters keep the views in step.
 */
package com.dralevan.velrerio.ui.goals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dralevan.velrerio.R

class StackedLabelAndDataView : LinearLayout {

    private lateinit var labelView: TextView
    private lateinit var dataView: TextView

    /**
     * The empty initializer writes the field directly without running the setter, so the view is
     * untouched until a value is assigned.
     */
    var label: String? = ""
        set(value) {
            field = value
            // Blank or null text hides the view without clearing it, so the old text stays inside
            // the hidden view.
            if (value?.isNotBlank() == true) {
                labelView.text = value
                labelView.visibility = View.VISIBLE
            } else {
                labelView.visibility = View.GONE
            }
        }

    var data: String? = ""
        set(value) {
            field = value
            if (value?.isNotBlank() == true) {
                dataView.text = value
                dataView.visibility = View.VISIBLE
            } else {
                dataView.visibility = View.GONE
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The views are looked up before label and data are assigned below, because the setters
        // dereference these lateinit fields.
        val adapterViewLayout = LinearLayout.inflate(context, R.layout.stk_view_stacked_label_and_data, this)
        labelView = adapterViewLayout.findViewById(R.id.stacked_label) as TextView
        dataView = adapterViewLayout.findViewById(R.id.stacked_data) as TextView

        with(context.obtainStyledAttributes(attrs,
            R.styleable.StackedLabelAndDataView, 0, 0))
        {
            val labelText: String?
            val dataText: String?
            try {
                // getString gives null for an attribute not set in XML, and the setters treat null
                // as hidden.
                labelText = getString(R.styleable.StackedLabelAndDataView_stacked_label)
                dataText = getString(R.styleable.StackedLabelAndDataView_stacked_data)
            } finally {
                // recycle runs even if reading fails; the setters run after it, using only the
                // strings already read.
                recycle()
            }
            label = labelText
            data = dataText
        }
    }

}
