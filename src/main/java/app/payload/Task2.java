package app.payload;

/**
 * A task started at startTs (epoch millis) under the given id; subclasses are made through a
 * TaskFactory (see NamedTask.NamedTaskFactory).
 */
public class Task2 {
	public final long startTs;
	public final String id;

	public Task2(long startTs, String id) {
		this.startTs = startTs;
		this.id = id;
	}

	public abstract static class TaskFactory {
		public abstract Task2 create(long startTs, String id);
	}
}
