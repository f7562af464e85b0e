/*
 * Subclass of Task2 with a factory whose create method builds a NamedTask from the given start
 * timestamp and id.
 */
package app.payload;

public class NamedTask extends Task2 {

	public NamedTask(long startTs, String id) {
		super(startTs, id);
	}

	public final static class NamedTaskFactory extends Task2.TaskFactory {

		@Override
		public final Task2 create(long startTs, String id) {
			return new NamedTask(startTs, id);
		}
	}
}
