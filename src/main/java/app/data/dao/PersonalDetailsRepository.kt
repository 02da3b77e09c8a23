/*
 * Holds the database and an entity store made from insert and update binders. Each save wraps this
 * repository and the details in an ActionDispatcher and passes it, with the database, to kh.b_2.u.
 */
package app.data.dao

import app.gestures.ActionDispatcher
import com.symelix.qwilihub.data.local.entities.PersonalDetails

class PersonalDetailsRepository(
    val database: k8.a0_2
) {
    val entityStore = t9.e_2(
        22,
        InsertStatementBinder(11),
        UpdateStatementBinder(1)
    )

    // Runs the write inside a transaction on the database.
    fun savePersonalDetails(details: PersonalDetails) {
        kh.b_2.u(database, false, true, ActionDispatcher(28, this, details))
    }
}
