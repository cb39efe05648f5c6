/*
 * Looks up a city name for an airport code through the flights repository, on the calling thread.
 */
package ru.cyvatix.screen.common.repository

import javax.inject.Inject
import ru.cyvatix.repositories.FlightsRepository

class PlacesRepository @Inject constructor(private val repository: FlightsRepository) {

    fun getCityNameForIataSync(iata: String): String = repository.place(iata).city
}
