package ru.cyvatix.screen.results.tips.delegates

import flights.server.Fare
import ru.cyvatix.core.search.params.SearchParams

/** Whether the fare is of the search's kind (one way or round trip), and direct where only direct ones are wanted. */
internal fun SearchParams.allows(fare: Fare) =
    (fare.returnDate != null) == (returnDate != null) && (fare.direct || !directOnly)

internal fun SearchParams.isOnDates(fare: Fare) = fare.departDate == departDate && fare.returnDate == returnDate
