package com.dralevan.MobileBanking.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.dralevan.design.R
import app.account.support.Logger
import androidx.core.content.ContextCompat

/**
 * An toggle button group view where the buttons and the texts for the buttons can be configured
 */
class MultiButtonToggle(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Passed to TextView.textSize, which treats the value as sp.
     */
    var textSize: Int = 0
    @ColorInt
    var textColor: Int = 0
    @ColorInt
    var checkedTextColor: Int = 0
    @DrawableRes
    var buttonBackgroundRes: Int? = null
    @DrawableRes
    var buttonBackgroundResWithLeftCorners: Int? = null
    @DrawableRes
    var buttonBackgroundResWithRightCorners: Int? = null
    var addCorners: Boolean = false

    @LayoutRes
    var buttonLayoutResource: Int = 0

    // the names of the buttons. The order of the names correspond to the order of the buttons from left to right
    var buttonNames: List<String> = listOf()

    // an interface for a clickListener that notifies you with the index of the button when selected
    interface ClickListener {
        fun onSelected(index: Int)
    }

    /**
     * Set in init from the inflated layout; created buttons are added here.
     */
    var mRadioGroup: RadioGroup
    /**
     * When true, the buttons are hidden from accessibility services
     */
    var removeAccessibility = false

    var clickListener: ClickListener? = null

    init {
        inflate(context, R.layout.multi_toggle_button, this)
        mRadioGroup = findViewById(R.id.radio_group)
    }

    /**
     * Click callback for the buttons, sets the checked buttons color and notifies the clickListener that the button at some index is pressed
     */
    private fun onButtonClicked(view: View) {
        setTextColorOfCheckedButton(view)

        // The clicked button is already checked, so selectedIndex reflects it.
        clickListener?.onSelected(selectedIndex)
    }

    /**
     * Applies the background to the given button depending on its position in the group
     */
    private fun applyButtonBackground(button: RadioButton, index: Int) {
        // Index 0 gets left corners even when it is also the last, so one button never gets right
        // corners.
        if (index == 0) {
            buttonBackgroundResWithLeftCorners?.let {
                button.background = ContextCompat.getDrawable(button.context, it)
            }
        } else if (index == buttonNames.size - 1) {
            buttonBackgroundResWithRightCorners?.let {
                button.background = ContextCompat.getDrawable(button.context, it)
            }
        } else {
            buttonBackgroundRes?.let {
                button.background = ContextCompat.getDrawable(button.context, it)
            }
        }
    }

    /**
     * Removes Accessibility from the given button
     */
    private fun setAccessibilityImportance(button: RadioButton) {
        // Only ever sets NO; setting removeAccessibility back to false does not restore buttons
        // already created.
        if (removeAccessibility) {
            button.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Set's the text color of the button group when it's checked vs not checked
     */
    private fun setTextColorOfCheckedButton(view: View) {
        val count = mRadioGroup.childCount
        if (count > 0) {
            for (i in 0 until count) {
                // Every child of the group must be a RadioButton, or the cast throws.
                val radioButton = mRadioGroup.getChildAt(i) as RadioButton
                radioButton.setTextColor(textColor)
            }
        }
        (view as RadioButton).setTextColor(checkedTextColor)
    }

    /**
     * Creates the buttons at runtime
     */
    fun createButtons() {
        (0..buttonNames.size - 1).map {
            // Reads all style fields at call time, so set them before calling. Each call adds a
            // new set of buttons to the existing ones.
            LayoutInflater.from(context).inflate(
                buttonLayoutResource,
                this, false
            ) as RadioButton
        }.forEachIndexed { index, button ->
            button.id = ViewCompat.generateViewId()
            // Every button starts unchecked in textColor until one is selected.
            button.textSize = textSize.toFloat()
            button.setTextColor(textColor)
            button.text = buttonNames[index]
            applyButtonBackground(button, index)
            // Weight 1.0 shares spare space equally among the buttons.
            button.layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            button.setOnClickListener { v ->
                onButtonClicked(v)
            }
            // A failure here is logged, and that button is left out while the rest are still
            // added.
            try {
                setAccessibilityImportance(button)
                mRadioGroup.addView(button)
            } catch (exception: Exception) {
                // The message may be null when the exception has none.
                Logger.e("MULTITOGGLEBAR", exception.message)
            }
        }
    }

    /**
     * Returns the first selected index or -1 of none selected
     */
    val selectedIndex: Int
        get() {
            // -1 when nothing is checked; findViewById then gives null and indexOfChild returns
            // -1.
            val selectedId = mRadioGroup.checkedRadioButtonId
            val radioButton = mRadioGroup.findViewById<View>(selectedId)
            return mRadioGroup.indexOfChild(radioButton)
        }

    /**
     * Given an index it will set the checked state to the corresponding button of that index
     */
    fun setCheckButton(index: Int) {
        (mRadioGroup.getChildAt(index) as RadioButton).isChecked = true
        // index must name an existing child; otherwise the cast above fails.
        setTextColorOfCheckedButton(mRadioGroup.getChildAt(index))
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabled buttons are dimmed to half alpha; enabling restores full alpha.
        mRadioGroup.children.forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1.0f else 0.5f
        }
        // Children are updated first, then the container's own state.
        super.setEnabled(enabled)
    }
}
