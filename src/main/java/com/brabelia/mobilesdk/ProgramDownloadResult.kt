/*
 * Reports whether a program download succeeded, plus any exception raised.
 */
package com.brabelia.mobilesdk

class ProgramDownloadResult (val result: Boolean, val exception: Exception?)
