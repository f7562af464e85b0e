/*
 * Reads the required networth_type_group navigation argument from a Bundle. It throws
 * IllegalArgumentException if the key is missing or the value is null. It throws
 * UnsupportedOperationException if NetWorthGroupType is neither Parcelable nor Serializable.
 */
package app.detail.inject

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import java.io.Serializable

data class NetworthCategoryDetailFragmentArgs(
  val networthTypeGroup: NetWorthGroupType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NetworthCategoryDetailFragmentArgs {
      // The class loader is set before reading so that a Parcelable value can be unmarshalled.
      bundle.setClassLoader(NetworthCategoryDetailFragmentArgs::class.java.classLoader)
      val __key = "networth_type_group"
      if (!bundle.containsKey(__key)) {
        throw IllegalArgumentException("Required argument \"networth_type_group\" is missing and does not have an android:defaultValue")
      }
      // Enums are always Serializable, so for an enum type this check passes.
      if (!Parcelable::class.java.isAssignableFrom(NetWorthGroupType::class.java) &&
          !Serializable::class.java.isAssignableFrom(NetWorthGroupType::class.java)) {
        throw UnsupportedOperationException(NetWorthGroupType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The value is cast to a nullable type first, so a key stored with null reaches the explicit
      // null check below instead of failing the cast.
      val networthTypeGroup = bundle.get("networth_type_group") as NetWorthGroupType?
      if (networthTypeGroup == null) {
        throw IllegalArgumentException("Argument \"networth_type_group\" is marked as non-null but was passed a null value.")
      }
      return NetworthCategoryDetailFragmentArgs(networthTypeGroup)
    }
  }
}
