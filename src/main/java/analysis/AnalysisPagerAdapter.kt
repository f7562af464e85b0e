/*
 * Supplies the three analysis pages and their tab titles to the pager from one set of position
 * cases. Only the Potential page receives the account APY and balance.
 */
package analysis

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.analysis.potential.PotentialAnalysisFragment
import app.growth.GrowthFragment
import app.performance.PerformanceFragment
import com.dralevan.velrerio.R
import java.math.BigDecimal

class AnalysisPagerAdapter(
    private val context: Context,
    private val accountAPY: String,
    private val accountBalance: BigDecimal,
    fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager) {

    companion object {
        const val ITEM_COUNT = 3
    }

    // page title
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.analysis_growth)
            1 -> context.getString(R.string.analysis_performance)
            2 -> context.getString(R.string.analysis_potential)
            else -> throw IllegalArgumentException("unknown page position: $position")
        }
    }

    // page fragment
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> GrowthFragment.create()
            1 -> PerformanceFragment.newInstance()
            2 -> PotentialAnalysisFragment.newInstance(accountAPY, accountBalance)
            else -> throw IllegalArgumentException("unknown page position: $position")
        }
    }

    // page count
    override fun getCount(): Int = ITEM_COUNT
}
