/*
 * Wraps one AsyncTask that yields a NullCheckingJSONObject and starts it; as with any AsyncTask,
 * each wrapped task can be executed only once.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class AsynTaskStartegyContext {

	private AsyncTask<Void, Void, NullCheckingJSONObject> task;
	
	public AsynTaskStartegyContext(AsyncTask<Void, Void, NullCheckingJSONObject> task) {
		this.task = task;
	}

	public void execute() {		
		task.execute();		
	}

}
