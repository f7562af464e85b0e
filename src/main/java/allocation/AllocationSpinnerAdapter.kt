package allocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.portfolio.model.PortfolioTierAsset

/**
 * The drop-down list of a goal's allocation choices: one row (inflated from [layoutRes]) per
 * portfolio tier, showing the tier's description.
 */
class AllocationSpinnerAdapter(
    context: Context,
    @LayoutRes private val layoutRes: Int,
    private val tierAssets: List<PortfolioTierAsset>,
    private val inflater: LayoutInflater
) : ArrayAdapter<PortfolioTierAsset>(context, layoutRes, tierAssets) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(layoutRes, parent, false)
        (view as? TextView)?.text = tierAssets[position].desc
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)
}
