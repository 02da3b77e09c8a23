/*
 * Defines the Room row that is stored in the data_packages table.
 */
package com.symelix.qwilihub.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * product_id is the primary key, so each id identifies exactly one row.
 */
@Entity(tableName = "data_packages")
data class DataPackages(
    @PrimaryKey
    val product_id: Int = 0X00,
    val network_name: String = "mtn",
    val cost_in_rands: Double = 999.0,
    val product_description: String? = null
)
