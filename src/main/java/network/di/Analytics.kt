package network.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.brightcove.remote.RepositoryFactory
import app.cache.EntryCache
import app.di.sync.SyncFactory
import app.di2.AppComponent
import app.tracking2.AnalyticsTracker
import repository.MediaRepository
import videopreview.VideoPreviewFragViewModel
import videopreview.VideoPreviewFragment

/**
 * Implementation of [ApplicationService] in the form of a generated component (Analytics.factory()
 * .create(appComponent)): the preview's view model gets the media repository (the local entry
 * cache first, then the BrightCove API) built as the root component builds the video player's.
 */
internal class Analytics private constructor(private val appComponent: AppComponent) : ApplicationService {

    private fun mediaRepository(): MediaRepository =
        SyncFactory.provideSync(
            appComponent.dispatcherProvider(), appComponent.appController(),
            RepositoryFactory.provideRepository(
                NetworkModule.Providers.providePlaidApi(
                    NetworkModule.Providers.provideRetrofit(appComponent.okHttpBuilder(), appComponent.gsonBuilder())
                )
            ),
            EntryCache()
        )

    override fun inject(fragment: VideoPreviewFragment) {
        fragment.siteCatalyst = AnalyticsTracker.getInstance()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                VideoPreviewFragViewModel(mediaRepository(), appComponent.dispatcherProvider()) as T
        }
    }

    class Factory {
        fun create(appComponent: AppComponent): ApplicationService = Analytics(appComponent)
    }

    companion object {
        fun factory(): Factory = Factory()
    }
}
