/*
 * Turns pager selections into paired navigation events and incoming intents into extras updates.
 * Both are held as BehaviorSubjects, so a late subscriber immediately receives the latest value.
 * The section list comes from HomeSectionsProvider, which means page positions are resolved
 * against the same order the pager adapter uses.
 */
package com.taltatia.zenrorix.navigation.home;

import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.dependency_injection.ApplicationScope;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@ApplicationScope
public class HomeSectionEventBusImpl implements HomeSectionEventBus {

    private final HomeSectionsProvider homeSectionsProvider;
    private final BehaviorSubject<Event> homeSectionNavigationEventSubject;
    private final BehaviorSubject<Bundle> homeExtrasChangeSubject;

    private HomeSection lastSectionVisited;

    @Inject
    HomeSectionEventBusImpl(HomeSectionsProvider homeSectionsProvider) {
        this.homeSectionsProvider = homeSectionsProvider;

        // will make sure the first section will be correctly delivered on a call to onPageSelected
        this.lastSectionVisited = homeSectionsProvider.getSections().get(0);
        // Seeds the stream with a VISIT for the first section, so subscribers see an initial tab
        // before any page is selected. An empty section list would throw IndexOutOfBoundsException
        // here.
        this.homeSectionNavigationEventSubject = BehaviorSubject.create(new Event(Type.VISIT, homeSectionsProvider.getSections().get(0)));
        this.homeExtrasChangeSubject = BehaviorSubject.create(new Bundle());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Emits LEAVE before VISIT. For example, moving from position 0 to 2 with sections [SHELF,
        // FAVORITES, RETAILERS] yields LEAVE SHELF and then VISIT RETAILERS. Reselecting the same
        // position yields LEAVE and VISIT for the same section.
        if (lastSectionVisited != null) {
            this.homeSectionNavigationEventSubject.onNext(new Event(Type.LEAVE, lastSectionVisited));
        }

        HomeSection sectionVisited = homeSectionsProvider.getSections().get(position);
        this.homeSectionNavigationEventSubject.onNext(new Event(Type.VISIT, sectionVisited));
        lastSectionVisited = sectionVisited;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNewIntent(Intent intent){
        // forward the extras meant for the home sections to homeExtrasChangeSubject
        if (intent.hasExtra(EXTRA_TABBED_FRAGMENTS_EXTRAS)) {
            homeExtrasChangeSubject.onNext(intent.getBundleExtra(EXTRA_TABBED_FRAGMENTS_EXTRAS));
        }
    }

    @Override
    public Observable<Bundle> getHomeExtrasUpdatedObservable() {
        return homeExtrasChangeSubject.asObservable();
    }

    @Override
    public Observable<Event> getHomeSectionNavigationObservable() {
        return this.homeSectionNavigationEventSubject.asObservable();
    }
}
