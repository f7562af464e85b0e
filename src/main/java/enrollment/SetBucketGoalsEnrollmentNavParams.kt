/*
 * Carries the bucket and enrollment mode for the set-goals enrollment step, with an optional
 * position within a multi-bucket run. It is Parcelable so it can travel in a Bundle. equals,
 * hashCode and toString compare and print all four fields the way a data class would.
 */
package enrollment

import android.os.Parcel
import android.os.Parcelable

class SetBucketGoalsEnrollmentNavParams(
    val bucketId: String,
    val enrollmentType: BucketEnrollmentMode,
    val currentIndex: Int? = null,
    val ofTotal: Int? = null
) : Parcelable {

  enum class BucketEnrollmentMode {
    SINGLE, MULTIPLE
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetBucketGoalsEnrollmentNavParams) return false

    if (bucketId != other.bucketId) return false
    if (enrollmentType != other.enrollmentType) return false
    if (currentIndex != other.currentIndex) return false
    if (ofTotal != other.ofTotal) return false

    return true
  }

  override fun hashCode(): Int {
    var result = bucketId.hashCode()
    result = 31 * result + enrollmentType.hashCode()
    result = 31 * result + (currentIndex ?: 0)
    result = 31 * result + (ofTotal ?: 0)
    return result
  }

  override fun toString(): String {
    return "SetBucketGoalsEnrollmentNavParams(bucketId=$bucketId, enrollmentType=$enrollmentType, currentIndex=$currentIndex, ofTotal=$ofTotal)"
  }

  /**
   * Writes the fields in a fixed order that createFromParcel must read back identically: bucketId,
   * the enum name, then each nullable Int as a 0/1 presence flag followed by the value only when
   * present. For currentIndex 2 and ofTotal null this writes 1, 2, 0.
   */
  override fun writeToParcel(
      out: Parcel,
      flags: Int
  ) {
    out.writeString(bucketId)
    out.writeString(enrollmentType.name)
    if (currentIndex == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(currentIndex)
    }
    if (ofTotal == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(ofTotal)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SetBucketGoalsEnrollmentNavParams> {
      override fun createFromParcel(parcel: Parcel): SetBucketGoalsEnrollmentNavParams {
        // Reading throws if bucketId is missing or if the mode name matches no
        // BucketEnrollmentMode constant.
        return SetBucketGoalsEnrollmentNavParams(
            bucketId = parcel.readString()!!,
            enrollmentType = BucketEnrollmentMode.valueOf(parcel.readString()!!),
            currentIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
            ofTotal = if (parcel.readInt() != 0) parcel.readInt() else null
        )
      }

      override fun newArray(size: Int): Array<SetBucketGoalsEnrollmentNavParams?> {
        return arrayOfNulls(size)
      }
    }
  }
}
