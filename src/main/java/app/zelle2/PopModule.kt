/*
 * For Dagger injection, supplies the PopManager held by the AppSession instance and a
 * SelectedAccountHolder built around that same manager.
 */
package app.zelle2

import app.auth3.AppSession
import app.auth3.PopManager
import app.selection.SelectedAccountHolder
import dagger.Module
import dagger.Provides

@Module
class PopModule2 {

    @Provides
    fun providePopManager(): PopManager {
        return AppSession.getInstance().billManager
    }

    @Provides
    fun providePopController(popManager: PopManager): SelectedAccountHolder {
        return SelectedAccountHolder(popManager)
    }
}
