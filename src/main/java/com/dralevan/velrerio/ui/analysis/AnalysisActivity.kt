/*
 * Opens an analysis landing screen for a given page id. createIntent stores the id under
 * ally.extra.PAGE_ID beside the savings account added by createExtra. onCreate sets up the
 * toolbar, reads the id back (0 if missing) and shows AnalysisLandingFragment for it.
 */
package com.dralevan.velrerio.ui.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analysis.AnalysisLandingFragment
import app.assets.navigateTo
import app.assets.setupToolbar
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity

class AnalysisActivity : BaseVelreRioActivity() {
    override fun setupComponentForActivity(component: VelreRioComponent) {}
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this)
        // Skipped on recreation, because the restored fragment is already present.
        if (savedInstanceState == null) {
            val pageId = intent.getIntExtra("ally.extra.PAGE_ID", 0)
            val fragment: AnalysisLandingFragment = AnalysisLandingFragment.newInstance(pageId)
            navigateTo(fragment, false)
        }
    }


    companion object {
        fun createIntent(context: Context, savingsAccount: VelreRioComponent.SavingsAccount, pageId: Int): Intent {
            val intent = BaseVelreRioActivity.createExtra<AnalysisActivity>(context, savingsAccount)
            // Must match the key onCreate reads, or the screen falls back to page id 0.
            intent.putExtra("ally.extra.PAGE_ID", pageId)
            return intent
        }
    }
}
