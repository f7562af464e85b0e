/*
 * Declares crash reporting as a BaseFeature of CrashEvent. Events are kept by a file storage
 * strategy named "crash" built from the given consent provider, context, executor and logger, pass
 * through a NoOpEventMapper, and use SdkCore.instance with SyncUtils.get().
 */
package crashreporting

import android.content.Context
import app.base.BaseFeature
import app.consent.ConsentProvider
import app.event.CrashEvent
import app.logging.InternalLogger
import app.mapper.NoOpEventMapper
import app.storage.FileStorageStrategy
import app.store2.SdkCore
import app.sync.SyncUtils
import java.util.concurrent.ExecutorService

internal class CrashFeature(
    consentProvider: ConsentProvider,
    context: Context,
    executorService: ExecutorService,
    internalLogger: InternalLogger
) : BaseFeature<CrashEvent>(
    FileStorageStrategy(
        consentProvider,
        context,
        "crash",
        executorService,
        internalLogger
    ),
    executorService,
    NoOpEventMapper<CrashEvent>(),
    SdkCore.instance, SyncUtils.get()
)
