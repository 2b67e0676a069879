/*
 * Retrofit converter factory that routes every response body to ShelfBrochuresConverter, so the
 * shelf JSON is decoded by that converter rather than by a generic converter.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ShelfBrochuresApiConverterFactory extends Converter.Factory {

    /**
     * The type and annotations are ignored, so this converter is applied to every response of a
     * Retrofit instance that registers this factory, whatever the declared return type.
     */
    @Override
    public Converter<ResponseBody, List<ShelfBrochureResponse>> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ShelfBrochuresConverter();
    }
}
