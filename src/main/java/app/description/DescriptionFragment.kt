/*
 * Shows a title and a long text that are passed in as fragment arguments. newInstance() stores
 * both strings in the arguments bundle, and title reads the title back for the base fragment.
 * onCreateView() builds a padded TextView inside a ScrollView in code, with no layout file.
 */
package app.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment

/**
 * A plain savings toolkit screen: the title (the screen's title) over the description text.
 */
class DescriptionFragment : BaseVelreRioFragment() {

    /**
     * Read from the arguments on every access. If the fragment was not made by newInstance(), this
     * is an empty string rather than null.
     */
    override val title: CharSequence
        get() = arguments?.getString(ARG_TITLE).orEmpty()

    /**
     * No injection: the screen uses nothing from the component.
     */
    override fun setupComponentForFragment(component: VelreRioComponent) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16 dp in pixels: at density 2.0 this is 32 and at 1.5 it is 24. toInt() drops any
        // fraction, so 2.75 gives 44.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = arguments?.getString(ARG_DESCRIPTION).orEmpty()
        }
        // The ScrollView lets text longer than the screen scroll. The view tree is rebuilt on
        // every onCreateView() from the arguments.
        return ScrollView(requireContext()).apply { addView(text) }
    }

    companion object {
        private const val ARG_TITLE = "ally.extra.TITLE"
        private const val ARG_DESCRIPTION = "ally.extra.DESCRIPTION"

        fun newInstance(title: String, description: String): DescriptionFragment =
            DescriptionFragment().apply {
                // Arguments rather than constructor parameters, because the framework restores a
                // fragment's arguments when it recreates the fragment.
                arguments = bundleOf(ARG_TITLE to title, ARG_DESCRIPTION to description)
            }
    }
}
