package votes

import de.elvano.mgmobile.api.jsonObjects.JsonCoupon
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import util.AppGson

/**
 * Reads and writes the Java class JsonCoupon inside kotlinx JSON through Gson, each field under
 * the key its @b_2 names.
 */
object JsonCouponSerializer : KSerializer<JsonCoupon> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): JsonCoupon =
        AppGson.gson.fromJson((decoder as JsonDecoder).decodeJsonElement().toString(), JsonCoupon::class.java)

    override fun serialize(encoder: Encoder, value: JsonCoupon) =
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(AppGson.gson.toJson(value)))
}
