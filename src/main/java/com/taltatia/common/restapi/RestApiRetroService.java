package com.taltatia.common.restapi;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Main interface of the REST API manager
 */
interface RestApiRetroService {

	/**
	 * ids is a comma-separated list. RestApiManager always passes "mobile" as the projection.
	 */
	@GET("{version}/brochures/search/byIdIn")
	Observable<List<BrochureRestResult>> getBrochuresById(
			@Path("version") String version, @Query("brochureIds") String ids, @Query("projection") String projection);

	/**
	 * Same query shape as brochures. PublisherResultConverter parses the response and expects
	 * _embedded.publishers to be present.
	 */
	@GET("{version}/publishers/search/byIdIn")
	Observable<List<PublisherRestResult>> getPublishersById(
			@Path("version") String version, @Query("publisherIds") String ids, @Query("projection") String projection);

	/**
	 * Get list of brochure previews
	 * Brochure id & brochure page pairs should be specified
	 *
	 * @param version                 rest api version
	 * @param brochureIdPagePairs     id & page number pairs
	 * @return observable with brochure preview image URLs
	 */
	@GET("{version}/brochurePages/search/byBrochureIdPagePairs")
	Observable<List<BrochureIdPagePairsRestResult>> getBrochureIdPagePairs(
			@Path("version") String version, @Query("brochureIdPagePairs") String brochureIdPagePairs);

}
