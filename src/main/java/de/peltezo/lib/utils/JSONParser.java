/*
 * Turns the member-invitation JSON response into a Participant and writes the parsed flags and
 * identifiers into DataStorage as it goes. A response without a participant marks the user as
 * blocked. A response with a participant must also carry a sample with a complete sample
 * configuration, or an exception is thrown. Both kinds need a doNotAskUntil value. Storage writes
 * happen during parsing, so a failure part-way leaves the earlier values already stored.
 */
package de.peltezo.lib.utils;

import android.content.Context;

import de.peltezo.lib.model.Participant;
import de.peltezo.lib.model.Sample;
import de.peltezo.lib.model.SampleConfiguration;

import org.json.JSONObject;

public class JSONParser {

	public static Participant memberInvitationParser(Context context, String memberInvitationData) throws Exception {

        JSONObject json = new JSONObject(memberInvitationData);

		Participant participant = Participant.create();


        // With no participant, only the blocked flag is stored, and no identifier or sample is set
        // on the returned Participant.
        if (!json.has("participant"))
        {
            DataStorage.setValue(context, "is_blocked", true);
        }
        else
        {
            IRLogger.LogDebugMessage("IRLSession","User found in the sample.");
            JSONObject participantJSON = json.getJSONObject("participant");
            DataStorage.setValue(context, "is_blocked", false);

            participant.set_participantIdentifier(participantJSON.getString("participantIdentifier"));
            DataStorage.setValue(context, "participantIdentifier", participantJSON.getString("participantIdentifier"));

            // Missing tester fields default to false and 0, and those defaults are stored as well,
            // replacing earlier values; testerUntil is set on the participant only when it is
            // present.
            boolean isTester               = participantJSON.has("tester") ? participantJSON.getBoolean("tester")          : false;
            long testerUntil          = participantJSON.has("testerUntil")? participantJSON.getLong("testerUntil")    : 0;
            if(participantJSON.has("testerUntil"))
                participant.set_testerUntil(participantJSON.getLong("testerUntil"));

            DataStorage.setValue(context, "tester", isTester);
            DataStorage.setValue(context, "testerUntil", testerUntil);


            // This check runs after the participant data is stored, so a missing sample still
            // leaves the identifier and tester flags saved.
            if (!json.has("sample"))
                throw new Exception("sample not found in response");
            JSONObject sampleJSON = json.getJSONObject("sample");

            if(sampleJSON.has("sampleConfiguration")) {

                Sample sample = Sample.create();

                sample.setSampleIdentifier(sampleJSON.getString("sampleIdentifier"));
                DataStorage.setValue(context, "sampleIdentifier", sample.getSampleIdentifier());
                sample.setIsActive(sampleJSON.getBoolean("isActive"));

                JSONObject sampleConfiguration = sampleJSON.getJSONObject("sampleConfiguration");

                SampleConfiguration config = parseSampleConfiguration(context, sampleConfiguration);

                // parseSampleConfiguration returns null instead of throwing when a field is
                // missing, so the null is turned into an exception here.
                if (config != null) {
                    sample.setSampleConfiguration(config);
                } else {
                    throw new Exception("Missing Sample Configuration Data.");
                }
                participant.set_sample(sample);

            } else {
                throw new Exception("No sample configuration found in the sample");

            }
        }

        // Required on both paths, blocked or not; the value is stored only after this check
        // passes.
        if(!json.has("doNotAskUntil")) {
            throw new Exception("Missing DO NOT ASK UNTIL Field");
        }

        long doNotASK = json.getLong("doNotAskUntil");

        // Optional; when it is absent, any previously stored invitation id is left as it was.
        if(json.has("surveyInvitationId")) {
            String invitationId = json.getString("surveyInvitationId");
            DataStorage.setValue(context, "surveyInvitationId", invitationId);
        }
        DataStorage.setValue(context,"doNotAskUntil" , doNotASK);

        return participant;
	}

    // parse the sample configuration; null if any field is missing
    private static SampleConfiguration parseSampleConfiguration(Context context, JSONObject sConfJSON) {

        SampleConfiguration config = null;

        try {
            config = SampleConfiguration.create();

            config.setSurveyUrl(sConfJSON.getString("surveyURL"));
            config.setInvitationText(sConfJSON.getString("invitationText"));
            config.setInvitationTitle(sConfJSON.getString("invitationTitle"));
            config.setParticipateButtonText(sConfJSON.getString("participateButtonText"));
            config.setDoNotParticipateButtonText(sConfJSON.getString("doNotParticipateButtonText"));

            config.setBlockingTime(sConfJSON.getLong("blockingTime"));

            config.setOptOutButtonText(sConfJSON.getString("optOutButtonText"));
            // Stored rather than set on the config, so that DataValidator can add it to
            // doNotAskUntil; as the last lookup, it is never written if an earlier field is
            // missing.
            DataStorage.setValue(context, "optOutBlockingTime", sConfJSON.getLong("optOutBlockingTime"));


        } catch (Exception e) {

            IRLogger.LogErrorMessage("JSON Parser Error", e.getMessage());
            // Any lookup failure discards the partly filled config, so the caller sees null.
            config = null;
        }

        return config;
    }
}
