/*
 * Reads non-gaming stores whose Wi-Fi flag matches the constructor argument and maps each row to a
 * Store, closing the statement in finally.
 */
package app.data.dao

import com.symelix.qwilihub.data.local.entities.Store

class StoreWifiQuery(val wifiOnly: Boolean) : (x8.a) -> List<Store> {
    override fun invoke(connection: x8.a): List<Store> {
        // True binds 1 and false binds 0, so false returns stores with the flag at 0 rather than
        // every store.
        val wifiFlag = if (wifiOnly) 1 else 0
        val statement = connection.B0("SELECT * FROM stores WHERE is_gaming_store = 0 AND is_wifi_store = ?")
        try {
            statement.f(1, wifiFlag.toLong())
            val storeNameIndex = lc.l_2.r(statement, "store_name")
            val imageNameIndex = lc.l_2.r(statement, "image_name")
            val imageUrlIndex = lc.l_2.r(statement, "image_url")
            val gamingIndex = lc.l_2.r(statement, "is_gaming_store")
            val wifiIndex = lc.l_2.r(statement, "is_wifi_store")
            val stores = ArrayList<Store>()
            while (statement.v0()) {
                val storeName = statement.Z(storeNameIndex)
                // Image name and URL may be SQL NULL and become Kotlin null, while store_name is
                // read with no null check.
                val imageName = if (statement.isNull(imageNameIndex)) null else statement.Z(imageNameIndex)
                val imageUrl = if (statement.isNull(imageUrlIndex)) null else statement.Z(imageUrlIndex)
                // Any non-zero value counts as true. Given the WHERE clause, isGaming is false for
                // every row.
                val isGaming = statement.getLong(gamingIndex).toInt() != 0
                val isWifi = statement.getLong(wifiIndex).toInt() != 0
                stores.add(Store(storeName, imageName, imageUrl, isGaming, isWifi))
            }
            return stores
        } finally {
            statement.close()
        }
    }
}
