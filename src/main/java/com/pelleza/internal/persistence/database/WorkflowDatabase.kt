/*
 * Abstract Room database exposing the workflow and pane DAOs, with Room generating the
 * implementation.
 */
package com.pelleza.internal.persistence.database

import androidx.room.RoomDatabase
import com.pelleza.internal.PaneDao
import com.pelleza.internal.WorkflowDao

internal abstract class WorkflowDatabase : RoomDatabase() {

    abstract val workflowDao: WorkflowDao
    abstract val paneDao: PaneDao
}
