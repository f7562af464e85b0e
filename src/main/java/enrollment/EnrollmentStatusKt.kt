package enrollment

/**
 * Calculates if last step (i.e. the current index matches the 'of total' (-1)) for calculated index
 */
fun BucketEnrollment.isLastEnrollmentStep(): Boolean {
    // SINGLE mode is always the last step and never reads the index; MULTIPLE throws when
    // currentIndex or ofTotal is null. Example: currentIndex 2 of ofTotal 3 is the last step.
    return enrollmentType == SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode.SINGLE || (
        currentIndex ?: throw IllegalArgumentException("EnrollmentType.MULTIPLE == currentIndex == null")
        ).toInt() == (
        ofTotal ?: throw IllegalArgumentException("EnrollmentType.MULTIPLE == ofTotal == null")
        ).toInt() - 1
}
