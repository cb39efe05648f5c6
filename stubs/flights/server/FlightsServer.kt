// Small working replacement for the flights data server, which can't be had here: it answers from
// flights.json beside it, where dates are days from today.
package flights.server

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

object FlightsServer {

    private class Data(val places: List<Place>, val fares: List<Fare>, val trains: List<TrainTicket>)

    private val data = javaClass.getResourceAsStream("flights.json")!!.reader().use { Gson().fromJson(it, Data::class.java) }

    /** Fares of the route; a null end matches any. An unknown code is refused. */
    fun fares(origin: String?, destination: String?): List<Fare> {
        listOfNotNull(origin, destination).forEach(::place)
        return data.fares.filter { (origin == null || it.origin == origin) && (destination == null || it.destination == destination) }
    }

    fun place(iata: String): Place =
        data.places.find { it.iata == iata } ?: throw IllegalArgumentException("Unknown IATA code $iata")

    fun trainTicket(hash: String): TrainTicket =
        data.trains.find { it.hash == hash } ?: throw NoSuchElementException("No train ticket $hash")
}

class Place(val iata: String, val city: String, val lat: Double, val lng: Double)

class Fare(
    @SerializedName("o") val origin: String, @SerializedName("d") val destination: String,
    @SerializedName("dep") private val departDay: Long, @SerializedName("ret") private val returnDay: Long?,
    val price: Long, val direct: Boolean, val popularity: Int
) {
    val departDate: LocalDate get() = LocalDate.now().plusDays(departDay)
    val returnDate: LocalDate? get() = returnDay?.let { LocalDate.now().plusDays(it) }
}

class TrainTicket(
    val hash: String, val train: String, @SerializedName("o") val origin: String, @SerializedName("d") val destination: String,
    @SerializedName("dep") private val departDay: Long, private val time: String, val price: Long, val url: String
) {
    val departure: LocalDateTime get() = LocalDate.now().plusDays(departDay).atTime(LocalTime.parse(time))
}
