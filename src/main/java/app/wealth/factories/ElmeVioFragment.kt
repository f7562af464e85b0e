package app.wealth.factories

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject

/**
 * The bucket details screen, opened by ElmeVioActivity with the bucket id in its arguments; its
 * view model (ElmeVioViewModel) is built with [providerFactory].
 */
class ElmeVioFragment : BaseVelreRioFragment() {

    @Inject
    lateinit var navigator: SavingsNavigator

    @Inject
    lateinit var providerFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    override val title: CharSequence = ""

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    companion object {
        private const val BUCKET_ID = "bucket_id"

        fun newInstance(bucketId: String): ElmeVioFragment =
            ElmeVioFragment().apply { arguments = bundleOf(BUCKET_ID to bucketId) }
    }
}
