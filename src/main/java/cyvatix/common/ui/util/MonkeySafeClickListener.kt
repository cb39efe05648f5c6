package cyvatix.common.ui.util

import android.os.SystemClock
import android.view.View

/** Drops a click that comes sooner than [minInterval] ms after the last one it passed on. */
abstract class MonkeySafeClickListener(private val minInterval: Long = 500) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= minInterval) {
            lastClickTime = now
            onSafeClick(v)
        }
    }
}
