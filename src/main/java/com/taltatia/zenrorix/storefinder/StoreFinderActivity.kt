/*
 * Hosts the store-finder screen. The companion launchers pack a filter mode name, a filter id
 * string and an optional title into an Intent. handleIntent reads these back on creation and on
 * every new intent, sets the toolbar title, and then either hands a search query to the presenter
 * or shows a StoreFinderFragment built from the mode and id. The presenter's answer returns
 * through setPublisherIds, which rewrites the intent into PUBLISHER mode and feeds it back through
 * handleIntent. The AppStartTrace calls record lifecycle times under this class name.
 */
package com.taltatia.zenrorix.storefinder

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.MenuItemCompat
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuItem
import com.taltatia.zenrorix.api.malls_and_stores.MallsAndStoresApi.FilterMode
import com.taltatia.zenrorix.architecture.BaseMVPActivity
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.search.HistorySuggestionsAdapter
import com.google.firebase.perf.metrics.AppStartTrace
import com.velmenix.android.R

class StoreFinderActivity : BaseMVPActivity<StoreFinderContainerContract.Presenter>(), StoreFinderContainerContract.View {

    companion object {
        /**
         * Key for the toolbar title extra. The mode and id keys are plain literals here, and
         * handleIntent must use the same ones.
         */
        private val ARG_CUSTOM_TITLE = "extraCustomTitle"

        @JvmStatic
        fun openStoreFinderShowingMall(activity: Activity, mallId: Long) {
            val intent = Intent(activity, StoreFinderActivity::class.java).apply {
                // handleIntent reads the mode and id with getString, so both are stored as
                // strings: the enum name, and the Long converted with toString.
                putExtra("extraMode", FilterMode.MALL.name)
                putExtra("extraFilterId", mallId.toString())
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openStoreFinderShowingStoresWithBrochure(activity: Activity,
                                                     brochureId: Long,
                                                     publisherName: String) {

            // The first apply fills in the extras and the second launches the same Intent.
            Intent(activity, StoreFinderActivity::class.java).apply {
                putExtra("extraMode", FilterMode.BROCHURE.name)
                putExtra("extraFilterId", brochureId.toString())
                putExtra(ARG_CUSTOM_TITLE, publisherName)
            }.apply {
                activity.startActivity(this)
            }
        }

        @JvmStatic
        fun openStoreFinderShowingStoresWithBrochure(activity: Activity,
                                                     brochureId: Long,
                                                     publisherName: String,
                                                     source: String) {

            val intent = Intent(activity, StoreFinderActivity::class.java).apply {
                putExtra("extraMode", FilterMode.BROCHURE.name)
                putExtra("extraFilterId", brochureId.toString())
                putExtra("extraSource", source)
                putExtra(ARG_CUSTOM_TITLE, publisherName)
            }

            activity.startActivity(intent)
        }
    }

    /**
     * Null until onCreateOptionsMenu runs. Kept so the SearchView listeners can collapse the
     * action view.
     */
    private var searchMenuItem: MenuItem? = null

    override fun inject() {
        AppDependencyInjection.getComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime(com.taltatia.zenrorix.storefinder.StoreFinderActivity::class.java.name)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_storefinder)
        initToolBar()

        // Runs on recreation as well. The fragment manager then already holds a fragment, so
        // handleIntent replaces it with a fresh instance.
        handleIntent(intent)

        // The tracking event fires only for a new instance, not after a restore from saved state.
        if(savedInstanceState == null) {
            presenter.onNewInstanceCreated()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.map_menu, menu)
        initSearchView(menu)
        return true
    }

    /**
     * Does not call setIntent, so the activity's intent property keeps the launching Intent.
     * setPublisherIds later edits that launching Intent.
     */
    override fun onNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    /**
     * The action is cleared so that handleIntent takes the fragment branch instead of starting
     * another search. Example: an ACTION_SEARCH intent leads to startSearch, which returns ids to
     * this method. The action becomes null, and the fragment is replaced in PUBLISHER mode with
     * the ids and the search title.
     */
    override fun setPublisherIds(publisherIds: String) {
        intent.apply{
            putExtra("extraFilterId", publisherIds)
            putExtra("extraMode", FilterMode.PUBLISHER.name)
            putExtra(ARG_CUSTOM_TITLE, getString(R.string.action_search))
            action = null
        }.run {
            handleIntent(this)
        }
    }

    private fun initSearchView(menu: Menu) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem = menu.findItem(R.id.menu_search)
        searchMenuItem.run {
            val searchView: SearchView = MenuItemCompat.getActionView(this) as SearchView
            // The searchable configuration is looked up for this activity's component, so a
            // submitted query comes back to this activity as an ACTION_SEARCH intent.
            val searchableInfo = searchManager.getSearchableInfo(componentName)
            searchView.setSearchableInfo(searchableInfo)

            // Starts with a null cursor, so no history suggestions show until a cursor is
            // supplied.
            val historySuggestionsAdapter = HistorySuggestionsAdapter(this@StoreFinderActivity, null, false)
            searchView.suggestionsAdapter = historySuggestionsAdapter

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Collapses the search field and returns false, so SearchView still performs its
                // default submit and sends the search intent.
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchMenuItem?.collapseActionView()
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }

            })

            searchView.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                // Suggestion select and click do the same: collapse, then return false so
                // SearchView's default handling runs.
                override fun onSuggestionSelect(position: Int): Boolean {
                    searchMenuItem?.collapseActionView()
                    return false
                }

                override fun onSuggestionClick(position: Int): Boolean {
                    searchMenuItem?.collapseActionView()
                    return false
                }

            })
        }
    }

    private fun handleIntent(intent: Intent) {
        // Defaults used when the intent has no extras: NONE mode, id "0" and the store-finder
        // title.
        var mode = FilterMode.NONE.name
        var id = "0"
        var title: String? = getString(R.string.sidenavigation_storefinder)

        intent.extras?.let{
            mode = it.getString("extraMode", FilterMode.NONE.name)
            id = it.getString("extraFilterId", "0")
            title = it.getString(ARG_CUSTOM_TITLE, getString(R.string.sidenavigation_storefinder))
        }

        initToolBar().title = title

        when {
            // action may be null. Kotlin's nullable equals then yields false, so an intent without
            // an action reaches the else branch.
            intent.action.equals(Intent.ACTION_VIEW) -> {
                // For ACTION_VIEW the query is the intent's data string, not a query extra.
                val query = intent.dataString
                presenter.startSearch(query)
            }

            intent.action.equals(Intent.ACTION_SEARCH) -> {
                val query = intent.getStringExtra(SearchManager.QUERY)
                presenter.startSearch(query)
            }

            else -> supportFragmentManager.run {
                // The fragment is added the first time and replaced after that. Each call builds a
                // new instance from the current mode and id.
                if (this.findFragmentById(R.id.settingsContentFrame) == null) {
                    this.beginTransaction().add(R.id.settingsContentFrame, StoreFinderFragment.getInstance(mode, id, true)).commit()
                } else {
                    this.beginTransaction().replace(R.id.settingsContentFrame, StoreFinderFragment.getInstance(mode, id, true)).commit()
                }
            }
        }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(StoreFinderActivity::class.java.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(StoreFinderActivity::class.java.name)
        super.onStart()
    }

}
