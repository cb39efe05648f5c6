/*
 * Builds the app-wide Dagger graph around the application context and one shared CurrentSearch,
 * and caches one graph per application context. Screens reach the graph through get, and their
 * components read the current search, passengers and build info from it.
 */
package ru.cyvatix.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixdelia.utils.BuildInfo
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import java.util.WeakHashMap
import ru.cyvatix.core.search.params.CurrentSearch
import ru.cyvatix.core.search.params.Passengers

@Component(modules = [AppModule::class])
interface AppComponent {

    fun context(): Context

    fun currentSearch(): CurrentSearch

    fun passengers(): Passengers

    fun appBuildInfo(): BuildInfo

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context, @BindsInstance search: CurrentSearch): AppComponent
    }

    companion object {
        private val instances = WeakHashMap<Context, AppComponent>()

        @Synchronized
        fun get(context: Context): AppComponent =
            instances.getOrPut(context.applicationContext) { DaggerAppComponent.factory().create(context.applicationContext, CurrentSearch()) }
    }
}

@Module
object AppModule {

    @Provides
    fun buildInfo() = BuildInfo(BuildInfo.AppType.SDK, sharingTicketsEnabled = true)

    @Provides
    fun passengers(search: CurrentSearch) = search.params.passengers
}

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun fragment(): Fragment = fragment
}
