package network.di

import videopreview.VideoPreviewFragment

/**
 * The video preview's component (built per application by ApplicationServiceFactory from the
 * application's component): injects the preview screen.
 */
interface ApplicationService {
    fun inject(fragment: VideoPreviewFragment)
}
