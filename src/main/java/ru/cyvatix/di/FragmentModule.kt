package ru.cyvatix.di

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Scope

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun fragment(): Fragment = fragment
}

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
