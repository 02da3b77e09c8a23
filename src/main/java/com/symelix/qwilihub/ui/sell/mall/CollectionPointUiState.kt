/*
 * Declares an empty class with no properties or behaviour of its own.
 */
package com.symelix.qwilihub.ui.sell.mall

class CollectionPointUiState
