/*
 * Holds a state code and name read from JSON, ordered by code.
 */
package customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State implements Comparable<State> {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;

    @Override
    public int compareTo(State s) {
        // Orders codes lexicographically and case-sensitively, so "CA" sorts before "NY"; both
        // codes must be non-null.
        return code.compareTo(s.getCode());
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
