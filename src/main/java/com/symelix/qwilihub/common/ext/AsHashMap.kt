package com.symelix.qwilihub.common.ext

import com.google.gson.Gson

/**
 * A request object as the map of its JSON fields, the form a callable function takes.
 */
fun asHashMap(value: Any, gson: Gson): HashMap<String, Any> =
    gson.fromJson(gson.toJson(value), AsHashMapType().type)
