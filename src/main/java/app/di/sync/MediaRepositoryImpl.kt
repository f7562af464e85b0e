/*
 * Serves videos through a read-through cache: getVideo checks the local source first and, on a
 * miss, fetches from the remote source, saves the result locally and reads it back. The returned
 * model is built from the local copy. Construction also starts a collector on the main dispatcher
 * that calls clearLocalCache each time the app's loading state emits false.
 */
package app.di.sync

import dispatchers.DispatcherProvider
import kotlinx.coroutines.rx2.asFlow
import repository.MediaRepository
import app.streamable.toVideoModel
import com.dralevan.MobileBanking.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import video.StreamableVideo

internal class MediaRepositoryImpl @Inject constructor(
	private val dispatcherProvider: DispatcherProvider,
	private val applicationInteractor: AppController,
	private val remoteDataSource: ItemSource,
	private val localDataSource: SyncSource,
) : MediaRepository {

	private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.main)

	override suspend fun getVideo(id: String): StreamableVideo? {
		return withContext(dispatcherProvider.io) {
			val localEntity = localDataSource.fetchItem(id)
			if (localEntity != null) {
				return@withContext localEntity.toVideoModel()
			} else {
				val remoteEntity = remoteDataSource.fetchItem(id)
				return@withContext if (remoteEntity == null) {
					null
				} else {
					localDataSource.saveAll(arrayOf(remoteEntity))
					// Reading back after saveAll returns what the local source stored; if this
					// read finds nothing, the result is null even though the remote source had the
					// item.
					val updatedEntity = localDataSource.fetchItem(id)
					updatedEntity?.toVideoModel()
				}
			}
		}
	}

	init {
		// Clears the local cache whenever the loading state turns false
		scope.launch {
			applicationInteractor.loadingState.asFlow().collect {
				// A null emission throws at !! and ends the collector.
				if (!it!!)
					clearLocalCache()
			}
		}
	}

	suspend fun clearLocalCache() {
		localDataSource.fetchAll()
	}


}
