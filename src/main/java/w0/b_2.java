/*
 * Abstract type requiring subclasses to supply an int and a CharSequence.
 */
package w0;

public abstract class b_2 {

  public abstract int b();

  public abstract CharSequence a();
}
