/*
 * Looks up shops by a list of IDs by building an IN query and running it as a SqlAction through
 * b_2.u.
 */
package app.data.dao

import com.symelix.qwilihub.data.local.entities.ShopInfo
import app.work.a0_2
import app.executor.b_2
import app.ui.state.n0_2
import app.ui.cache.f_2

class ShopRepository(val db: a0_2) {

    val adapter = DaoEntityAdapter(14)

    fun findShopsByIds(ids: List<String>): List<ShopInfo> {
        val builder = n0_2.F("SELECT * FROM shops WHERE shop_id IN(")
        f_2.h(ids.size, builder)
        val sql = builder.append(")").toString()
        // Kind 0 makes SqlAction read rows into ShopInfo, with ids bound at positions counted from
        // 1.
        return b_2.u(
            db,
            true,
            false,
            SqlAction(sql, 0, ids),
        ) as List<ShopInfo>
    }

}
