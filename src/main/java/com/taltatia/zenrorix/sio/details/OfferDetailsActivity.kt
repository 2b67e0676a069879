/*
 * Shows the details of one offer and forwards user actions to the presenter, which drives the
 * screen back through the View methods. `launch` packs the offer, brochure, page, source,
 * referrer, optional location and publisher name into intent extras. `onCreate` reads them back,
 * builds the views and passes them to `presenter.init`. The result returned to the caller is a bit
 * mask that starts as `RESULT_OK` and gains or loses the `RESULT_OFFER_SAVED` bit as the
 * shopping-list state changes. The FAB and the onboarding tooltip are placed so they straddle the
 * bottom edge of the first list item, and the FAB follows that edge while the list scrolls.
 */
package com.taltatia.zenrorix.sio.details

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.taltatia.common.log.Hipster
import com.taltatia.zenrorix.architecture.BaseMVPActivity
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared
import com.taltatia.shoppinglist.main.ShoppingListMainActivity
import com.google.firebase.perf.metrics.AppStartTrace
import com.velmenix.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

class OfferDetailsActivity : BaseMVPActivity<OfferDetailsContract.Presenter>(), OfferDetailsContract.View {

    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton

    @BindView(R.id.sio_details_recycler_view)
    lateinit var offerDetailsRecyclerView: RecyclerView

    @BindView(R.id.view_container)
    lateinit var viewContainer: View

    @BindView(R.id.shopping_list_sio_on_boarding)
    lateinit var shoppingListSioOnBoarding: View

    /**
     * Not bound by ButterKnife; `initViews` assigns it from `initToolBar()`, so `showOfferDetails`
     * must not run before `initViews`.
     */
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var picasso: Picasso

    /**
     * Stays null until `onCreateOptionsMenu` runs, so the `?.` calls on it do nothing before the
     * menu exists.
     */
    private var shareItem: MenuItem? = null

    companion object Launch {

        /**
         * Result codes are bit flags: `RESULT_OK` is bit 0 and `RESULT_OFFER_SAVED` is bit 1, so a
         * saved offer returns 1 or 2 = 3.
         */
        const val RESULT_OFFER_SAVED = 2
        const val RESULT_OK = 1
        const val DEFAULT_REQUEST_CODE = 20001

        const val ARG_OFFER_ID = "arg_offer_id"
        const val ARG_BROCHURE_ID = "arg_brochure_id"
        const val ARG_BROCHURE_PAGE = "arg_brochure_page"
        const val ARG_SOURCE = "arg_source"
        const val ARG_REFERRER = "arg_referrer"
        const val ARG_LATITUDE = "arg_latitude"
        const val ARG_LONGITUDE = "arg_longitude"
        const val ARG_PUBLISHER_NAME = "arg_publisher_name"

        /**
         * Latitude and longitude are written only when non-null, so the screen reads 0.0 for a
         * missing coordinate; `publisherName` and `referrer` may be stored as null.
         */
        fun launch(
                offerId: String,
                brochureId: Long,
                page: Int,
                currentActivity: Activity,
                requestCode: Int = DEFAULT_REQUEST_CODE,
                source: String = "Organic",
                referrer: String? = "Organic",
                lat: Double?,
                lng: Double?,
                publisherName: String? ) {

            val intent = Intent(currentActivity, OfferDetailsActivity::class.java)

            intent.putExtra(ARG_OFFER_ID, offerId)
            intent.putExtra(ARG_BROCHURE_ID, brochureId)
            intent.putExtra(ARG_BROCHURE_PAGE, page)
            intent.putExtra(ARG_SOURCE, source)
            intent.putExtra(ARG_REFERRER, referrer)
            if (lat != null) {
                intent.putExtra(ARG_LATITUDE, lat)
            }
            if (lng != null) {
                intent.putExtra(ARG_LONGITUDE, lng)
            }
            intent.putExtra(ARG_PUBLISHER_NAME, publisherName)
            currentActivity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the current result mask; it starts at 1 and only bit 1 is toggled by the shopping-list
     * callbacks.
     */
    private var currentResult = RESULT_OK

    override fun inject() {
        AppDependencyInjection.getComponent(this)
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The start-trace timestamp is recorded before `super.onCreate`, and the same is done in
        // `onStart` and `onResume` below.
        AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_offer_details)
        ButterKnife.bind(this)
        // Sets a result up front, so leaving the screen without any shopping-list change still
        // returns 1, with no data intent.
        setResult(currentResult)

        val offerId = intent.getStringExtra(ARG_OFFER_ID)
        // A missing brochure id or page arrives as -1.
        val brochureId = intent.getLongExtra(ARG_BROCHURE_ID, -1)
        val page = intent.getIntExtra(ARG_BROCHURE_PAGE, -1)
        // `launch` accepts a null referrer and stores it, so the fallback here also covers that
        // case, not only a missing extra.
        val source = intent.getStringExtra(ARG_SOURCE) ?: "Organic"
        val referrer = intent.getStringExtra(ARG_REFERRER) ?: "Organic"
        val latitude = intent.getDoubleExtra(ARG_LATITUDE, 0.0)
        val longitude = intent.getDoubleExtra(ARG_LONGITUDE, 0.0)

        // Runs before `presenter.init`, so the toolbar and the list's layout manager already exist
        // for any View call the presenter makes.
        initViews()

        // `!!` throws if the activity was started without an offer id.
        presenter.init(offerId!!, brochureId, page, source, referrer, latitude, longitude)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.offer_details, menu)
        shareItem = menu.findItem(R.id.menu_share)
        shareItem?.isVisible = false // Initially invisible
        // Called after `shareItem` is assigned, because a `showOfferViews` call made before this
        // point found `shareItem` null and left it hidden.
        presenter.onCreateOptionsMenu()
        return super.onCreateOptionsMenu(menu)

    }

    override fun showOfferViews() {
        // Share button should initially be set invisible until the offer has loaded
        shareItem?.isVisible = true

        fab.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation only finishes; the result mask set so far is what the caller receives.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_share -> {
                presenter.onShareClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showOfferDetails(offerDetails: OfferDetailsViewModel) {
        toolbar.title = offerDetails.name ?: ""
        // A new adapter is built on every call, and link taps inside it are forwarded to
        // `presenter.onLinkoutClicked`.
        offerDetailsRecyclerView.adapter = OfferDetailsAdapter(
                offerDetails,
                picasso,
                presenter::onLinkoutClicked
        )
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun showAddedToShoppingList() {
        fab.setImageResource(R.drawable.ic_added_to_shopping_list)
        // Sets the saved bit, for example 1 or 2 = 3. The launch intent, with its original extras,
        // is returned as the result data.
        currentResult = currentResult or RESULT_OFFER_SAVED
        setResult(currentResult, intent)
    }

    override fun showRemovedFromShoppingList() {
        fab.setImageResource(R.drawable.ic_add_to_shopping_list)
        // Clears the saved bit, for example 3 and ~2 = 1, so adding and then removing an offer
        // returns the same code as no change.
        currentResult = currentResult and (RESULT_OFFER_SAVED.inv())
        setResult(currentResult, intent)
    }

    override fun showAddedToShoppingListSnackBar() {
        // The snackbar action opens the shopping list screen on top of this one.
        Snackbar.make(viewContainer, R.string.sio_offer_details_added_to_shopping_list, Snackbar.LENGTH_SHORT)
                .setAction(R.string.sio_offer_details_view_shopping_list, { startActivity(Intent(this, ShoppingListMainActivity::class.java)) })
                .show()
    }

    override fun showError() {
        fab.visibility = View.GONE
    }

    @OnClick(R.id.fab)
    fun onAddToShoppingListClicked() {
        presenter.addToOrRemoveFromShoppingList()
    }

    /**
     * The handler gets this activity's launch intent along with the URL.
     */
    override fun goToUrl(url: String) = OverlayLinkHandler(this, url).handleLink(intent)

    override fun showSharingDialog(text: String, brochureOfferSharedEvent: BrochureOfferShared) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        val sharingDialogTitle: String = getString(R.string.sio_sharing_dialog_title)

        // Below API 22, `createChooser` has no callback for the chosen target, so `onShared` is
        // reported as soon as the chooser starts, whether or not the user then picks an app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                startActivity(Intent.createChooser(sendIntent, sharingDialogTitle))
                presenter.onShared(brochureOfferSharedEvent)
            } catch (e: Exception) {
                Hipster.e(e, "No app found to handle share intent").send()
            }
        } else {
            // On API 22 and above, the share event travels as a bundle inside the broadcast intent
            // that the system sends when the user chooses a target. `presenter.onShared` is not
            // called on this path.
            val receiverIntent = Intent(this, SharingReceiver::class.java)
            val bundle = BrochureOfferShared.getBundleFromBrochureOffer(brochureOfferSharedEvent)
            receiverIntent.putExtras(bundle)

            // With request code 0 and `FLAG_UPDATE_CURRENT`, repeated shares reuse one
            // PendingIntent whose extras are replaced by the latest event.
            val pendingIntent = PendingIntent.getBroadcast(this,
                    0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            try {
                startActivity(Intent.createChooser(sendIntent, sharingDialogTitle, pendingIntent.intentSender))
            } catch (e: Exception) {
                Hipster.e(e, "No app found to handle share intent").send()
            }
        }
    }

    //region Tooltip handling

    override fun showShoppingListOnBoarding() {

        // Position 0 is taken as the gallery item. If it is not laid out, the tooltip keeps its
        // previous y and is still shown.
        val galleryView = offerDetailsRecyclerView.layoutManager.findViewByPosition(0)

        if (galleryView != null) {
            val galleryViewBottom = galleryView.bottom
            // Centers the tooltip on the item's bottom edge; for example, bottom 600 and height 80
            // give y = 560.
            shoppingListSioOnBoarding.y = (galleryViewBottom - shoppingListSioOnBoarding.height / 2).toFloat()
        }

        shoppingListSioOnBoarding.visibility = View.VISIBLE
        animateOnBoardingShoppingList(shoppingListSioOnBoarding, true)

        // Tapping the tooltip fades it out and also stops the presenter's timer.
        shoppingListSioOnBoarding.setOnClickListener {
            animateOnBoardingShoppingList(shoppingListSioOnBoarding, false)
            presenter.stopAnimationTimer()
        }
    }

    override fun dismissShoppingListOnBoarding() {
        animateOnBoardingShoppingList(shoppingListSioOnBoarding, false)
    }

    private fun animateOnBoardingShoppingList(view: View, fadeIn: Boolean) {
        // Uses the platform's medium animation duration. Fade-in assumes the caller has already
        // made the view visible, and fade-out sets it to GONE only in the end action, so the fade
        // stays visible.
        ViewCompat.animate(view)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .alpha(if (fadeIn) 1.0f else 0f)
                .withEndAction {
                    if (fadeIn.not()) {
                        view.visibility = View.GONE
                    }
                }
                .start()
    }

    //endregion

    private fun initViews() {
        toolbar = initToolBar()

        val publisherName = intent.getStringExtra(ARG_PUBLISHER_NAME)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            if (publisherName != null) {
                subtitle = publisherName
            }
        }

        offerDetailsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The FAB's height is 0 until the first layout. The listener waits for a real height, then
        // removes itself, so the FAB is placed once and only one scroll listener is added.
        fab.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (fab.height != 0) {
                    fab.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    moveFab()

                    offerDetailsRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                            moveFab()
                        }
                    })
                }
            }
        })
    }

    internal fun moveFab() {
        val galleryView = offerDetailsRecyclerView.layoutManager.findViewByPosition(0)
        if (galleryView != null) {
            val galleryViewBottom = galleryView.bottom
            // Same centering as the tooltip. Once item 0 scrolls out of the list,
            // `findViewByPosition` returns null and the FAB stays where it was last placed.
            fab.y =  (galleryViewBottom - fab.height / 2).toFloat()
        }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
        super.onStart()
    }
}
