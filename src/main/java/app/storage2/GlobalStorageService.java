/*
 * Stores, reads and removes string values by string key.
 */
package app.storage2;

public abstract interface GlobalStorageService
{
  public abstract String getValue(String paramString);

  public abstract void removeValue(String paramString);

  public abstract void saveValue(String paramString1, String paramString2);
}
