package com.pelleza.internal

import androidx.room.Dao

/** Room DAO of the link flow's stored panes, reached through WorkflowDatabase.paneDao. */
@Dao
interface PaneDao
