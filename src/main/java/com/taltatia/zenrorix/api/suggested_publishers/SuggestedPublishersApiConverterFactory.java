/*
 * Installs the suggested publishers converter into Retrofit for response bodies. Request bodies
 * keep Converter.Factory's default, which offers no converter.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SuggestedPublishersApiConverterFactory extends Converter.Factory {

    /**
     * Returns the suggested publishers converter whatever type is requested, so every response body
     * from this Retrofit goes through it.
     */
    @Override
    public Converter<ResponseBody, List<SuggestedPublisherResponse>> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is created on every call of this factory method.
        return new SuggestedPublishersConverter();
    }
}
