/*
 * A callback interface that receives the clicked item, typed by T.
 */
package com.symelix.qwilihub.common

interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
