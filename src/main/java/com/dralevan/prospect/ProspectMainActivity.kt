/*
 * Hosts the prospect flow: it gives an injected API key to a ProspectViewModel, hands the
 * activity, an optional deep link and that view model to an injected loader, then shows the
 * container fragment.
 */
package com.dralevan.prospect

import android.os.Bundle
import androidx.activity.viewModels
import com.dralevan.design.ui.base.InjectableActivity
import garnevio.ProspectContainerFragment
import garnevio.ProspectViewModel
import app.assets.NavigationHelper
import app.prospect.ProspectFlowLoader
import javax.inject.Inject

class ProspectMainActivity : InjectableActivity() {

    @Inject
    internal lateinit var prospectMainPresenter: ProspectFlowLoader

    @Inject
    internal lateinit var googleApiKey: String

    /**
     * Created lazily on first access with the default factory; setApiKey in onCreate is the first
     * access.
     */
    private val viewModel: ProspectViewModel by viewModels {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prospect_main)
        viewModel.setApiKey(googleApiKey)

        // deepLinkUri is null when the intent has no extras or no FACEBOOK_TARGET_URI entry.
        prospectMainPresenter.populate(
                activity = this,
                deepLinkUri = intent?.extras?.getParcelable("FACEBOOK_TARGET_URI"),
                prospectViewModel = viewModel
        )

        NavigationHelper.replaceFragment(this, ProspectContainerFragment(), tag = null)
    }

    companion object
}
