/*
 * Dagger factory for EntryCache. get and create each return a new EntryCache, while the factory
 * itself is a single instance created lazily on first getInstance.
 */
package app.cache;

import dagger.internal.Factory;

public final class CacheFactory implements Factory<EntryCache> {

	/**
	 * The nested holder delays building INSTANCE until getInstance first touches it; class
	 * initialization guarantees that happens once.
	 */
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
		// Makes a new cache on each call, so two injections through this factory do not share
		// entries.
		return CacheFactory.create();
	}

}
