/*
 * Pairs twenty API interfaces with their implementation classes, using abstract methods that have
 * no body. Each method takes one implementation type as its only parameter and declares the
 * interface it serves as its return type. Each method carries the ApplicationScope annotation. The
 * class therefore creates nothing itself and works as a lookup table from interface to
 * implementation. Adding an API means adding one more annotated abstract method of the same shape.
 */
package com.taltatia.zenrorix.api;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.api.categories.CategoriesApi;
import com.taltatia.zenrorix.api.categories.CategoriesApiImpl;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.geofences.GeofencesApiImpl;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApiImpl;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.api.login.LoginApiImpl;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApi;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl;
import com.taltatia.zenrorix.api.mall_details.MallDetailApiImpl;
import com.taltatia.zenrorix.api.mall_details.MallDetailsApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi;
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApiImpl;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApi;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApiImpl;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.api.publisher.PublisherApiImpl;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApiImpl;
import com.taltatia.zenrorix.api.sio.SioFeatureApi;
import com.taltatia.zenrorix.api.sio.SioFeatureApiImpl;
import com.taltatia.zenrorix.api.sio.search.SioSearchApi;
import com.taltatia.zenrorix.api.sio.search.SioSearchApiImpl;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApiImpl;
import com.taltatia.zenrorix.api.store_details.StoreDetailApiImpl;
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublishersApi;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPusblishersApiImpl;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApi;
import com.taltatia.zenrorix.api.tracking.ViewTrackingApiImpl;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApi;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApiImpl;
import com.taltatia.zenrorix.api.v2.ContentApiV2;
import com.taltatia.zenrorix.api.v2.ContentApiV2Impl;
import com.taltatia.zenrorix.api.v2.KrakenApi;
import com.taltatia.zenrorix.api.v2.KrakenApiImpl;

/**
 * Abstract and stateless, with no fields or concrete methods, so instances of the APIs come from
 * the implementation constructors rather than from code here.
 */
public abstract class ApiModule {

	/**
	 * Pattern for every entry: the parameter type is the concrete class and the return type is the
	 * interface callers ask for. The method name carries no meaning beyond identifying the
	 * pairing.
	 */
	@ApplicationScope
	abstract CategoriesApi provideCategoriesApi(CategoriesApiImpl categoriesApi);

	@ApplicationScope
	abstract ClipToCardApi provideClipToCardApi(ClipToCardApiImpl clipToCardApi);

	/**
	 * ContentApiV2 and KrakenApi below both come from the v2 package, not from a per-feature
	 * package like the other entries.
	 */
	@ApplicationScope
	abstract ContentApiV2 provideContentApiV2(ContentApiV2Impl contentApi);

	@ApplicationScope
	abstract KrakenApi provideKrakenApi(KrakenApiImpl krakenApi);

	@ApplicationScope
	abstract LastPageBrochuresApi provideLastPageBrochuresApi(LastPageBrochuresApiImpl lastPageBrochuresApi);

	@ApplicationScope
	abstract LoginApi provideLoginApi(LoginApiImpl loginApi);

	@ApplicationScope
	abstract LoyaltyProgramsApi provideLoyaltyProgramsApi(LoyaltyProgramsApiImpl loyaltyProgramsApi);

	@ApplicationScope
	abstract MallsAndStoresApi provideMallsAndStoresApi(MallsAndStoresApiImpl mallsAndStoresApi);

	@ApplicationScope
	abstract OfferBannerApi provideOfferBannerApi(OfferBannerApiImpl offerBannerApi);

	@ApplicationScope
	abstract PublisherApi providePublisherApi(PublisherApiImpl publisherApi);

	@ApplicationScope
	abstract SioFeatureApi provideSioFeatureApi(SioFeatureApiImpl sioFeatureApi);

	/**
	 * SioSearchApi lives in the sio.search subpackage, separate from SioFeatureApi above, so the
	 * two are bound and scoped independently.
	 */
	@ApplicationScope
	abstract SioSearchApi provideSioSearchApi(SioSearchApiImpl sioSearchApi);

	@ApplicationScope
	abstract TrafficControlApi provideTrafficControlApi(TrafficControlApiImpl trafficControlApi);

	@ApplicationScope
	abstract ViewTrackingApi provideViewTrackingApi(ViewTrackingApiImpl viewTrackingApi);

	/**
	 * From here on the methods use the "provides" prefix instead of "provide". The pairing works
	 * the same way.
	 */
	@ApplicationScope
	abstract GeofencesApi providesGeofencesApi(GeofencesApiImpl geofencesApi);

	/**
	 * The implementation class name is singular (MallDetailApiImpl) while the interface is plural.
	 * The types must be used exactly as written here.
	 */
	@ApplicationScope
	abstract MallDetailsApi providesMallDetailsApi(MallDetailApiImpl mallDetailsApi);

	@ApplicationScope
	abstract ShelfBrochuresApi providesShelfBrochuresApi(ShelfBrochuresApiImpl shelfBrochuresApi);

	@ApplicationScope
	abstract StoreBrochuresApi providesStoreBrochuresApi(StoreBrochuresApiImpl storeBrochuresApi);

	/**
	 * As with mall details, StoreDetailApiImpl backs the plural StoreDetailsApi interface.
	 */
	@ApplicationScope
	abstract StoreDetailsApi providesStoreDetailsApi(StoreDetailApiImpl storeDetailsApi);

	@ApplicationScope
	abstract SuggestedPublishersApi providesSuggestedPublishersApi(SuggestedPusblishersApiImpl suggestedPublishersApi);

}
