/*
 * A Retrofit converter factory built on a FastJsonConfig, whose parser settings, serializer
 * settings and features apply to every body. A response is read whole as text, and the body is
 * closed before the value is returned. Targets other than String are parsed into the declared
 * type. Request values other than String are serialized, and every request body is labeled UTF-8
 * JSON, a plain string included.
 */
package app.api2

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.support.config.FastJsonConfig
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Bodies through fastjson. A String passes as it is: a request's JSON text, a response's raw text.
 */
class JsonConverterFactory private constructor(private val config: FastJsonConfig) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any> { body ->
        body.use {
            val text = it.string()
            if (type == String::class.java) text
            else JSON.parseObject<Any>(text, type, config.parserConfig, *config.features)
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any, RequestBody> { value ->
        val text = value as? String
            ?: JSON.toJSONString(value, config.serializeConfig, *config.serializerFeatures)
        RequestBody.create(JSON_TYPE, text)
    }

    companion object {
        private val JSON_TYPE = MediaType.get("application/json; charset=UTF-8")

        /** null means fastjson's defaults. */
        @JvmStatic
        fun create(config: FastJsonConfig?) = JsonConverterFactory(config ?: FastJsonConfig())
    }
}
