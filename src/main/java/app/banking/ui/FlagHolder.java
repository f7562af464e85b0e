/*
 * Holds four independent boolean flags, each false until its setter is called, with plain getters
 * and setters and no checks or links between them.
 */
package app.banking.ui;

public class FlagHolder {
    private boolean third;
    private boolean fourth;
    private boolean second;
    private boolean first;

    public boolean getThird() {
        return third;
    }

    public boolean getFourth() {
        return fourth;
    }

    public boolean getSecond() {
        return second;
    }

    public boolean getFirst() {
        return first;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public void setFourth(boolean fourth) {
        this.fourth = fourth;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
