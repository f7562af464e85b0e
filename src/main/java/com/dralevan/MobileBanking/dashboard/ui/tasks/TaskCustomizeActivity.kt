/*
 * On every creation, including recreation, replaces the content with a new TasksAllFragment and
 * then binds navigation.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks

import android.os.Bundle
import com.dralevan.design.ui.base.BaseActivity2
import navigation.bindNavigation
import navigation.replaceFragment
import app.tasks2.TasksAllFragment

class TaskCustomizeActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceFragment(TasksAllFragment(), false)
        bindNavigation()
    }

}
