/*
 * Shows a media banner card by loading the banner's page into the view, passing clicks to a
 * listener.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.View
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class MediaBannerDelegate(listener: Listener, private val loader: MediaBannerWebPageLoader) : ResultCardDelegate<ResultItem.MediaBannerViewModel>(
    ResultItem.MediaBannerViewModel::class.java, R.layout.item_result_media_banner, listener::onMediaBannerClick
) {

    /**
     * Replaces the default text bind, so text() is not used here.
     */
    override fun bind(item: ResultItem.MediaBannerViewModel, view: View) {
        loader.load(view, item.bannerId)
    }

    interface Listener {
        fun onMediaBannerClick(item: ResultItem.MediaBannerViewModel)
    }
}
