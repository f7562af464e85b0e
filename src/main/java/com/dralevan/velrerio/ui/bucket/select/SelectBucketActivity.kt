/*
 * Carries four optional strings from newIntent to the fragment from
 * SelectBucketFragment.newInstance, along with a savings account passed through createExtra. On
 * first creation onCreate reads each string back, and each key must exist in the extras even when
 * its value is null. The keys written in newIntent and read in onCreate must stay identical.
 */
package com.dralevan.velrerio.ui.bucket.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.bucket.presenter.SelectBucketFragment
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import args.MissingArgumentException

class SelectBucketActivity : BaseVelreRioActivity() {
    override fun setupComponentForActivity(component: VelreRioComponent) {
        // Nothing to set up.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val siteSection = requireStringExtra("select_bucket_site_section")
            val pageName = requireStringExtra("page_name")
            val toOrFromBucket = requireStringExtra("to_or_from_bucket")
            val disabledBucketId = requireStringExtra("disabled_bucket_id")
            // The fragment takes toOrFromBucket and disabledBucketId before pageName, which is not
            // the order in which the extras are read.
            NavigationHelper.replaceFragment(
                this,
                SelectBucketFragment.newInstance(
                    siteSection,
                    toOrFromBucket,
                    disabledBucketId,
                    pageName
                ),
                tag = null
            )
        }
    }

    // Reads an extra that must be present in the intent, though its value may be null.
    private fun requireStringExtra(key: String): String? {
        // With no extras at all this throws IllegalArgumentException before any key is checked.
        val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
        if (!extras.containsKey(key)) {
            throw MissingArgumentException(key)
        }
        // A key stored with null returns null, while a value that is not a String fails the cast
        // with ClassCastException.
        return extras.get(key) as String?
    }

    companion object {
        fun newIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            siteSection: String?,
            pageName: String?,
            toOrFromBucket: String?,
            disabledBucketId: String?
        ): Intent {
            val intent = createExtra<SelectBucketActivity>(context, savingsAccount)
            // putExtra with a null String still stores the key, so requireStringExtra returns null
            // for it instead of throwing MissingArgumentException.
            intent.putExtra("select_bucket_site_section", siteSection)
            intent.putExtra("to_or_from_bucket", toOrFromBucket)
            intent.putExtra("disabled_bucket_id", disabledBucketId)
            intent.putExtra("page_name", pageName)
            return intent
        }
    }
}
