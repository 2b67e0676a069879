/*
 * Declares the two server calls: sending a measure point and checking for a member invitation.
 */
package de.peltezo.lib.services;

import de.peltezo.lib.model.MeasurePoint;

import org.apache.http.HttpResponse;

public interface PeltezoService {
	public abstract void sendMeasurePoint(MeasurePoint whichPoint) throws Exception;
	public abstract HttpResponse checkMemberInvitation() throws Exception;
}
