/*
 * A composite amount field: it inflates a layout holding an edit text and a clear image, and keeps
 * the image's visibility in step with the amount. Typed text reaches AmountTextWatcher, which
 * refreshes the clear image and forwards the amount to the AmountChangeListener. setAmount formats
 * the value and writes it with the watcher detached, so the write is not reported back, then
 * reattaches it. The constructor must inflate the layout before the watcher and the listeners look
 * up child views by id.
 */
package com.dralevan.api.velrerio.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.dralevan.api.velrerio.R
import java.math.BigDecimal
import androidx.core.content.ContextCompat as ColorResolver
import app.util3.CurrencyFormatter
import app.banking.ui.AmountTextWatcher as ExternalLinkDialog

class ClearableAmountEditText : LinearLayout {

    /**
     * Both listeners are optional; every call goes through ?. so an unset listener is skipped.
     */
    private var amountChangeListener: AmountChangeListener? = null
    private var editorActionListener: EditorActionListener? = null

    /**
     * One instance is built in the constructor, so removeTextChangedListener always matches the
     * instance that was added.
     */
    private val amountWatcher: AmountTextWatcher

    // Visibility of the clear image while the amount is not positive
    private var clearImageVisibility = View.INVISIBLE

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is attached to this LinearLayout, so the ids looked up below are children of this
     * view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.stk_view_clearable_amount_edit_text, this, true)
        amountWatcher = AmountTextWatcher(findViewById(R.id.amount_text))
        initListeners()
        applyAttributes(context, attrs)
    }

    fun setTextEditorActionListener(editorActionListener: EditorActionListener) {
        this.editorActionListener = editorActionListener
    }

    private fun initListeners() {
        // Returning false leaves the action unconsumed, so the edit text's default handling still
        // runs after the listener.
        findViewById<NonSelectableEditText>(R.id.amount_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editorActionListener?.onEditorAction()
            }
            false
        }

        // setAmount detaches the watcher while writing zero, so the zero is never reported by it;
        // the listener is therefore called here explicitly.
        findViewById<ImageView>(R.id.clear_image).setOnClickListener {
            removeAmountWatcher()
            setAmount(BigDecimal.ZERO)
            amountChangeListener?.onAmountChanged(BigDecimal.ZERO)
        }
    }

    fun removeAmountWatcher() {
        findViewById<NonSelectableEditText>(R.id.amount_text).removeTextChangedListener(amountWatcher)
    }

    private fun addAmountWatcher() {
        findViewById<NonSelectableEditText>(R.id.amount_text).addTextChangedListener(amountWatcher)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is applied: no hint, no length filter, and the clear image
        // falls back to INVISIBLE.
        if (attrs != null) {
            val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableAmountEditText, 0, 0)
            val textHint = resources.getText(
                attributesArray.getResourceId(R.styleable.ClearableAmountEditText_editTextHint, R.string.dollar_sign)
            )
            val maxLength = attributesArray.getInt(R.styleable.ClearableAmountEditText_editTextMaxLength, 13)
            // true, the default, keeps the image's space as INVISIBLE; false collapses it with
            // GONE.
            clearImageVisibility = if (attributesArray.getBoolean(R.styleable.ClearableAmountEditText_clearImageVisibility, true)) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            setTextHint(textHint.toString())
            setTextLength(maxLength)
            attributesArray.recycle()
        }
    }

    /**
     * The cursor goes to the end of the new text.
     */
    private fun setAmountString(amountText: String) {
        findViewById<NonSelectableEditText>(R.id.amount_text).setText(amountText)
        findViewById<NonSelectableEditText>(R.id.amount_text).setSelection(amountText.length)
    }

    private fun setTextHint(hintText: String) {
        findViewById<NonSelectableEditText>(R.id.amount_text).hint = hintText
    }

    fun getAmount(): BigDecimal {
        val stringAmount = findViewById<NonSelectableEditText>(R.id.amount_text).text?.toString()
        return CurrencyFormatter.parseBigDecimal(stringAmount)
    }

    fun disable() {
        findViewById<NonSelectableEditText>(R.id.amount_text).isEnabled = false
    }

    fun enable() {
        findViewById<NonSelectableEditText>(R.id.amount_text).isEnabled = true
    }

    /**
     * The text is cut to 13 characters, matching MAX_AMOUNT_LENGTH; a 15-character formatted
     * amount keeps its first 13.
     */
    fun setAmount(amount: BigDecimal) {
        val formattedAmount = CurrencyFormatter.formatBigDecimal(amount)
        val amountText = if (formattedAmount.length > 13) {
            formattedAmount.subSequence(0, 13).toString()
        } else {
            formattedAmount
        }
        removeAmountWatcher()
        setAmountString(amountText)
        // Updated directly because the detached watcher will not see this text change.
        updateClearImageVisibility(amount)
        // The watcher is removed above first, so repeated calls keep a single registration.
        addAmountWatcher()
    }

    /**
     * The value goes straight to the background drawable's alpha, which Android defines on a 0 to
     * 255 scale.
     */
    fun setBackgroundAlpha(alphaPercent: Int) {
        findViewById<NonSelectableEditText>(R.id.amount_text).background.alpha = alphaPercent
    }

    /**
     * The next amount update overrides this through updateClearImageVisibility.
     */
    fun setClearImageVisbility(visibility: Int) {
        findViewById<ImageView>(R.id.clear_image).visibility = visibility
    }

    fun setTextChangeListener(amountChangeListener: AmountChangeListener) {
        this.amountChangeListener = amountChangeListener
    }

    fun setTextColor(@ColorRes color: Int) {
        findViewById<NonSelectableEditText>(R.id.amount_text).setTextColor(ColorResolver.getColor(context, color))
    }

    /**
     * Replaces every existing input filter with this single length filter.
     */
    fun setTextLength(maxLength: Int) {
        findViewById<NonSelectableEditText>(R.id.amount_text).apply {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(maxLength)
            filters = filterArray
        }
    }

    /**
     * A positive amount shows the image; zero or negative uses the configured hidden state, e.g. 0
     * with the attribute false gives GONE.
     */
    private fun updateClearImageVisibility(amount: BigDecimal) {
        if (amount.isPositive()) {
            findViewById<ImageView>(R.id.clear_image).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.clear_image).visibility = clearImageVisibility
        }
    }

    /**
     * signum is 1 only above zero, so 0.00 counts as not positive.
     */
    private fun BigDecimal.isPositive(): Boolean = signum() == 1

    /**
     * Inner, so notifyAmount can reach the outer listener and the clear image.
     */
    private inner class AmountTextWatcher(editText: NonSelectableEditText) : ExternalLinkDialog(editText) {
        override fun notifyAmount(amount: BigDecimal) {
            updateClearImageVisibility(amount)
            amountChangeListener?.onAmountChanged(amount)
        }

        fun getMaxInputLength() = MAX_AMOUNT_LENGTH
    }

    /**
     * A fun interface, so callers may pass a lambda.
     */
    fun interface AmountChangeListener {
        fun onAmountChanged(changedAmount: BigDecimal)
    }

    fun interface EditorActionListener {
        fun onEditorAction()
    }

    companion object {
        private const val MAX_AMOUNT_LENGTH = 13
    }
}
