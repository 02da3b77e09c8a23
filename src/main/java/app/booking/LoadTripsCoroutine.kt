/*
 * Builds a FormEventCollector that holds the trips state and ten search and filter holders, then
 * gives it to the repository's c method and suspends until that call returns. The scope argument
 * of invoke is never read.
 */
package app.booking

import o4.e3_2

class LoadTripsCoroutine(
    val repository: lx.i_2,
    val tripsState: e3_2,
    val filters: s3.i_2,
    val origin: s3.r_2,
    val destination: s3.r_2,
    val departureDate: s3.r_2,
    val returnDate: s3.r_2,
    val passengers: s3.r_2,
    val travelClass: s3.r_2,
    val currency: s3.r_2,
    val sortOrder: s3.r_2
) : suspend (ix.f0_2) -> Unit {

    // Collects the flow into a collector bound to the screen's state holders
    override suspend fun invoke(scope: ix.f0_2) {
        repository.c(
            FormEventCollector(
                tripsState,
                filters,
                origin,
                destination,
                departureDate,
                returnDate,
                passengers,
                travelClass,
                currency,
                sortOrder
            )
        )
    }

}
