/*
 * Gson holder for the JSON "tasks" array; the getter hands out the stored list itself.
 */
package app.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskListResponse {
    @Expose
    @SerializedName("tasks")
    private ArrayList<Task> tasks;

    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
