/*
 * Builds a vertical, non-reversed LinearLayoutManager from any Context.
 */
package app.detail.inject

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

fun Context.createLinearLayoutManager(): LinearLayoutManager {
  return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
}
