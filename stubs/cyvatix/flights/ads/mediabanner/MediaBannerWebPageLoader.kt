// Stand-in for the ad service's media banner loader: it loads nothing and only logs the request.
package cyvatix.flights.ads.mediabanner

import android.util.Log
import android.view.View

class MediaBannerWebPageLoader {

    fun load(container: View, bannerId: String) {
        Log.i("MediaBanner", "no ad service here: banner $bannerId not loaded")
    }
}
