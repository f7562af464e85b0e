/*
 * Hosts the setup of a booster transfer from three intent values: an amount, a frequency and a
 * list of buckets. createIntent writes them under the AMOUNT, BUCKETS and FREQUENCY keys, with the
 * frequency stored as its enum name. On first creation, onCreate checks each key and reads it
 * back, then passes all three to SetUpLanmeRiaFragment. A missing key stops startup with a
 * MissingArgumentException that names that key.
 */
package com.dralevan.velrerio.ui.booster.lanmeria.setuptransfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import account5.BoosterBucket
import app.assets.replaceFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import args.MissingArgumentException
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.lanmeria.SetUpLanmeRiaFragment
import java.math.BigDecimal

class SetUpLanmeRiaActivity : BaseVelreRioActivity() {

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val amountExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!amountExtras.containsKey("ally.extra.AMOUNT")) {
                throw MissingArgumentException("ally.extra.AMOUNT")
            }
            // BigDecimal is Serializable, so putExtra in createIntent stores it through the
            // Serializable overload, and this cast reads it back.
            val amount = amountExtras.get("ally.extra.AMOUNT") as BigDecimal

            // The same extras bundle is read again; each of the three blocks checks only its own
            // key.
            val bucketsExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!bucketsExtras.containsKey("ally.extra.BUCKETS")) {
                throw MissingArgumentException("ally.extra.BUCKETS")
            }
            // The cast is unchecked: it holds because createIntent fills this key with an
            // ArrayList of BoosterBucket.
            @Suppress("UNCHECKED_CAST")
            val buckets = bucketsExtras.get("ally.extra.BUCKETS") as List<BoosterBucket>

            val frequencyExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!frequencyExtras.containsKey("ally.extra.FREQUENCY")) {
                throw MissingArgumentException("ally.extra.FREQUENCY")
            }
            // valueOf reverses the .name written in createIntent; any string that names no
            // FrequencyId constant throws IllegalArgumentException.
            val frequency = FrequencyId.valueOf(
                frequencyExtras.get("ally.extra.FREQUENCY") as String
            )

            replaceFragment(SetUpLanmeRiaFragment.newInstance(amount, frequency, buckets), false)
        }
    }

    // endregion Lifecycle

    // region VelreRioBaseActivity

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    // endregion VelreRioBaseActivity

    // region IntentFactory

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            savingsAccount: SavingsAccount,
            amount: BigDecimal,
            frequencyId: FrequencyId,
            buckets: List<BoosterBucket>
        ): Intent {
            return BaseVelreRioActivity.createExtra<SetUpLanmeRiaActivity>(
                context,
                savingsAccount
            ).apply {
                putExtra("ally.extra.AMOUNT", amount)
                // The list is copied because putParcelableArrayListExtra accepts only an
                // ArrayList, not any List.
                putParcelableArrayListExtra("ally.extra.BUCKETS", ArrayList(buckets))
                putExtra("ally.extra.FREQUENCY", frequencyId.name)
            }
        }
    }

    // endregion IntentFactory
}
