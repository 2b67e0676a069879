/*
 * Pairs one sector with the brochures listed under it; Categories reads both pairs when it merges
 * its lists.
 */
package de.zenrorix.android.models;

public class Category {
	
	private Sector mSector;
	private Brochures mBrochures;
	
	public Sector getSector() {
		return mSector;
	}
	
	public void setSector(Sector mSector) {
		this.mSector = mSector;
	}
	
	public Brochures getBrochures() {
		return mBrochures;
	}
	
	public void setBrochures(Brochures mBrochures) {
		this.mBrochures = mBrochures;
	}

}
