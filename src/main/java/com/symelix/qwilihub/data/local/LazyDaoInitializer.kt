/*
 * Maps a slot number to a new instance of the matching generated DAO implementation, each built
 * over the database passed in. Being a () -> Any, it can be handed to any code that takes such a
 * function and invoked later.
 */
package com.symelix.qwilihub.data.local

import com.symelix.qwilihub.data.local.dao.BankDetailsDao_Impl
import com.symelix.qwilihub.data.local.dao.BillerDao_Impl
import com.symelix.qwilihub.data.local.dao.CardsDao_Impl
import com.symelix.qwilihub.data.local.dao.CollectionPointDao_Impl
import com.symelix.qwilihub.data.local.dao.ConfigurationDao_Impl
import com.symelix.qwilihub.data.local.dao.DataPackagesDao_Impl
import com.symelix.qwilihub.data.local.dao.DeliveryAddressDao_Impl
import com.symelix.qwilihub.data.local.dao.HelpArticleDao_Impl
import com.symelix.qwilihub.data.local.dao.LocationDao_Impl
import com.symelix.qwilihub.data.local.dao.MonthlyCommissionStatsDao_Impl
import com.symelix.qwilihub.data.local.dao.PersonalDetailsDao_Impl
import com.symelix.qwilihub.data.local.dao.PointStatsDao_Impl
import com.symelix.qwilihub.data.local.dao.PointsDao_Impl
import com.symelix.qwilihub.data.local.dao.PointsEventsDao_Impl
import com.symelix.qwilihub.data.local.dao.ShopDao_Impl
import com.symelix.qwilihub.data.local.dao.StoreVoucherDao_Impl
import com.symelix.qwilihub.data.local.dao.TransactionDao_Impl
import com.symelix.qwilihub.data.local.dao.VoucherDao_Impl

/**
 * Builds the DAO of one lazy slot of SymelixDatabase_Impl; [index] follows the order of the
 * accessors in SymelixDatabase.
 */
class LazyDaoInitializer(private val database: SymelixDatabase_Impl, private val index: Int) : () -> Any {
    /**
     * Every call builds a new DAO and nothing is cached here, so there is one instance per slot
     * only if the caller invokes this once and keeps the result. The result is typed Any, so the
     * caller casts it to the DAO interface; for example, index 3 gives PointsDao_Impl. An index
     * outside 0 to 17 throws an AssertionError that carries the index.
     */
    override fun invoke(): Any = when (index) {
        0 -> PersonalDetailsDao_Impl(database)
        1 -> TransactionDao_Impl(database)
        2 -> DataPackagesDao_Impl(database)
        3 -> PointsDao_Impl(database)
        4 -> PointsEventsDao_Impl(database)
        5 -> LocationDao_Impl(database)
        6 -> StoreVoucherDao_Impl(database)
        7 -> CardsDao_Impl(database)
        8 -> PointStatsDao_Impl(database)
        9 -> BankDetailsDao_Impl(database)
        10 -> BillerDao_Impl(database)
        11 -> DeliveryAddressDao_Impl(database)
        12 -> HelpArticleDao_Impl(database)
        13 -> ConfigurationDao_Impl(database)
        14 -> MonthlyCommissionStatsDao_Impl(database)
        15 -> VoucherDao_Impl(database)
        16 -> ShopDao_Impl(database)
        17 -> CollectionPointDao_Impl(database)
        else -> throw AssertionError(index)
    }
}
