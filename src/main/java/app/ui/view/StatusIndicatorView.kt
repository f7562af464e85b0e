/*
 * A RelativeLayout that inflates view_status_indicator into itself and keeps its progress bar, end
 * image and four text views. bind fills the labels and dates and tints the end image.
 * setProgressMaxSteps and setProgress drive the bar in steps. Every stored view is nullable and
 * used through safe calls, so a layout without one of the ids just skips that view.
 */
package app.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralevan.design.R
import androidx.core.content.ContextCompat

class StatusIndicatorView(context: Context) : RelativeLayout(context) {

    private var progressBar: ProgressBar? = null
    private var endImage: ImageView? = null
    private var beginLabel: TextView? = null
    private var endLabel: TextView? = null
    private var beginDate: TextView? = null
    private var endDate: TextView? = null

    init {
        // Passing this as the root attaches the layout's children directly to this view, which is
        // why the findViewById lookups below find them.
        RelativeLayout.inflate(context, R.layout.view_status_indicator, this)
        refreshLayout()
        val startImage: ImageView? = findViewById(R.id.img_start)
        progressBar = findViewById(R.id.progress_bar)
        endImage = findViewById(R.id.img_end)
        beginLabel = findViewById(R.id.tv_begin_label)
        endLabel = findViewById(R.id.tv_end_label)
        beginDate = findViewById(R.id.tv_begin_date)
        endDate = findViewById(R.id.tv_end_date)
    }

    private fun refreshLayout() {
        invalidate()
        requestLayout()
    }

    /**
     * The parameters share names with the fields, so the fields are reached through this. and the
     * bare names refer to the passed strings.
     */
    fun bind(
            completedColorResId: Int,
            beginLabel: String,
            endLabel: String,
            beginDate: String,
            endDate: String,
            endImageResId: Int) {
        endImage?.setImageDrawable(ContextCompat.getDrawable(context, endImageResId))
        // SRC_IN repaints the image's visible pixels in the completed colour and keeps its shape.
        endImage?.setColorFilter(ContextCompat.getColor(context, completedColorResId),
                PorterDuff.Mode.SRC_IN)
        this.beginLabel?.text = beginLabel
        this.endLabel?.text = endLabel
        this.beginDate?.text = beginDate
        this.endDate?.text = endDate
        // Dates are hidden only when both are empty; a later bind with dates shows them again.
        if (beginDate.isEmpty() && endDate.isEmpty()) {
            this.beginDate?.visibility = View.GONE
            this.endDate?.visibility = View.GONE
        } else {
            this.beginDate?.visibility = View.VISIBLE
            this.endDate?.visibility = View.VISIBLE
        }
    }

    /**
     * Adds to the current progress rather than setting it. Three calls with 1 give 3, and
     * ProgressBar keeps the result within 0 and max.
     */
    fun setProgress(value: Int) {
        progressBar?.incrementProgressBy(value)
    }

    /**
     * Set this before advancing so each step is a fraction of the total. With 4 steps, two
     * setProgress(1) calls fill half the bar.
     */
    fun setProgressMaxSteps(steps: Int) {
        progressBar?.max = steps
    }
}
