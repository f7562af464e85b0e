package enrollment

import account5.UIBucket

/**
 * Possible outcomes of the bucket goals flow.
 */
sealed class BucketGoalsResult {
  object Dismiss :
      BucketGoalsResult()

  /** Several buckets stand and none was named: the user picks the bucket to enrol. */
  object Skip :
      BucketGoalsResult()

  data class SetBucketGoalsEnrollment(
      val params: SetBucketGoalsEnrollmentNavParams
  ) : BucketGoalsResult()

  data class Confirmation(
      val buckets: List<UIBucket>
  ) : BucketGoalsResult()
}
