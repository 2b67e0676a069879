/*
 * Plain holder pairing one Sector with one Brochures value through getters and setters; both stay
 * null until set.
 */
package com.taltatia.common.network.model;

public class Category {

	private Sector mSector;
	private Brochures mBrochures;

	public Sector getSector() {
		return mSector;
	}

	public void setSector(Sector sector) {
		mSector = sector;
	}

	public Brochures getBrochures() {
		return mBrochures;
	}

	public void setBrochures(Brochures brochures) {
		mBrochures = brochures;
	}

}
