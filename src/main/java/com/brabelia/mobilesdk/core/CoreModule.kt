/*
 * Declares an SDK module contract that exposes device information plus file, path and package
 * services.
 */
package com.brabelia.mobilesdk.core

import com.brabelia.mobilesdk.BrabeliaSDK
import app.path.DeviceInfo2
import app.path.FileService
import app.path.PackageService
import app.path.PathService

interface CoreModule : BrabeliaSDK.Module {
    val device: DeviceInfo2
    val file: FileService
    val path: PathService

    val packages : PackageService
}
