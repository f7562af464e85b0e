/*
 * Hands subclasses the shared insights component via inject during onCreate, after super.onCreate;
 * initAndGet must have run first, or requireInstance throws.
 */
package app.di

import android.os.Bundle
import com.dralevan.design.ui.base.BaseFragment

abstract class InsightsActivity : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }

    private fun initComponent() {
        inject(InsightsComponent.Holder.requireInstance())
    }

    abstract fun inject(component: InsightsComponent)

}
