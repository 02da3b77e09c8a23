package app.database.schema

import app.payout.DataLoadLambda
import com.symelix.qwilihub.data.local.SymelixDatabase
import app.coroutine.i1_2
import app.coroutine.j0_2
import app.work.y_2

class AppDatabaseCallback : y_2() {

    override fun a(db: y8.a) {
        // This reads the shared instance rather than db. While that instance is null, no loading
        // starts here.
        val database = SymelixDatabase.instance
        // Seed data in the background once a database instance exists.
        if (database != null) {
            j0_2.s(i1_2.a, null, null, DataLoadLambda(this, database, null, 10), 3)
        }
    }
}
