/*
 * Public-field holder for a sector's id, icon, text and a Boolean checkbox flag that may be null;
 * all fields stay writable after construction.
 */
package com.taltatia.common.network.model;

public class Sector {

	public String id;
	public String icon;
	public String text;
	public Boolean checkbox;

	public Sector(String id, String icon, String text, Boolean checkbox) {
		this.id = id;
		this.icon = icon;
		this.text = text;
		this.checkbox = checkbox;
	}

}
