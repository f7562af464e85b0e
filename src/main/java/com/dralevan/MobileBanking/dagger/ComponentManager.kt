package com.dralevan.MobileBanking.dagger

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Utility for managing the lifetime of ItemComponents for views outside of the traditional
 * [LifecycleOwner] fragment/activity flows by mapping the lifecycle of a component
 * to usually a ViewHolder or something with similar lifecycle expectations.
 *
 * T The type of object held by this manager.
 * V The type of object used as the value to create the object (like a ViewModel)
 *
 */
abstract class ComponentManager<T, V> : DefaultLifecycleObserver
{
	// Counts the lifecycle owners currently bound through getOrCreateBound; the instance is
	// released only when the last one is destroyed.
	private var refCount = 0

	@Volatile
	private var instance: T? = null

	// Each owner that registers this observer adds one reference when it is created.
	override fun onCreate(owner: LifecycleOwner)
	{
		super.onCreate(owner)
		refCount += 1
	}

	override fun onDestroy(owner: LifecycleOwner)
	{
		// Unregisters first so the same owner cannot decrement the count twice.
		owner.lifecycle.removeObserver(this)
		refCount -= 1
		if (refCount == 0)
		{
			releaseInstance()
		}
	}

	private fun releaseInstance()
	{
		instance?.let { release(it) }
		instance = null
	}

	protected abstract fun create(value: V): T

	protected abstract fun release(instance: T)

	// Double-checked lookup: the volatile read avoids locking when an instance exists, and the
	// locked re-check keeps two threads from both creating one.
	fun getOrCreate(value: V): T
	{
		val already = instance
		if (already != null && hasValue(already))
		{
			return already
		}
		else
		{
			synchronized (this) {
				var synchedInstance: T? = instance
				if (!hasValue(synchedInstance))
				{
					synchedInstance = create(value)
					// there may have been a previous one that's not attached to anything
					releaseInstance()
					instance = synchedInstance
				}
				return synchedInstance as T
			}
		}
	}

	fun getOrCreateBound(lifecycleOwner: LifecycleOwner, value: V): T
	{
		// Registering before creating ensures the reference is counted for the owner that gets the
		// instance.
		lifecycleOwner.lifecycle.addObserver(this)
		return getOrCreate(value)
	}

	protected fun hasValue(value: T?) = value != null
}
