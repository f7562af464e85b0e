package arrays;

/**
 * Holds a short array that is copied on the way in and on the way out.
 */
public class ShortArrayValue
  extends gh0.a_2
{
  final short[] values;
  
  public ShortArrayValue(short[] data)
  {
    super(true);
    values = pi0.a_2.h(data);
  }
  
  public short[] getValues()
  {
    return pi0.a_2.h(this.values);
  }
  
}
