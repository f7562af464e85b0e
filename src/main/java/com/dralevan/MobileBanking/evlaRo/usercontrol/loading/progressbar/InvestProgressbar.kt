/*
 * Shows a timed progress bar: a background thread raises the value by one every 200 ms up to 100
 * and posts each step to the Handler's thread. show resets the state and starts a new worker. hide
 * stops the worker through the shared flag and hides the layout. Both methods make accessibility
 * announcements and require the context to be a BaseActivity. The progress, stopped and worker
 * fields are shared between the worker and the thread that calls show and hide.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralevan.MobileBanking.BaseActivity
import com.dralevan.MobileBanking.R
import java.util.concurrent.atomic.AtomicBoolean

class InvestProgressbar: RelativeLayout {


    private var progress: Int = 0
    private var label: String = ""
    /**
     * Read by the worker loop and by hide, and cleared by show, so it both stops the loop and
     * makes hide take effect once per show.
     */
    private val stopped = AtomicBoolean()
    @Volatile
    private var worker: Thread? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, and bar
     * updates run there.
     */
    private val handler = Handler()
    private var showText: Boolean = false
    private var completeStatement: String?

    constructor(context: Context?, attributeSet: AttributeSet?):super(context, attributeSet) {
        val typedArray: TypedArray?
        val theme = context?.theme
        if(theme != null) {
            typedArray = theme.obtainStyledAttributes(attributeSet,
                    R.styleable.InvestProgressbar, 0, 0)
            if (typedArray != null) {
                try {
                    label = typedArray.getString(0) ?: ""
                    showText = typedArray.getBoolean(1, false)
                } finally {
                    typedArray.recycle()
                    // The layout is inflated only when the theme is available; without a theme,
                    // the findViewById calls elsewhere find nothing.
                    inflateLayout()
                }
            }
        }
        completeStatement = context?.getString(R.string.progressbar_complete_statment)
    }


    private fun inflateLayout() {
        inflate(context, R.layout.invest_include_progressbar, this)
        // The text is hidden first and then made visible again if showText is set.
        findViewById<TextView>(R.id.text_progressbar).visibility = View.GONE
        findViewById<TextView>(R.id.text_progressbar).text = label
        setTextVisibility(showText)
        refresh()
    }

    private fun refresh(){ invalidate(); requestLayout() }

    private fun runProgress() {
        // Starting from 0, the loop takes 100 passes of about 200 ms, so it reaches 100 after
        // roughly 20 seconds unless it is stopped first.
        while (progress < 100 && !stopped.get() && worker === Thread.currentThread()) {
            // Update the progress bar
            progress++
            handler.post { updateProgressBar() }
            try {
                // Sleep for 200 milliseconds.
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                // An interrupt only cuts the sleep short; the loop then re-checks its conditions
                // and keeps going if none stops it.
                e.printStackTrace()
            }
        }
    }

    private fun updateProgressBar() {
        // Reads progress at the time the posted task runs, which may be later than the step that
        // posted it.
        findViewById<ProgressBar>(R.id.progress_bar).progress = progress
    }

    private fun setTextVisibility(visibility: Boolean) {
        this.findViewById<TextView>(R.id.text_progressbar).setVisibility( if (visibility) VISIBLE else GONE)
    }

    fun show() {
        setLayoutVisible(true)
        // The state is reset before the new worker is published and started, so the new thread
        // never sees the old count or a stopped flag.
        progress = 0
        stopped.set(false)
        val thread = Thread(Runnable(this::runProgress))
        worker = thread
        thread.start()
        (context as BaseActivity).announceAccessibility(label, 300)
    }

    fun hide() {
        // The flag makes repeated hide calls hide and announce only once, until start is
        // called again.
        if (!stopped.get()) {
            // Hiding the layout does not stop the worker by itself; setting the flag does, at the
            // worker's next check.
            setLayoutVisible(false)
            stopped.set(true)
            (context as BaseActivity).announceAccessibility(label + completeStatement, 300)
        }
    }

    fun setLayoutVisible(visibility: Boolean) {
        findViewById<RelativeLayout>(R.id.rellayout_progressbar).setVisibility( if (visibility) VISIBLE else GONE)
    }

    /**
     * Later announcements from show and hide use this new label.
     */
    fun setLabel(label: String) {
        this.label = label
        findViewById<TextView>(R.id.text_progressbar)?.text = label
        refresh()
    }

    companion object
}
