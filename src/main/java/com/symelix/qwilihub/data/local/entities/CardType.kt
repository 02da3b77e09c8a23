package com.symelix.qwilihub.data.local.entities

/**
 * Card brands, matched by name against CardData.card_type.
 */
enum class CardType { VISA, MASTERCARD }
