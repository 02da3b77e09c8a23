package com.symelix.qwilihub.data.local.entities

/**
 * Always joins with one space, even when either part is empty.
 */
val PersonalDetails.fullName: String
    get() = this.name + " " + this.surname
