/*
 * Base activity whose onCreate reads a savings account from the intent extras, gets a
 * VelreRioComponent for it through getComponentFromActivity and passes it to setupComponent, which
 * by default forwards to setupComponentForActivity. createExtra writes the account under the key
 * that getSavingsAccount reads.
 */
package com.dralevan.velrerio.ui.base

import android.os.Bundle
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.repository2.getComponentFromActivity
import args.MissingArgumentException
import com.dralevan.design.ui.base.BaseActivity2

abstract class BaseVelreRioActivity protected constructor() :
    BaseActivity2() {

    /**
     * Receives the [VelreRioComponent] built for this activity.
     */
    abstract fun setupComponentForActivity(component: VelreRioComponent)
    open fun setupComponent(component: VelreRioComponent) {
        this.setupComponentForActivity(component)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws during onCreate when the extras or the account are missing, before any subclass
        // setup runs.
        this.setupComponent(getComponentFromActivity(getSavingsAccount()))
    }

    open fun getSavingsAccount(): SavingsAccount {
        val args = intent
            .extras
            ?: throw IllegalArgumentException("Intent.extras == null")

        // A missing key throws MissingArgumentException, and a value of another type fails the
        // cast below with ClassCastException.
        if (args.containsKey("InjectsVelreRio.SAVINGS_ACCOUNT") == false) {
            throw MissingArgumentException("InjectsVelreRio.SAVINGS_ACCOUNT")
        }
        return args.get("InjectsVelreRio.SAVINGS_ACCOUNT") as SavingsAccount
    }

    companion object {
        /** An intent for the activity [T] carrying the savings account that [getSavingsAccount] reads. */
        inline fun <reified T : android.app.Activity> createExtra(context: android.content.Context, savingsAccount: SavingsAccount): android.content.Intent =
            android.content.Intent(context, T::class.java).putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
    }
}
