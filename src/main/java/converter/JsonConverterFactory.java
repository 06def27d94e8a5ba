/*
 * Lets Retrofit read and write bodies as JSON through the Gson held by a JsonMapper. The
 * constructor builds one GsonConverterFactory around that Gson, and both converter lookups pass
 * their arguments to it unchanged.
 */
package converter;

import json.JsonMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's GsonConverterFactory over a {@link JsonMapper}.
 */
public final class JsonConverterFactory extends Converter.Factory {

    public final GsonConverterFactory delegate;

    public JsonConverterFactory(JsonMapper mapper) {
        // The mapper's field is read once here, so the factory keeps using this Gson even if the
        // mapper's field is later set to another one.
        delegate = GsonConverterFactory.create(mapper.gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
