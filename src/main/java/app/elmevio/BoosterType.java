/*
 * Defines four booster type constants with no fields or behavior.
 */
package app.elmevio;

public enum BoosterType {
  AMOUNT100DATE100,
  AMOUNT100DATENOT100,
  ONLYDATE100,
  AMOUNTNOT100DATE100;
}
