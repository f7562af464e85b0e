/*
 * Custom layout for an enrollment screen. On construction it inflates a template into itself and
 * keeps six child views, and callers then fill them through one of two bind methods. The full bind
 * can show a second icon, and it tints icons only when a color other than the plum default is
 * passed. The compact bind sets only the first icon and always tints it, plum included. Both binds
 * set texts from resource ids, hide the secondary button when its label id is 0, and replace both
 * click listeners on each call, so the latest bind decides what a tap runs.
 */
package com.dralevan.feature_login.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.feature_login.R

class EnrollmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconOne: ImageView
    private val iconTwo: ImageView
    private val titleLabel: TextView
    private val descriptionLabel: TextView
    private val primaryButton: Button
    private val secondaryButton: Button

    /**
     * With no argument this disables both buttons; pass true to enable them again. Neither bind
     * method touches the flag, so it survives rebinding.
     */
    fun setButtonsEnabled(enabled: Boolean = false) {
        primaryButton.isEnabled = enabled
        secondaryButton.isEnabled = enabled
    }

    /**
     * Each text and icon parameter is a resource id. For the parameters that default to 0, the
     * value 0 means the item is absent rather than pointing to a resource.
     */
    fun bindFullTemplate(
        @DrawableRes iconOneResource: Int,
        @DrawableRes iconTwoResource: Int = 0,
        @StringRes titleLabelText: Int,
        @StringRes descriptionLabelText: Int,
        @StringRes primaryButtonText: Int,
        @StringRes secondaryButtonText: Int = 0,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: () -> Unit,
        @ColorRes iconColor: Int = R.color.plum
    ) {
        iconOne.setImageDrawable(resources.getDrawable(iconOneResource))
        // The plum default is treated as no tint, so icons keep their drawable colors unless
        // another color is asked for. Any other color tints both icons, even when iconTwo ends up
        // hidden below.
        if (iconColor != R.color.plum) {
            iconOne.setColorFilter(resources.getColor(iconColor))
            iconTwo.setColorFilter(resources.getColor(iconColor))
        }
        // iconTwo is shown only when a second icon is given and hidden otherwise, so a second bind
        // on the same view never keeps an earlier second icon.
        if (iconTwoResource != 0) {
            iconTwo.setImageDrawable(resources.getDrawable(iconTwoResource))
            iconTwo.visibility = View.VISIBLE
        } else {
            iconTwo.visibility = View.GONE
        }
        titleLabel.setText(titleLabelText)
        descriptionLabel.setText(descriptionLabelText)
        primaryButton.setText(primaryButtonText)
        // The secondary button is hidden without a label and shown again when a later bind gives
        // one.
        if (secondaryButtonText == 0) {
            secondaryButton.visibility = View.GONE
        } else {
            secondaryButton.setText(secondaryButtonText)
            secondaryButton.visibility = View.VISIBLE
        }

        primaryButton.setOnClickListener {
            primaryButtonAction()
        }
        secondaryButton.setOnClickListener {
            secondaryButtonAction()
        }
    }

    fun bindCompactTemplate(
        @DrawableRes iconOneResource: Int,
        @StringRes titleLabelText: Int,
        @StringRes descriptionLabelText: Int,
        @StringRes primaryButtonText: Int,
        @StringRes secondaryButtonText: Int = 0,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: () -> Unit,
        @ColorRes iconColor: Int = R.color.plum
    ) {
        iconOne.setImageDrawable(resources.getDrawable(iconOneResource))
        // Unlike the full bind, this applies the tint for every color, including the plum default.
        // iconTwo is neither set nor hidden here.
        iconOne.setColorFilter(resources.getColor(iconColor))
        titleLabel.setText(titleLabelText)
        descriptionLabel.setText(descriptionLabelText)
        primaryButton.setText(primaryButtonText)
        if(secondaryButtonText == 0) {
            secondaryButton.visibility = View.GONE
        } else {
            secondaryButton.setText(secondaryButtonText)
            secondaryButton.visibility = View.VISIBLE
        }
        primaryButton.setOnClickListener {
            primaryButtonAction()
        }
        secondaryButton.setOnClickListener {
            secondaryButtonAction()
        }
    }

    companion object {
    }

    init {
        // Inflating with this as the parent attaches the template's views to this layout, so the
        // lookups below search this view's own children. Each lookup is cast, so a missing id or a
        // different widget type fails here, at construction.
        val rootView = ViewGroup.inflate(context, R.layout.login_view_enrollment_template, this)
        iconOne = rootView.findViewById<View>(R.id.enrollmentIconOne) as ImageView
        iconTwo = rootView.findViewById<View>(R.id.enrollmentIconTwo) as ImageView
        titleLabel = rootView.findViewById<View>(R.id.enrollmentTitleLabel) as TextView
        descriptionLabel = rootView.findViewById<View>(R.id.enrollmentDescriptionLabel) as TextView
        primaryButton = rootView.findViewById<View>(R.id.enrollmentPostiveButton) as Button
        secondaryButton = rootView.findViewById<View>(R.id.enrollmentNegativeButton) as Button
    }

}
