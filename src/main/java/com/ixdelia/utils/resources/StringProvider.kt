/*
 * Gives plural-aware strings from the context's resources, formatted with the given arguments.
 */
package com.ixdelia.utils.resources

import android.content.Context
import androidx.annotation.PluralsRes
import javax.inject.Inject

class StringProvider @Inject constructor(private val context: Context) {

    fun getQuantityString(@PluralsRes resId: Int, count: Int, vararg args: Any): String =
        context.resources.getQuantityString(resId, count, *args)
}
