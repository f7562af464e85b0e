/*
 * Bottom sheet that shows a title and a body text taken from one
 * NonExpandableInformationBottomSheetContent stored in its arguments. The view binding is inflated
 * with a re-themed inflater, returned from onCreateView and filled in onViewCreated.
 * NonExpandableInformationArgs stores the content under the same key string that textContent
 * reads, so the two literals must stay equal.
 */
package com.dralevan.design.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.dralevan.MobileBanking.utilities.viewbinding.bind
import com.dralevan.common.model.NonExpandableInformationBottomSheetContent
import com.dralevan.feature.R
import com.dralevan.feature.databinding.FragmentNonExpandableInformationBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.nav.args.NavActionData
import richtext.text

class NonExpandableInformationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Cloning the inflater with a ContextThemeWrapper applies AppTheme over the host activity when
     * the layout is inflated.
     */
    private val viewBinding by bind { fragment ->
        fragment.layoutInflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.AppTheme
            )
        )
            .let { inflater -> FragmentNonExpandableInformationBottomSheetBinding.inflate(inflater) }
    }

    private val textContent by BundleArgumentDelegate("non_expandable_information_bottom_sheet_content_key", this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setTitle(" ")
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            // LinkMovementMethod lets links in the built rich text respond to taps.
            contentText.movementMethod = LinkMovementMethod.getInstance()

            contentText.text = this@NonExpandableInformationBottomSheet.text(textContent.content).build()

            // set the title
            titleText.text = this@NonExpandableInformationBottomSheet.getString(textContent.title)

            // The accessibility label formats the already resolved title text through
            // notice_title_content_description, so screen readers hear the title through that
            // format.
            titleText.contentDescription =
                this@NonExpandableInformationBottomSheet.getString(
                    R.string.notice_title_content_description,
                    titleText.text
                )
        }
    }

    /**
     * Navigation payload that pairs the next action id with the content under the key textContent
     * reads, so the opened sheet finds its argument.
     */
    class NonExpandableInformationArgs(
        @IdRes nextActionId: Int,
        content: NonExpandableInformationBottomSheetContent
    ) : NavActionData(
        nextActionId,
        "non_expandable_information_bottom_sheet_content_key" to content
    )
}
