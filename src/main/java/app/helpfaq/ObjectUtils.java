/*
 * Returns the first argument when it is non-null and otherwise the default, which must itself be
 * non-null.
 */
package app.helpfaq;

import java.util.Objects;

public final class ObjectUtils
{

  public static Object firstNonNull(Object firstArg, Object defaultObj)
  {
    if (null != firstArg)
    {
      return firstArg;
    }

    Objects.requireNonNull(defaultObj, "defaultObj");
    return defaultObj;
  }

}
