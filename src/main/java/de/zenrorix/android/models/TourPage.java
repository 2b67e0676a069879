/*
 * Plain holder for one tour page, with only public fields.
 */
package de.zenrorix.android.models;

public class TourPage {
    public int id;
    public String title;
    public String subtitle;
    public String iconUrl;
    public String imageUrl;
}
