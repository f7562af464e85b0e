/*
 * Holds one section's adapter position and item count. The count starts at zero, and enabled is
 * always true because only the constructor sets it.
 */
package app.sections;

class SectionInfo {

    private final boolean enabled;
    private int position;
    private int count;

    SectionInfo(int position) {
        this.position = position;
        this.enabled = true;
        this.count = 0;
    }

    int getCount() {
        return count;
    }

    int getPosition() {
        return position;
    }

    boolean isEnabled() {
        return enabled;
    }

    void setCount(int count) {
        this.count = count;
    }

    void setPosition(int position) {
        this.position = position;
    }

}
