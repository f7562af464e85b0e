/*
 * Marks whether tracked data may contain personal data or only anonymous data.
 */
package app.tracking;

public enum PersonalDataLevel {
  MAY_CONTAIN_PERSONAL_DATA,
  ANONYMOUS_DATA_ONLY;

  public boolean isPersonalData() {
    return this == MAY_CONTAIN_PERSONAL_DATA;
  }

}
