/*
 * Offers a parameter-map check, a reset and a final label getter, each of whose bodies throws.
 */
package placeholder;

import java.util.HashMap;

public class PlaceholderOperations
{

    public boolean validateParams(HashMap<String, String> requiredParams)
    {
        throw null;
    }

    public void reset()
    {
        throw null;
    }

    public final String getLabel()
    {
        throw null;
    }
}
