package arrays;

/**
 * Holds a byte array that is copied on the way in and on the way out.
 */
public class ByteArrayValue
  extends gh0.a_2
{
  final byte[] values;
  
  public ByteArrayValue(byte[] data)
  {
    super(false);
    values = pi0.a_2.e(data);
  }
  
  public byte[] getValues()
  {
    return pi0.a_2.e(values);
  }
  
}
