/*
 * Mutable sample record holding an identifier that defaults to the empty string, an active flag
 * and a SampleConfiguration. Instances come only from the static create factory and are filled in
 * by setters.
 */
package de.peltezo.lib.model;

public class Sample {

	private String _sampleIdentifier = "";
	private boolean _isActive;
	private SampleConfiguration _sampleConfiguration;


	public static Sample create(){
		return new Sample();
	}
	
	private Sample() {
		
	}


	public String getSampleIdentifier() {
		return _sampleIdentifier;
	}


	public void setSampleIdentifier(String _sampleIdentifier) {
		this._sampleIdentifier = _sampleIdentifier;
	}


	public void setIsActive(boolean _isActive) {
		this._isActive = _isActive;
	}


	public SampleConfiguration getSampleConfiguration() {
		return _sampleConfiguration;
	}


	public void setSampleConfiguration(SampleConfiguration _sampleConfiguration) {
		this._sampleConfiguration = _sampleConfiguration;
	}
	
}
