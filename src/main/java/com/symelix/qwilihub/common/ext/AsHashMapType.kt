/*
 * Gson type token that keeps HashMap<String, Any> as a runtime generic type.
 */
package com.symelix.qwilihub.common.ext

import com.google.gson.reflect.TypeToken

class AsHashMapType: TypeToken<HashMap<String, Any>>()
