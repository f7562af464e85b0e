package com.pelleza.internal

import androidx.room.Dao

/** Room DAO of the link flow's stored workflows, reached through WorkflowDatabase.workflowDao. */
@Dao
interface WorkflowDao
