/*
 * Runs one SQL statement on the given connection and returns either a list of ShopInfo or Unit,
 * depending on kind. Arguments bind as strings at positions counted from 1, and the statement is
 * closed in finally even when a step throws.
 */
package app.data.dao

import com.symelix.qwilihub.data.local.entities.ShopInfo

// Kind 0 reads matching shops; every other kind binds the arguments and runs the statement once.
class SqlAction(
    val sql: String,
    val kind: Int,
    val args: List<String>,
) : (x8.a) -> Any? {
    override fun invoke(connection: x8.a): Any? {
        val statement = connection.B0(sql)
        try {
            return when (kind) {
                0 -> {
                    args.forEachIndexed { i, v -> statement.F(i + 1, v) }
                    val fShopId = lc.l_2.r(statement, "shop_id")
                    val fShopName = lc.l_2.r(statement, "shop_name")
                    val fShopType = lc.l_2.r(statement, "shop_type")
                    val fImageUrl = lc.l_2.r(statement, "image_url")
                    val fTimeSlots = lc.l_2.r(statement, "time_slots")
                    val result = ArrayList<ShopInfo>()
                    // Each pass adds one ShopInfo, built from the five columns in the constructor
                    // order shown, and no rows gives an empty list.
                    while (statement.v0()) {
                        result.add(
                            ShopInfo(
                                statement.Z(fShopId),
                                statement.Z(fShopName),
                                statement.Z(fShopType),
                                statement.Z(fImageUrl),
                                statement.Z(fTimeSlots),
                            )
                        )
                    }
                    result
                }
                else -> {
                    args.forEachIndexed { i, v -> statement.F(i + 1, v) }
                    // Stepped once with no result read, so kinds 1, 2 and 3 all behave the same
                    // here.
                    statement.v0()
                    Unit
                }
            }
        } finally {
            statement.close()
        }
    }
}
