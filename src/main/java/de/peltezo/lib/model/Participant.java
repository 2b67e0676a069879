/*
 * Mutable participant record with an identifier that defaults to the empty string, a tester-until
 * long value and an attached Sample. Instances come only from the static create factory.
 */
package de.peltezo.lib.model;

public class Participant {


	private String _participantIdentifier = "";
	private long _testerUntil;
	private Sample _sample;


	
	
	public static Participant create(){
		return new Participant();
	}
	
	private Participant() {
		
	}

	
	public void set_participantIdentifier(String _participantIdentifier) {
		this._participantIdentifier = _participantIdentifier;
	}

	public void set_testerUntil(long _testerUntil) {
		this._testerUntil = _testerUntil;
	}

	public Sample get_sample() {
		return _sample;
	}

	public void set_sample(Sample _sample) {
		this._sample = _sample;
	}
	
	
	
	
	
	
	
	
	
	

}
