package app.di8

import android.content.Context
import android.content.res.AssetManager
import app.auth3.AuthManager
import app.dalmedex.CoachMarkManager
import app.dalmedex.CoachMarkManagerImpl
import app.dalmedex.CoachMarkSettingsInteractor
import app.dalmedex.CoachMarkSettingsInteractorImpl
import app.dalmedex.CoachMarkSettingsStore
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
        // The declared return is CoachMarkManagerImpl, so injecting CoachMarkManagerImpl yields
        // this store.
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
        return CoachMarkSettingsInteractorImpl(authenticationManager)
    }
}
