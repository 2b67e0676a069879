/*
 * Retrofit asks this factory for a response converter for each declared return type. It matches
 * when the type's string form contains a DTO's fully qualified class name, so
 * List<BrochureRestResult> selects BrochureResultConverter.
 */
package com.taltatia.common.restapi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Class is used to select valid converter according to the response body type
 */
class RestApiConverterFactory extends Converter.Factory {
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		if (type.toString().contains(BrochureRestResult.class.getName())) {
			return new BrochureResultConverter();
		} else if (type.toString().contains(PublisherRestResult.class.getName())) {
			return new PublisherResultConverter();
		} else if (type.toString().contains(BrochureIdPagePairsRestResult.class.getName())) {
			return new BrochureIdPagePairsResultConverter();
		}
		// Other types go to the base implementation, which returns null so Retrofit tries its next
		// factory.
		return super.responseBodyConverter(type, annotations, retrofit);
	}
}
