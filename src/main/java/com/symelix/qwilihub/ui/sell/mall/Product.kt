/*
 * Holds one product's data as an immutable value that kotlinx.serialization can encode and Android
 * can pass in a Bundle via Parcelable; every property has a default, so a bare Product() or a
 * partial serialized record still builds.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The colors and sizes maps key each option name to a Boolean, while selectedColor and
 * selectedSize stay null until set.
 */
@Serializable
@Parcelize
data class Product(
    val id: String = "",
    val categoryId: String = "",
    val categoryName: String = "",

    val price: Long = 0L,
    val discountPercent: Int = 0,

    val name: String = "",
    val description: String = "",

    val imageUrl: String? = null,
    val imageResId: Int = 0,

    val basketCount: Int = 0,
    val stockAvailable: Boolean = true,
    val stockAlert: Boolean = false,
    val selected: Boolean = false,
    val shopId: String = "",

    val locations: List<String> = emptyList(),

    // Couleurs / couleur sélectionnée
    val colors: Map<String, Boolean> = emptyMap(),
    val selectedColor: String? = null,

    // Tailles / taille sélectionnée
    val sizes: Map<String, Boolean> = emptyMap(),
    val selectedSize: String? = null

) : Parcelable
