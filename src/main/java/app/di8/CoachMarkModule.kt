/*
 * Dagger object module for coach marks. It builds a CoachMarkManager from the asset manager and
 * the "gson" Gson, and a settings interactor from the auth manager. The CoachMarkManagerImpl
 * provider then receives both of these along with the context.
 */
package app.di8

import android.content.Context
import android.content.res.AssetManager
import app.auth3.AuthManager
import app.dalmedex.CoachMarkManager
import tooltip2.CoachMarkManagerImpl
import tooltip2.CoachMarkSettingsInteractor
import tooltip2.SharedPrefsTooltipShownStore as CoachMarkSettingsInteractorImpl
import tooltip2.TooltipVisitor as CoachMarkSettingsStore
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object CoachMarkModule {

    @Provides
    fun provideCoachMarkSettingsStore(
        context: Context,
        coachMarkManager: CoachMarkManager,
        coachMarkSettingsInteractor: CoachMarkSettingsInteractor
    ): CoachMarkManagerImpl {
        // CoachMarkSettingsStore is an import alias for tooltip2.TooltipVisitor, so this
        // constructs that type, which has to be assignable to CoachMarkManagerImpl.
        return CoachMarkSettingsStore(
            context,
            coachMarkManager,
            coachMarkSettingsInteractor
        )
    }

    @Provides
    fun provideCoachMarkManager(assetManager: AssetManager, @Named("gson") gson: Gson): CoachMarkManager {
        return CoachMarkManager(assetManager, gson)
    }

    @Provides
    fun provideCoachMarkSettingsInteractor(authenticationManager: AuthManager): CoachMarkSettingsInteractor {
        // CoachMarkSettingsInteractorImpl is an import alias for
        // tooltip2.SharedPrefsTooltipShownStore.
        return CoachMarkSettingsInteractorImpl(authenticationManager)
    }
}
