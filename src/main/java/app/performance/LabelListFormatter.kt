package app.performance

import com.github.mikephil.charting.formatter.ValueFormatter

class LabelListFormatter(private val values: List<String>) : ValueFormatter() {

    private var previousLabel =  ""
    private var currentLabel =  ""
    private var lastLabel =  ""

    // Returns the label at the given index, or an empty one if it repeats the previous label.
    // Index 0 starts a new pass, so the comparison is reset there.
    override fun getFormattedValue(f: Float): String {
        if (f == 0f) {
            previousLabel = ""
        }

        // The float index is truncated by toInt, so 2.7 reads values[2]; an index outside values
        // throws.
        currentLabel = values[f.toInt()]
        // Equal consecutive labels collapse, so labels A, A, B give A, "", B.
        lastLabel = if (previousLabel != currentLabel) currentLabel else ""
        previousLabel = currentLabel
        return lastLabel
    }

}
