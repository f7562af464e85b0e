/*
 * Keeps streamable videos in memory, keyed by id, as one SyncSource. saveAll converts each video
 * to a CachedStreamableVideo and stores it. fetchItem converts a stored entry back, or returns
 * null if none matches. fetchAll empties the map. All three return their result directly, without
 * using the continuation.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import app.di.sync.SyncSource;
import app.streamable.StreamableVideoData;
import app.video.CachedStreamableVideo;
import app.video.CachedVideoMappersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EntryCache implements SyncSource {

	@Inject
	public EntryCache() {
	}
	/**
	 * LinkedHashMap keeps first-insertion order. Saving an id that is already present replaces its
	 * value but keeps its original position.
	 */
	private final Map<String, CachedStreamableVideo> entries = new LinkedHashMap<String,CachedStreamableVideo>();

	@Override
	public Object fetchItem(String id, Continuation<? super StreamableVideoData> continuation) {
		// An unknown id yields null rather than an exception.
		CachedStreamableVideo cachedVideo = getEntries().get(id);
		return cachedVideo == null ? null : CachedVideoMappersKt.toStreamableVideo(cachedVideo);
	}

	// Drops every cached entry.
	@Override
	public Object fetchAll(Continuation<? super Unit> continuation) {
		getEntries().clear();
		return Unit.INSTANCE;
	}

	@Override
	public Object saveAll(StreamableVideoData[] videos, Continuation continuation) {
		// A later video with the same id overwrites an earlier one: saving videos A, B, A' leaves
		// two entries, A' then B. An empty array changes nothing, and a null array throws
		// NullPointerException.
		for (StreamableVideoData video : videos) {
			getEntries().put(video.getId(), CachedVideoMappersKt.toCachedVideo(video));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Returns the live map rather than a copy, so changes made by callers alter the cache itself.
	 */
	public final Map<String, CachedStreamableVideo> getEntries() {
		return this.entries;
	}
}
