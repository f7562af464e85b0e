package app.cache;

import aj0.d_2;

/**
 * Hands out a fresh EntryCache on every get, so the singleton shares the factory, not the cache.
 */
public final class CacheFactory implements d_2<EntryCache> {

	private static final class Holder {
		private static final CacheFactory INSTANCE = new CacheFactory();
	}

	public static CacheFactory getInstance() {
		return Holder.INSTANCE;
	}

	public static EntryCache create() {
		return new EntryCache();
	}

	@Override
	public EntryCache get() {
		return CacheFactory.create();
	}

}
