package de.zenrorix.android.behaviour;

/**
 * Fragments that can enter and leave a search mode driven by the hosting activity.
 */
public interface SearchableContentFragment {

    /**
     * Alert the fragment to enter search mode
     * @param query
     */
    public void onSearchQuery(String query);


    /**
     * Notify fragment that search has finished...
     * return true if the fragment absorbs the click. return false to notify the activity to finish its container fragment (title & pager)!
     *
     * @return
     */
    public boolean onFinishSearch();

    /**
     * Trigger search for given publisherId. do not display the query to the user
     *
     * @param publisherId
     */
    public void onSearchPublisherIdQuery(String publisherId);

    public boolean isSearchActive();


    public int getSearchType();
}
