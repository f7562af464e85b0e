/*
 * Inflates a form template into this layout, and bind then fills it from a FormDisplayData and
 * three click lambdas. The first title and body lines reuse the template's labels. Extra lines
 * become new TextViews inserted into the primary LinearLayout at computed positions. Each button
 * gets its text, visibility and a click handler. init finds every view once, so bind relies on the
 * ids in the template, and each button click goes through a private handler that runs the matching
 * lambda.
 */
package login.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.support.Logger
import app.extensions.fromHtml2
import com.dralevan.feature_login.R
import com.dralevan.feature_login.model.FormDisplayData

class FormDisplayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private lateinit var formDisplayPrimaryView: LinearLayout
  private lateinit var titleLabel: TextView
  private lateinit var descriptionLabel: TextView
  private lateinit var supportingUrlButton: Button
  private lateinit var positiveButton: Button
  private lateinit var negativeButton: Button

  companion object {
    private val TAG = FormDisplayView::class.java.simpleName
  }

  init {
    // With this as the root, the template is attached to this layout and the root is returned, so
    // lookups on it search the whole template.
    val root = ViewGroup.inflate(context, R.layout.login_view_form_display_template, this)
    formDisplayPrimaryView = root.findViewById(R.id.formDisplayPrimaryView)
    // The labels and the supporting button are looked up inside the primary view, because bind
    // inserts the extra lines as that view's children. The two action buttons are found from the
    // root instead.
    titleLabel = formDisplayPrimaryView.findViewById(R.id.formDisplayTitleLabel)
    descriptionLabel = formDisplayPrimaryView.findViewById(R.id.formDisplayDescriptionLabel)
    supportingUrlButton = formDisplayPrimaryView.findViewById(R.id.formDisplaySupportingUrlButton)
    positiveButton = root.findViewById(R.id.formDisplayPostiveButton)
    negativeButton = root.findViewById(R.id.formDisplayNegativeButton)
  }

  fun bind(
    formDisplayData: FormDisplayData?,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    supportingAction: () -> Unit
  ) {
    Logger.e(TAG, "FormDisplayData: $formDisplayData")

    // Extra title lines go to child 2i and extra body lines to child 2i+1, so titles and bodies
    // alternate; body lines beyond the titles follow the earlier bodies. Titles are inserted
    // first, which the body offsets rely on. With two of each, the children run: title, body,
    // title 2, body 2. An empty list changes nothing.
    formDisplayData?.formTitleText?.let {
      // With a one-element list, only the template label is set. A longer list goes through the
      // loop, where index 0 does the same and every later line gets a new label.
      if (it.size == 1) {
        titleLabel.text = it.single()
      } else {
        for ((index, str) in it.withIndex()) {
          if (index == 0) {
            titleLabel.text = str
          } else {
            // The ContextThemeWrapper gives the new label the SectionTitles style. It takes the
            // template title's layout params, so extra titles are laid out like the first one.
            val childTitleLabel = TextView(ContextThemeWrapper(context, R.style.SectionTitles))
            childTitleLabel.text = str
            childTitleLabel.layoutParams = titleLabel.layoutParams
            formDisplayPrimaryView.addView(childTitleLabel, index * 2)
          }
        }
      }
    }

    formDisplayData?.formBodyText?.let {
      if (it.size == 1) {
        descriptionLabel.text = it.single()
      } else {
        // This is the number of title labels present. It is at least 1, because the template label
        // exists even when the titles are null or empty.
        val titleCount = (formDisplayData?.formTitleText?.size ?: 1).coerceAtLeast(1)
        for ((index, str) in it.withIndex()) {
          if (index == 0) {
            descriptionLabel.text = str
          } else {
            val childTitleLabel = TextView(ContextThemeWrapper(context, R.style.Body2))
            // Only the extra body lines go through fromHtml2. The first body line and all titles
            // are set as plain strings.
            childTitleLabel.text = str.fromHtml2()
            childTitleLabel.layoutParams = descriptionLabel.layoutParams
            formDisplayPrimaryView.addView(childTitleLabel, index + minOf(index + 1, titleCount))
          }
        }
      }
    }

    // The supporting button is made visible and wired only for a non-empty URL. Otherwise its
    // visibility and listener are left as they are.
    if (!formDisplayData?.supportingUrl.isNullOrEmpty()) {
      supportingUrlButton.setOnClickListener { onSupportingActionClick(supportingAction, it) }
      supportingUrlButton.visibility = View.VISIBLE
    }

    // Without text, the positive button keeps its template label. Its click listener is set on
    // every bind, even when the data is null.
    if (!formDisplayData?.positiveButtonText.isNullOrEmpty()) {
      positiveButton.text = formDisplayData?.positiveButtonText
    }
    positiveButton.setOnClickListener { onPrimaryActionClick(primaryAction, it) }

    // Null data or an empty negative text hides the button, and no listener is attached to it.
    if (formDisplayData?.negativeButtonText.isNullOrEmpty()) {
      negativeButton.visibility = View.GONE
    } else {
      negativeButton.text = formDisplayData?.negativeButtonText
      negativeButton.setOnClickListener { onSecondaryActionClick(secondaryAction, it) }
    }
  }

  /**
   * The clicked view is received but not used. Only the lambda passed to bind runs.
   */
  private fun onPrimaryActionClick(
    primaryAction: () -> Unit,
    view: View
  ) {
    primaryAction()
  }

  private fun onSecondaryActionClick(
    secondaryAction: () -> Unit,
    view: View
  ) {
    secondaryAction()
  }

  private fun onSupportingActionClick(
    supportingAction: () -> Unit,
    view: View
  ) {
    supportingAction()
  }
}
