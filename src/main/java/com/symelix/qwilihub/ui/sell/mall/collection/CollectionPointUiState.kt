/*
 * Declares an empty UI state class with no properties.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

class CollectionPointUiState
