/*
 * Wraps calls to the flights data server behind a network check.
 */
package ru.cyvatix.repositories

import android.content.Context
import com.ixdelia.utils.network.NetworkInfo
import flights.server.FlightsServer
import java.net.ConnectException
import javax.inject.Inject

/** Asks the flights data server; every call fails with ConnectException when there is no network. */
class FlightsRepository @Inject constructor(context: Context) {

    private val networkInfo = NetworkInfo(context)

    fun checkConnection() {
        // network() is null when there is no active network or it reports no capabilities, and
        // only then does this throw.
        if (networkInfo.network() == null) throw ConnectException("No network")
    }

    /**
     * checkConnection returns Unit, so let runs the server call only when the check did not throw.
     */
    fun fares(origin: String?, destination: String?) = checkConnection().let { FlightsServer.fares(origin, destination) }

    fun place(iata: String) = checkConnection().let { FlightsServer.place(iata) }

    fun trainTicket(hash: String) = checkConnection().let { FlightsServer.trainTicket(hash) }
}
