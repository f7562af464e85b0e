/*
 * Base activity that lays every subclass out inside a shared toolbar layout, sets that toolbar as
 * the action bar and treats its home button as a back press. One non-cancelable progress dialog is
 * tracked at a time. onDestroy dismisses it and drops both view references before the superclass
 * runs.
 */
package com.dralevan.design.ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.dralevan.feature.R
import app.session3.SessionActivity

abstract class BaseActivity2 : SessionActivity() {

    private var toolbar: Toolbar? = null
    private var progressDialog: AlertDialog? = null

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
    }

    override fun onDestroy() {
        dismissProgressDialog()
        progressDialog = null
        toolbar = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showProgressDialog() {
        // Dismissing first stops an earlier dialog from staying visible after its reference is
        // overwritten.
        dismissProgressDialog()
        progressDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.layout_progress_bar_loading)
            .create()
        progressDialog?.show()
    }
}
