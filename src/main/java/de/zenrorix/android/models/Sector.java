/*
 * Plain data holder for one sector: its id, icon URL, display text and a checkbox flag that
 * Sectors reads and toggles.
 */
package de.zenrorix.android.models;

public class Sector {

    public String id;
    public String icon;
    public String text;
    public Boolean checkbox;

    /**
     * Constructor for this model class.
     */
    public Sector(String id, String icon, String text, Boolean checkbox) {
        this.id = id;
        this.icon = icon;
        this.text = text;
        this.checkbox = checkbox;
    }
}
