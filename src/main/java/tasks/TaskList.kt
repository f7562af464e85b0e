package tasks

import androidx.annotation.Keep
import com.dralevan.lib_shortcuts.model.TaskModel
import com.google.gson.annotations.SerializedName

/** The app-shortcut task list bundled as raw JSON: its tasks in file order. */
@Keep
data class TaskList(
    @SerializedName("tasks")
    val tasks: ArrayList<TaskModel> = ArrayList()
)
