package enrollment

/** The enrollment step of one bucket (bucket id, single or multiple mode, index of total). */
typealias BucketEnrollment = SetBucketGoalsEnrollmentNavParams
