/*
 * Wraps a byte array as a Bouncy Castle public key parameter (super(false)), copying the array on
 * construction and on every read.
 */
package arrays;

public class ByteArrayValue
  extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
  final byte[] values;
  
  public ByteArrayValue(byte[] data)
  {
    super(false);
    values = org.bouncycastle.util.Arrays.clone(data);
  }
  
  public byte[] getValues()
  {
    return org.bouncycastle.util.Arrays.clone(values);
  }
  
}
