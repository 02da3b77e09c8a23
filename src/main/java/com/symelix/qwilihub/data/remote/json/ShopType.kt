package com.symelix.qwilihub.data.remote.json

/**
 * Kinds of shop, matched by name against ShopInfo.shop_type.
 */
enum class ShopType { GROCERIES, STAMPS }
