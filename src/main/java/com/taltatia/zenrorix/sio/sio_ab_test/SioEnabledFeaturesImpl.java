/*
 * Reads the stored eligibility answer on the io scheduler and writes the result into the shared
 * SioFeature instance. isEligible does the reading and JSON parsing. initialize runs it once per
 * call and logs any failure, which leaves the flag as it was.
 */
package com.taltatia.zenrorix.sio.sio_ab_test;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.api.sio.SioFeatureResponse;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import javax.inject.Inject;

import rx.Observable;

/**
 * Restores the SIO flag from the eligibility answer the shelf stored under
 * "eligible_sio_response", so the flag holds from the start until the shelf asks again. No stored
 * answer, or one without eligibility, leaves SIO off.
 */
public class SioEnabledFeaturesImpl implements SioEnabledFeatures {

    static final String ELIGIBLE_SIO_RESPONSE = "eligible_sio_response";

    private final SettingsStorage settingsStorage;
    private final SchedulersProvider schedulersProvider;

    @Inject
    public SioEnabledFeaturesImpl(SettingsStorage settingsStorage, SchedulersProvider schedulersProvider) {
        this.settingsStorage = settingsStorage;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void initialize() {
        // The flag is set from the io thread; SioFeature's volatile field makes the new value
        // visible to other threads. An exception that is not a JsonSyntaxException reaches the
        // error handler.
        Observable.fromCallable(this::isEligible)
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                        eligible -> SioFeature.getSioFeature().setEnabled(eligible),
                        throwable -> Hipster.e(throwable, "Reading the stored SIO eligibility failed"));
    }

    /**
     * Example: a stored answer whose eligible value is true returns true. A missing or false
     * eligible value, no stored value, or malformed JSON all return false.
     */
    boolean isEligible() {
        String storedResponse = settingsStorage.readStringValue(ELIGIBLE_SIO_RESPONSE);
        if (storedResponse == null || storedResponse.isEmpty()) {
            return false;
        }
        try {
            SioFeatureResponse response = new Gson().fromJson(storedResponse, SioFeatureResponse.class);
            // The null check covers JSON that parses to no object, such as a stored JSON null.
            return response != null && Boolean.TRUE.equals(response.getEligible());
        } catch (JsonSyntaxException e) {
            Hipster.e(e, "Stored SIO eligibility is not readable");
            return false;
        }
    }
}
