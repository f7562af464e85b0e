/*
 * Wraps a short array as a Bouncy Castle private key parameter (super(true)), copying the array on
 * construction and on every read.
 */
package arrays;

public class ShortArrayValue
  extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
  final short[] values;
  
  public ShortArrayValue(short[] data)
  {
    super(true);
    values = org.bouncycastle.util.Arrays.clone(data);
  }
  
  public short[] getValues()
  {
    return org.bouncycastle.util.Arrays.clone(this.values);
  }
  
}
