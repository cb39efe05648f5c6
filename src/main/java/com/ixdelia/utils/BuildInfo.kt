/*
 * Records whether the build is an app or an SDK, and whether ticket sharing is on.
 */
package com.ixdelia.utils

class BuildInfo(val appType: AppType, val sharingTicketsEnabled: Boolean) {

    enum class AppType { APP, SDK }
}
