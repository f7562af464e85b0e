/*
 * Opens a screen showing a CarouselItem built from a source bucket's name, its balance and a
 * current amount. createIntent packs these three values as extras next to the savings account that
 * createExtra adds. onCreate reads them back under the same keys, so the key strings must match in
 * both places.
 */
package com.dralevan.velrerio.ui.amount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.renvebex.CarouselItem
import app.assets.navigateTo
import app.repository2.VelreRioComponent
import args.requireIntentExtraForKey
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import java.math.BigDecimal

class RenveBexActivity : BaseVelreRioActivity() {
    override fun setupComponentForActivity(component: VelreRioComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation; after recreation the previously added fragment is restored, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val carouselItem: CarouselItem = CarouselItem.newInstance(
                requireIntentExtraForKey<String?>("from_bucket_name"),
                requireIntentExtraForKey<BigDecimal?>("from_bucket_balance"),
                requireIntentExtraForKey<BigDecimal?>("current_amount")
            )
            navigateTo(carouselItem, false)
        }
    }


    companion object {
        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            fromBucketName: String?,
            fromBucketBalance: BigDecimal?,
            currentAmount: BigDecimal?
        ): Intent {
            val intent = BaseVelreRioActivity.createExtra<RenveBexActivity>(
                context, savingsAccount
            )
            intent.putExtra("from_bucket_name", fromBucketName)
            // BigDecimal is Serializable, so it is stored and read back as a Serializable extra.
            intent.putExtra("from_bucket_balance", fromBucketBalance)
            intent.putExtra("current_amount", currentAmount)
            return intent
        }
    }
}
