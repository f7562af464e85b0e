/*
 * A single unit of work, run through execute, that returns no result.
 */
package app.oblanex.service;

public interface Task2 {

  void execute();
}
