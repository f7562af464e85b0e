/*
 * Bundles an optional lifecycle owner and progress listener, both null by default.
 */
package app.wealth.session

import androidx.lifecycle.LifecycleOwner
import app.format.StringActionListener

data class DeepLinkUIController(
  val lifecycleOwner: LifecycleOwner? = null,
  val progressBarController: StringActionListener? = null
)
