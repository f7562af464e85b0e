/*
 * Lists employment statuses, each with a capitalized text value; for example, getValue on RETIRED
 * gives "Retired".
 */
package customer;

public enum EmploymentStatus {
    UNEMPLOYED("Unemployed"),
    STUDENT("Student"),
    HOMEMAKER("Homemaker"),
    RETIRED("Retired");

    final private String value;

    EmploymentStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
