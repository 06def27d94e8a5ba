package util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import j6.b_2

/**
 * Gson for the app's Java JSON classes: each field is read and written under the key its @b_2
 * names, any other field under its own name.
 */
object AppGson {
    val gson: Gson = GsonBuilder()
        .setFieldNamingStrategy { field -> field.getAnnotation(b_2::class.java)?.value ?: field.name }
        .create()
}
