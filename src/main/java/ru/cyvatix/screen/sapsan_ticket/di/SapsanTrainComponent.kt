/*
 * Dagger component that builds SapsanTrainPresenter from the app-wide component's bindings plus
 * the fragment module.
 */
package ru.cyvatix.screen.sapsan_ticket.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter

@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface SapsanTrainComponent {

	val sapsanTrainPresenter: SapsanTrainPresenter
}
