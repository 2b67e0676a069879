/*
 * Shows a paged brochure as the view half of an MVP pair. onCreate reads the brochure id, entry
 * page and tracking context from saved state or intent extras, builds the views and hands id and
 * page to the presenter, which later calls back into showBrochure, the title and star setters and
 * the clipping methods. showBrochure wires the BrochureView with a last-page provider and overlay
 * adapters, choosing offer overlays or free clipping circles by whether the brochure has offers; a
 * brochure of type DYNAMIC is handed to another activity instead. On a fresh start a preview image
 * stands in for the entry page until revealBrochure fades the brochure in and enables it. On back,
 * the viewer scrolls back to the entry page and fades the preview in again for the shared-element
 * exit.
 */
package com.taltatia.zenrorix.sio

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.app.NavUtils
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.taltatia.common.log.Hipster
import com.taltatia.common.navigation.BrochureViewerIntentBuilder
import com.taltatia.common.network.model.Brochure
import com.taltatia.common.toasts.StyledToast
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider
import com.taltatia.zenrorix.architecture.BaseMVPActivity
import com.taltatia.zenrorix.brochure_viewer.Orientation
import com.taltatia.zenrorix.brochure_viewer.overlays.OverlayLinkHandler
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection
import com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity
import com.taltatia.zenrorix.rx.SchedulersProvider
import com.taltatia.zenrorix.sio.details.OfferDetailsActivity
import com.taltatia.zenrorix.sio.last_page.LastPageProvider
import com.taltatia.zenrorix.sio.model.BrochureViewModel
import com.taltatia.zenrorix.sio.model.OverlayOfferViewModel
import com.taltatia.zenrorix.sio.model.Quality
import com.taltatia.zenrorix.sio.widget.BrochurePagePreviewView
import com.taltatia.zenrorix.sio.widget.BrochureView
import com.taltatia.zenrorix.sio.widget.ClippingsOverlayAdapter
import com.taltatia.zenrorix.sio.widget.OverlayViewHolder
import com.taltatia.zenrorix.storefinder.StoreFinderActivity
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker
import com.taltatia.shoppinglist.main.ShoppingListMainActivity
import com.google.firebase.perf.metrics.AppStartTrace
import com.velmenix.android.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject
import kotlin.jvm.internal.Ref

import rx.Single

/**
 * Besides the presenter's view contract, the activity listens to BrochureView page changes and
 * page loads and forwards both to the presenter.
 */
class BrochureActivity : BaseMVPActivity<BrochureContract.Presenter>(), BrochureContract.View, BrochureView.OnBrochurePageChangeListener, BrochureView.OnBrochurePagesLoadListener {

    /**
     * Bound by ButterKnife.bind in onCreate; none of these views may be touched before that call.
     */
    @BindView(R.id.sioBrochureLayout)
    lateinit var layout: ConstraintLayout
    @BindView(R.id.sioBrochureView)
    lateinit var brochureView: BrochureView
    @BindView(R.id.sioBrochurePreviewPage)
    lateinit var brochurePreviewPageImageView: BrochurePagePreviewView
    @BindView(R.id.fab)
    lateinit var floatingActionButton: FloatingActionButton
    @BindView(R.id.sioBrochureLoadProgress)
    lateinit var brochureLoadProgressBar: ProgressBar
    @BindView(R.id.nextButton)
    lateinit var nextButton: Button

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var schedulersProvider: SchedulersProvider
    @Inject
    lateinit var apptimizeProvider: ZenrorixApptimizeProvider
    @Inject
    lateinit var brochureViewerTracker: BrochureViewerTracker

    /**
     * True after a restore from a Bundle; hasTransitionAnimation then turns the shared-element
     * back animation off.
     */
    private var createdFromSavedInstance: Boolean = false
    /**
     * Zero-based page the viewer opened on; the back transition measures its distance from the
     * visible pages and scrolls back to it.
     */
    private var entryBrochurePage: Int = 0
    /**
     * Zero-based. Extras carry a one-based "page" that onCreate lowers by one, while saved state
     * stores the view's first visible page unchanged.
     */
    private var currentBrochurePage: Int = 0
    /**
     * Starts from extras or saved state (default 1) and is replaced in showBrochure by the real
     * page count; initViews reads it to pick the preview layout.
     */
    private var brochurePageCount: Int = 0
    private var brochureId: Long = 0L

    /**
     * Passed through to tracking and offer details; 0.0 when absent.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Read only from extras and never saved, so a restored activity does not repeat the deeplink
     * at the end of showBrochure.
     */
    private var deeplinkOfferId: String? = null
    /**
     * Menu items exist only after onCreateOptionsMenu; the matching Visibility and Drawable fields
     * keep state set earlier so the menu can apply it when built.
     */
    private var storeLocationMenuItemView: MenuItem? = null
    private var storeLocationMenuItemViewVisibility: Boolean? = null
    private var favoriteMenuItemView: MenuItem? = null
    private var favoriteMenuItemViewVisibility: Boolean? = null
    private var favoriteMenuItemViewDrawable: Drawable? = null
    /**
     * Only one of these two is initialized, chosen by hasOffers in showBrochure; touching the
     * other throws UninitializedPropertyAccessException.
     */
    private lateinit var clippingsOverlayAdapter: ClippingsOverlayAdapter
    private lateinit var clippedOffersOverlayAdapter: ClippedOffersOverlayAdapter
    /**
     * Non-null only when showBrochure showed the tooltip glow; stopOnBoardingAnimation removes it
     * from the view.
     */
    internal var offerGlowOverlayAdapter: OfferGlowOverlayAdapter? = null
    /**
     * System short animation time, read on first use; shared by the reveal, preview-hide and
     * back-transition fades.
     */
    private val animationDuration: Long by lazy { resources.getInteger(android.R.integer.config_shortAnimTime).toLong() }
    /**
     * Set in onCreate from the current configuration.
     */
    private var currentOrientation = Orientation.LANDSCAPE
    /**
     * Holder of the offer last long-pressed in the offers overlay, stored before the presenter is
     * asked to save that offer.
     */
    internal var lastLongClickedOverlayViewHolder: OverlayViewHolder? = null
    /**
     * Created in initViews with reveal and hide callbacks for the FAB; the back transition
     * detaches it from the recycler view before scrolling.
     */
    internal lateinit var fabRevealScrollListener: FabRevealScrollListener

    override fun inject() {
        AppDependencyInjection.getComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records launcher start timing before super.onCreate runs.
        AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brochure)
        ButterKnife.bind(this)
        // The view loads its page images through the same injected Picasso instance.
        brochureView.picasso = picasso

        // Any orientation other than landscape counts as portrait.
        currentOrientation = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            Orientation.LANDSCAPE
        } else {
            Orientation.PORTRAIT
        }

        val extras = intent.extras
        // Saved state takes priority over extras; its page values are already zero-based, so they
        // are used as stored.
        if (savedInstanceState != null) {
            // Created from saved instance
            createdFromSavedInstance = true

            brochureId = savedInstanceState.getLong("id", 0)
            // Default 1 when the Bundle lacks the key.
            brochurePageCount = savedInstanceState.getInt("pageCount", 1)

            // Holds the first visible page written by onSaveInstanceState.
            currentBrochurePage = savedInstanceState.getInt(BROCHURE_CURRENT_PAGE, 1)
            entryBrochurePage = savedInstanceState.getInt(BROCHURE_ENTRY_PAGE, 0)
            latitude = savedInstanceState.getDouble("extraLatitude", 0.0)
            longitude = savedInstanceState.getDouble("extraLongitude", 0.0)

            val brochureSource = savedInstanceState.getString("pageType", "Offers")
            presenter.brochureSource = brochureSource
            presenter.referrer = savedInstanceState.getString("referrer")
            // Carries the presenter's tracking flag across recreation.
            presenter.initEventTracked = savedInstanceState.getBoolean(INIT_EVENT_TRACKED)
        } else if (extras == null) {
            // Without state or extras there is no brochure id, so the activity logs and finishes;
            // returning here skips initViews, tracking and the presenter hand-off.
            Hipster.e("Activity started without state or extras. Can't show brochure without id. Intent = %s",
                    intent.toString()).send()
            finish()
            return
        } else {
            // Created from extras
            brochureId = extras.getLong("id")
            brochurePageCount = extras.getInt("pageCount", 1)

            presenter.referrer = extras.getString("referrer")
            // One-based extra to zero-based field: "page" = 3 gives 2, and a missing value gives
            // 0.
            currentBrochurePage = extras.getInt("page", 1) - 1
            // The entry page is fixed here and kept for the back transition.
            entryBrochurePage = currentBrochurePage
            val brochureSource = extras.getString("pageType", "Offers")
            presenter.brochureSource = brochureSource
            latitude = extras.getDouble("extraLatitude", 0.0)
            longitude = extras.getDouble("extraLongitude", 0.0)
            deeplinkOfferId = extras.getString("offerId")
        }

        // Runs after brochurePageCount is known, since initViews picks the preview layout from it.
        initViews()

        // Preview image and transition name are applied only on a fresh start; a restored activity
        // shows no shared element.
        if (extras != null && savedInstanceState == null) {
            setPreviewImage(extras.getString("previewUrl"), extras.getString("extraTransitionName"))
        }

        // Registers the zoom listener that reports zoom factors to the presenter.
        initTracking()

        // The presenter loads the brochure and later calls showBrochure with the page to open.
        presenter.setBrochureIdAndPage(brochureId, currentBrochurePage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OFFER_DETAILS -> {
                val offerId : String? = data?.getStringExtra("arg_offer_id")
                // -1 marks a missing page; both branches call the presenter only when the offer id
                // and page are present.
                val brochurePage : Int = data?.getIntExtra("arg_brochure_page", -1) ?: -1
                // Bit test on value 2: RESULT_OK (-1) and 3 pass (3 or 2 = 3) and count as saved,
                // while RESULT_CANCELED (0 or 2 = 2) and 1 (1 or 2 = 3) take the removed branch.
                if ((resultCode or 2) == resultCode) {
                    if (offerId != null && brochurePage != -1) presenter.onOfferSavedToShoppingList(offerId, brochurePage)
                } else {
                    if (offerId != null && brochurePage != -1) presenter.onOfferRemovedFromShoppingList(offerId, brochurePage)
                }
            }
        }
    }

    override fun onDestroy() {
        // The exit event goes out only when the activity is really leaving, not when it is
        // recreated, e.g. on rotation.
        if (isFinishing) presenter.onBrochureExit()
        super.onDestroy()
    }

    /**
     * The presenter can set the star icon and visibility before the menu exists; the cached fields
     * replay that state, and a null visibility hides the item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.offer_brochure_viewer, menu)

        favoriteMenuItemView = menu.findItem(R.id.menu_favorite)
        if (favoriteMenuItemViewDrawable != null) {
            favoriteMenuItemView?.setIcon(favoriteMenuItemViewDrawable)
        }
        favoriteMenuItemView?.isVisible = favoriteMenuItemViewVisibility ?: false

        storeLocationMenuItemView = menu.findItem(R.id.menu_store_location)
        storeLocationMenuItemView?.isVisible = storeLocationMenuItemViewVisibility ?: false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                android.R.id.home -> {
                    // Up uses the same shared-element exit as back when available; otherwise it
                    // starts the manifest parent activity without finishing this one.
                    if (hasTransitionAnimation()) {
                        animateBackTransition()
                    } else {
                        startActivity(NavUtils.getParentActivityIntent(this))
                    }
                    true
                }
                R.id.menu_favorite -> {
                    presenter.onFavoriteMenuItemClicked(this)
                    true
                }
                R.id.menu_store_location -> {
                    // Falls back to an empty publisher name while the view has no brochure.
                    val publisherName = brochureView.brochure?.publisherName ?: ""
                    StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(this, brochureId, publisherName, presenter.brochureSource)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Writes every key the restored branch of onCreate reads back; the current page comes from the
     * view, so it reflects the user's scrolling.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Save brochure state
        outState.putLong("id", brochureId)
        outState.putInt("pageCount", brochurePageCount)
        outState.putInt(BROCHURE_ENTRY_PAGE, entryBrochurePage)
        outState.putString("pageType", presenter.brochureSource)
        outState.putString("referrer", presenter.referrer)

        // Update current page
        outState.putInt(BROCHURE_CURRENT_PAGE, brochureView.firstVisiblePage)
        outState.putBoolean(INIT_EVENT_TRACKED, presenter.initEventTracked)
        outState.putDouble("extraLatitude", latitude)
        outState.putDouble("extraLongitude", longitude)
        super.onSaveInstanceState(outState)
    }

    override fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no toolbar space.
        brochureLoadProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showOnboarding() {
        // The presenter-triggered tutorial dismisses itself after 14 seconds.
        showOnBoardingAnimation(true)
    }

    /**
     * page is zero-based, the same numbering as entryBrochurePage.
     */
    override fun showBrochure(brochureViewModel: BrochureViewModel, page: Int, clippedOffers: List<OverlayOfferViewModel>, hasOffers: Boolean, showToolTipGlow: Boolean) {
        // Dynamic brochures go to their own viewer with this activity's extras copied over;
        // finishing and returning skips all view setup.
        if (brochureViewModel.type == Brochure.Type.DYNAMIC.name) {
            startActivity(Intent(this, DynamicBrochureViewerActivity::class.java).putExtras(intent))
            finish()
            return
        }
        // The real page count replaces the estimate from extras and feeds configStarIcon below.
        brochurePageCount = brochureViewModel.pages.size
        brochureView.addOnBrochurePagesLoadListener(this)
        brochureView.addOnBrochurePageChangeListener(this)

        // When the preview has already loaded, its width-to-height ratio becomes the view's aspect
        // ratio, e.g. 600x800 gives 0.75.
        brochurePreviewPageImageView.drawable?.let { drawable ->
            brochureView.aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        }
        // An A/B flag chooses between the frameless and framed similar-brochures last page.
        val provider: LastPageProvider<*> = if (apptimizeProvider.showFramelessBrochures()) {
            com.taltatia.zenrorix.sio.last_page.frameless.SimilarBrochuresLastPageProvider(brochureViewModel, applicationContext)
        } else {
            com.taltatia.zenrorix.sio.last_page.framed.SimilarBrochuresLastPageProvider(brochureViewModel, applicationContext)
        }

        // Both providers are typed by their own holders, so they are cast to the
        // RecyclerView.ViewHolder type the view's property expects.
        @Suppress("UNCHECKED_CAST")
        brochureView.lastPageProvider = provider as LastPageProvider<RecyclerView.ViewHolder>

        brochureView.brochure = brochureViewModel

        // init the callback which scrolls to the desired page and twinkles the offers on this page.
        val initCallback = BrochurePageOffsetLambda(brochureView, this, brochureViewModel, page, hasOffers, showToolTipGlow, clippedOffers)
        brochureView.initialScrollToPage(page, initCallback)

        // With offers, clicks go through OfferClickedReference and long presses store the holder
        // and save the offer; the glow overlay is added only when showToolTipGlow is set.
        if (hasOffers) {
            brochureView.addOverlayAdapter(OffersOverlayAdapter(this, brochureViewModel.pages, OfferClickedReference(presenter)) { it, holder ->
                lastLongClickedOverlayViewHolder = holder
                presenter.saveOfferToShoppingList(it.id, it.page)
            })
            if (showToolTipGlow) {
                offerGlowOverlayAdapter = OfferGlowOverlayAdapter(brochureViewModel.pages).also { brochureView.addOverlayAdapter(it) }
            }
            clippedOffersOverlayAdapter = ClippedOffersOverlayAdapter(clippedOffers).also { brochureView.addOverlayAdapter(it) }
        } else {
            // Without offers, a long press reports the page and tap coordinates to the presenter,
            // which may then call addBrochureClippingCircle.
            brochureView.addOverlayAdapter(BrochureClippingOverlayAdapter { pageNumber, tapX, tapY -> presenter.onLongBrochureClick(pageNumber, tapX, tapY) })
            // Tapping a circle removes it from the adapter, redraws its page and removes it from
            // the shopping list; the lambda can name clippingsOverlayAdapter because it runs only
            // after the assignment.
            clippingsOverlayAdapter = ClippingsOverlayAdapter(clippedOffers) { item, _ ->
                clippingsOverlayAdapter.removeClippingCircle(item)
                brochureView.refreshPage(item.page)
                presenter.removeClippingCircleFromShoppingList(item.id)
            }.also { brochureView.addOverlayAdapter(it) }
        }

        // Link overlays are added in both modes.
        brochureView.addOverlayAdapter(LinkoutsOverlayAdapter(brochureViewModel.pages, LinkoutClickedReference(presenter)))

        revealFab()
        floatingActionButton.setOnClickListener { presenter.onShoppingListButtonClicked() }
        presenter.configStarIcon(brochurePageCount, currentBrochurePage, brochureViewModel)
        // Store location becomes visible once a brochure is shown; the cached value covers a menu
        // built later.
        storeLocationMenuItemViewVisibility = true
        storeLocationMenuItemView?.isVisible = true
        trackBrochureInitialized()
        // The deeplinked offer is handled last, after all overlays are in place.
        deeplinkOfferId?.let { presenter.onOfferDeeplinked(it) }
    }

    override fun openOffer(offerId: String, brochureId: Long, pageNumber: Int, publisherName: String?) {
        // The request code routes the details screen's result to onActivityResult.
        OfferDetailsActivity.Launch.launch(offerId, brochureId, pageNumber, this, REQUEST_CODE_OFFER_DETAILS, presenter.brochureSource, presenter.referrer, latitude, longitude, publisherName)
    }

    /**
     * Opens another brochure in a new viewer without finishing this one.
     */
    override fun openBrochure(brochureId: Long, pageCount: Int, isDynamic: Boolean, sourceType: String) {
        startActivity(BrochureViewerIntentBuilder()
            .setBrochureId(brochureId)
            .setPageCount(pageCount)
            .setPageType(sourceType)
            .setDynamicBrochure(isDynamic)
            .build(this))
    }

    /**
     * Both next-button methods change the button only while the A/B flag is on.
     */
    override fun hideNextButton() {
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButton.visibility = View.GONE
        }
    }

    override fun makeNextButtonVisible() {
        if (apptimizeProvider.isBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled()) {
            nextButton.visibility = View.VISIBLE
        }
    }

    override fun openLinkout(url: String) {
        // The handler gets the url and this activity's intent.
        val linkHandler = OverlayLinkHandler(this, url)
        linkHandler.handleLink(intent)
    }

    override fun showPage(page: Int) {
        // Scrolls to a zero-based page.
        brochureView.currentPage = page
    }

    override fun showErrorLoadingBrochure() {
        StyledToast.makeText(this, 2, R.string.brochure_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Forwards page loads from BrochureView to the presenter.
     */
    override fun onPageLoaded(page: Int, quality: Quality) {
        presenter.onBrochurePageLoaded(page, quality)
    }

    /**
     * The first enabled flag wins: with the hide-on-first-page flag the button is INVISIBLE while
     * page 0 is first visible and VISIBLE otherwise; with the other flag it is only ever made
     * visible.
     */
    override fun onPageChanged(firstVisiblePage: Int, lastVisiblePage: Int) {
        when {
            apptimizeProvider.isNewBrochureViewerNextButtonHiddenOnFirstPageAndDirectToBrochureAfterOnboardingEnabled() -> nextButton.visibility = if (firstVisiblePage == 0) View.INVISIBLE else View.VISIBLE
            apptimizeProvider.isNewBrochureViewerNextButtonAndDirectToBrochureAfterOnboardingEnabled() -> if (nextButton.visibility != View.VISIBLE) nextButton.visibility = View.VISIBLE
        }
        presenter.onBrochureScrolled(firstVisiblePage, lastVisiblePage)
    }

    override fun setStarIconVisible(visible: Boolean) {
        // Cached so onCreateOptionsMenu can apply it if the menu does not exist yet.
        favoriteMenuItemViewVisibility = visible
        favoriteMenuItemView?.isVisible = visible
    }

    override fun showBrochureTitle(brochureViewModel: BrochureViewModel) {
        val actionbar = supportActionBar
        // Both title methods do nothing when there is no action bar.
        if (actionbar != null) {
            actionbar.title = brochureViewModel.publisherName
            actionbar.subtitle = brochureViewModel.validity
        }
    }

    override fun showSimilarOffersTitle() {
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setTitle(R.string.last_page_similar_offers_title)
            // Clears the validity subtitle set by showBrochureTitle.
            actionbar.subtitle = ""
        }
    }

    /**
     * Nothing happens while the view has no brochure. On a loaded page bitmap the offer is cropped
     * and animated into the shopping list; on failure the clipped marker is added without
     * animation and a long toast is shown.
     */
    override fun setOfferClipped(overlayOfferViewModel: OverlayOfferViewModel) {
        // Load the page image to animate the clipped offer into the shopping list
        brochureView.brochure?.pages?.get(overlayOfferViewModel.page)?.let { pageModel ->
            picasso.load(pageModel.normalImageUrl).into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    addClippingCircle(overlayOfferViewModel)
                    StyledToast.makeText(
                            this@BrochureActivity,
                            1,
                            R.string.shopping_list_add_custom_item_text,
                            Toast.LENGTH_LONG
                    ).show()
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    animateOfferSavedToShoppingList(overlayOfferViewModel, bitmap)
                }
            })
        }
    }

    /**
     * Removes the marker from the clipped-offers overlay used in offers mode.
     */
    override fun setOfferUnClipped(overlayOfferViewModel: OverlayOfferViewModel) {
        removeClippingCircle(overlayOfferViewModel)
    }

    /**
     * Fades the brochure in, then hidePreviewImage fades the preview out and enables touch on the
     * brochure.
     */
    override fun revealBrochure() {
        ViewCompat.animate(brochureView)
                .alpha(1.0f)
                .setDuration(animationDuration)
                .withEndAction { hidePreviewImage() }
                .start()
    }

    override fun setStarIconFilled() {
        // Cached like the visibility, so a menu built later shows the same icon.
        favoriteMenuItemViewDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_white_24px, null)
        favoriteMenuItemView?.setIcon(favoriteMenuItemViewDrawable)
    }

    override fun setStarIconBordered() {
        favoriteMenuItemViewDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_border_white_24px, null)
        favoriteMenuItemView?.setIcon(favoriteMenuItemViewDrawable)
    }

    override fun showShoppingList() {
        startActivity(Intent(this, ShoppingListMainActivity::class.java))
    }

    override fun refreshLastPage() {
        // Does nothing when no last-page provider is set.
        brochureView.lastPageProvider?.refresh()
    }

    override fun onBackPressed() {
        when {
            // Back uses the same exit path as Up when a transition is available.
            hasTransitionAnimation() -> animateBackTransition()
            else -> super.onBackPressed()
        }
    }

    /**
     * The circle is drawn before the dialog opens; save hands a name to the presenter, while
     * cancel or the negative button remove the circle again.
     */
    override fun addBrochureClippingCircle(overlayOfferViewModel: OverlayOfferViewModel) {
        clippingsOverlayAdapter.addCircle(overlayOfferViewModel)
        brochureView.refreshPage(overlayOfferViewModel.page)

        // create pop up view with its parent for centering it on the screen
        val alertDialog = Ref.ObjectRef<AlertDialog?>()
        val popUpViewParentParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.defaultHorizontalMargin)
        popUpViewParentParams.leftMargin = horizontalMargin
        popUpViewParentParams.rightMargin = horizontalMargin

        // Default name is publisher, the R.string.page text and the one-based page: publisher "P"
        // on page index 4 gives "P <page text> 5".
        val defaultOfferName = String.format("%s %s %d", overlayOfferViewModel.publisher, resources.getString(R.string.page), overlayOfferViewModel.page + 1)
        val popUpViewParent = FrameLayout(this)
        val editText = EditText(this).apply {
            setSingleLine(true)
            hint = defaultOfferName
            layoutParams = popUpViewParentParams
            // The key listener gets the field, default name, layout params, offer and the dialog
            // reference.
            setOnKeyListener(BrochureClippingCircleKeyListener(this, this@BrochureActivity, defaultOfferName, popUpViewParentParams, overlayOfferViewModel, alertDialog))
        }
        popUpViewParent.addView(editText)

        alertDialog.element = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setView(popUpViewParent)
            .setTitle(R.string.add_new_item)
            .setPositiveButton(R.string.action_save) { _, _ ->
                saveClippingCircle(editText.text.toString(), defaultOfferName, overlayOfferViewModel)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                removeClippingCircleFromView(overlayOfferViewModel)
            }
            .setOnCancelListener {
                removeClippingCircleFromView(overlayOfferViewModel)
            }
            .show()

        // Dialog width is set after show() to 85% of the screen, e.g. 1080 px gives 918 px.
        val displayWidth = resources.displayMetrics.widthPixels
        val dialogWindowWidth = (displayWidth * 0.85).toInt()
        alertDialog.element?.window?.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun showOnBoardingClippingOffer() {
        // The layout must contain this view or !! throws; it fades in and fades out on tap or
        // after 5 seconds.
        findViewById<View>(R.id.shoppingListSioOnBoarding)!!.let { shoppingListOnBoarding ->
            fadeInOutView(shoppingListOnBoarding, true)
            shoppingListOnBoarding.setOnClickListener { fadeInOutView(shoppingListOnBoarding, false) }
            Handler().postDelayed({ fadeInOutView(shoppingListOnBoarding, false) }, 5000L)
        }
    }

    override fun showReducedOnBoarding() {
        // Same pattern as the clipping onboarding, with a 4-second auto fade-out.
        findViewById<View>(R.id.tapOnBoarding)!!.let { onBoardingHand ->
            onBoardingHand.setOnClickListener(ReducedOnBoardingClickListener(this, onBoardingHand))
            fadeInOutView(onBoardingHand, true)
            Handler().postDelayed({ fadeInOutView(onBoardingHand, false) }, 4000L)
        }
    }

    /**
     * Free-clipping counterpart of removeClippingCircle, used by the dialog's cancel paths.
     */
    private fun removeClippingCircleFromView(overlayOfferViewModel: OverlayOfferViewModel) {
        clippingsOverlayAdapter.removeClippingCircle(overlayOfferViewModel)
        brochureView.refreshPage(overlayOfferViewModel.page)
    }

    /**
     * A blank entry falls back to the default name; copy keeps every other field of the offer.
     */
    fun saveClippingCircle(text: String, defaultOfferName: String, overlayOfferViewModel: OverlayOfferViewModel) {
        if (text.isEmpty()) {
            presenter.saveClippingOffer(overlayOfferViewModel.copy(name = defaultOfferName))
        } else {
            presenter.saveClippingOffer(overlayOfferViewModel.copy(name = text))
        }
    }

    /**
     * Fades to alpha 1 or 0 over the system medium animation time.
     */
    private fun fadeInOutView(view: View, fadeIn: Boolean) {
        ViewCompat.animate(view)
            .withStartAction(ShowViewRunnable(view))
            .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            .alpha(if (fadeIn) 1.0f else 0.0f)
            .withEndAction(FadeOutRunnable(fadeIn, view))
            .start()
    }

    /**
     * With enableAutoDismiss false the tutorial stays until tapped.
     */
    fun showOnBoardingAnimation(enableAutoDismiss: Boolean) {
        val viewTopTutorial = findViewById<View>(R.id.topSioTutorial)!!
        val leftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
        viewTopTutorial.visibility = View.VISIBLE
        viewTopTutorial.startAnimation(leftAnim)

        if (enableAutoDismiss) Handler().postDelayed({
            stopOnBoardingAnimation(viewTopTutorial)
        }, 14000L)

        viewTopTutorial.setOnClickListener {
            stopOnBoardingAnimation(viewTopTutorial)
        }
    }

    /**
     * Removing the glow overlay and refreshing the overlays stops the glow together with the
     * tutorial.
     */
    private fun stopOnBoardingAnimation(view: View) {
        offerGlowOverlayAdapter?.let {
            brochureView.removeOverlayAdapter(it)
            brochureView.refreshOverlays()
        }

        ViewCompat.animate(view)
            .alpha(0f)
            .withEndAction(ViewHidingRunnable(view))
            .start()
    }

    /**
     * The brochure stays disabled until hidePreviewImage enables it after the reveal.
     */
    private fun initViews() {
        brochureView.isEnabled = false

        // Created before any scrolling, since the back transition removes it from the recycler
        // view.
        fabRevealScrollListener = FabRevealScrollListener({ revealFab() }, { hideFab() }, brochureView)

        val backgroundPatternDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_tile_brochure_viewer, theme)
        brochureView.setBackgroundTileDrawable(backgroundPatternDrawable)

        val toolbar = findViewById<Toolbar>(R.id.sioBrochureViewerTopToolbar)!!

        // The layout must place the progress bar inside a Toolbar, otherwise this cast throws.
        val layoutParams = brochureLoadProgressBar.layoutParams as Toolbar.LayoutParams
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)

        if (apptimizeProvider.isSeasonalShelfEnabled()) {
            val seasonalShelfPrimary = ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())
            toolbar.background = ColorDrawable(seasonalShelfPrimary)
        }

        supportActionBar?.let { actionbar ->
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setDisplayShowHomeEnabled(true)
        }

        // A single-page brochure shows its preview unscaled; otherwise the preview wraps its width
        // and drops its right constraint.
        if (brochurePageCount == 1) {
            brochurePreviewPageImageView.setDisableScaling(true)
        } else {
            with (brochurePreviewPageImageView.layoutParams as ConstraintLayout.LayoutParams) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                rightToRight = ConstraintLayout.LayoutParams.UNSET
                brochurePreviewPageImageView.layoutParams = this
            }
        }

        nextButton.setOnClickListener {
            presenter.onNextClicked()
        }
    }

    /**
     * Builds the tracking source from intent extras and reports initialization to the presenter.
     */
    private fun trackBrochureInitialized() {
        val shelfPosition = intent.getStringExtra("shelfPosition")
        var query = intent.getStringExtra("query")

        val brochureQueryType = intent.getStringExtra("brochureQueryType")
        val brochureQueryLabel = intent.getStringExtra("brochureQueryLabel")
        if (brochureQueryType != null && brochureQueryLabel != null) {
            // Type and label are appended to the query, e.g. "q", "t" and "l" give "q_t_l".
            query += "_$brochureQueryType" + "_$brochureQueryLabel"
        }

        var campaignChannel: String? = null
        // For these links the query is replaced by the slot id, "0" when missing.
        if (intent.getBooleanExtra("IsADbcLink", false)) {
            campaignChannel = intent.getStringExtra("campaignChannel")
            query = intent.getLongExtra("slotId", 0).toString()
        }

        var source = query
        // A null or empty source falls back to the package name.
        if (source.isNullOrEmpty()) {
            source = packageName
        }

        // Throws when the intent has no extras.
        val pageType = intent.extras!!.getString("pageType", "Offers")

        // The presenter's callback passes the close action url on to basePresenter after its
        // onCreate.
        presenter.onBrochureInitialized(latitude, longitude, source!!, pageType!!, campaignChannel, shelfPosition) { brochureCloseActionUrl ->
            basePresenter.onCreate(this)
            basePresenter.onBrochureActionUrl(brochureCloseActionUrl)
        }
    }

    /**
     * Reveal and hide animate only the FAB's scale, never its visibility.
     */
    private fun revealFab() {
        floatingActionButton.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }

    private fun hideFab() {
        floatingActionButton.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }

    /**
     * Crops the offer from the page and scales it to the view height: a 1000x1400 page with offer
     * 0.1, 0.2, 0.3, 0.1 crops 300x140 at 100,280, and a 700 px view scales it by 0.5 to 150x70.
     * The work runs on the io scheduler, the result goes to OfferSavedToShoppingListAction on the
     * ui scheduler, and the subscription is not kept.
     */
    @SuppressLint("checkResult")
    private fun animateOfferSavedToShoppingList(offer: OverlayOfferViewModel, pageBitmap: Bitmap) {
        Single.fromCallable {
            // Crop the offer out of the page bitmap, scaled to the height of the brochure view.
            val scalingFactor = brochureView.height.toFloat() / pageBitmap.height.toFloat()
            val offerLeft = pageBitmap.width * offer.x
            val offerTop = pageBitmap.height * offer.y
            val offerWidth = pageBitmap.width * offer.width
            val offerHeight = pageBitmap.height * offer.height

            val matrix = Matrix().apply { postScale(scalingFactor, scalingFactor) }

            Bitmap.createBitmap(pageBitmap, offerLeft.toInt(), offerTop.toInt(), offerWidth.toInt(), offerHeight.toInt(), matrix, true)
        }.subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(OfferSavedToShoppingListAction(this, offer))
    }

    /**
     * Offers-mode marker, also used when the page bitmap fails to load.
     */
    fun addClippingCircle(overlayOfferViewModel: OverlayOfferViewModel) {
        clippedOffersOverlayAdapter.addOffer(overlayOfferViewModel)
        brochureView.refreshPage(overlayOfferViewModel.page)
    }

    private fun removeClippingCircle(overlayOfferViewModel: OverlayOfferViewModel) {
        clippedOffersOverlayAdapter.removeOffer(overlayOfferViewModel)
        brochureView.refreshPage(overlayOfferViewModel.page, true)
    }

    private fun initTracking() {
        // Every zoom change of the view is reported to the presenter.
        brochureView.addOnZoomListener(object : BrochureView.OnZoomListener {
            override fun onZoom(zoomFactor: Float) {
                presenter.onBrochureZoomed(zoomFactor)
            }
        })
    }

    /**
     * After fading out, alpha is reset to 1 so a later back transition starts from a known state,
     * and the brochure becomes touchable.
     */
    private fun hidePreviewImage() {
        ViewCompat.animate(brochurePreviewPageImageView)
                .alpha(0.0f)
                .setDuration(animationDuration)
                .withEndAction {
                    brochurePreviewPageImageView.visibility = View.GONE
                    brochurePreviewPageImageView.alpha = 1.0f
                    brochureView.isEnabled = true
                }
                .start()
    }

    /**
     * Slides the preview to offsetX, then tells the presenter the entry page is in place.
     */
    fun animatePreviewImageOffsetXAndReveal(offsetX: Int) {
        ViewCompat.animate(brochurePreviewPageImageView)
                .x(offsetX.toFloat())
                .setDuration(animationDuration)
                .withEndAction {
                    presenter.onBrochureEntryPageInitialized()
                }
                .start()
    }

    /**
     * The preview gets the transition name so the shared-element animation can target it.
     */
    private fun setPreviewImage(previewImageUrl: String?, transitionName: String?) {
        if (previewImageUrl != null) {
            brochurePreviewPageImageView.visibility = View.VISIBLE
            ViewCompat.setTransitionName(brochurePreviewPageImageView, transitionName)
            picasso.load(previewImageUrl).into(brochurePreviewPageImageView)
        } else {
            // Without a preview image the entry page counts as loaded in preview quality.
            presenter.onBrochurePageLoaded(entryBrochurePage, Quality.PREVIEW)
        }
    }

    /**
     * Only a fresh start with a transition name gets the animated exit.
     */
    private fun hasTransitionAnimation(): Boolean {
        return intent.getStringExtra("extraTransitionName") != null && !createdFromSavedInstance
    }

    /**
     * Falls back to a plain finish when the entry page is far away: entry 2 with pages 9 to 10
     * visible gives min(7, 8) = 7, above the limit of 5.
     */
    private fun animateBackTransition() {
        val firstVisible = brochureView.firstVisiblePage
        val lastVisible = brochureView.lastVisiblePage
        val distance = Math.min(Math.abs(firstVisible - entryBrochurePage), Math.abs(lastVisible - entryBrochurePage))
        if (distance > MAX_PAGES_TO_SCROLL_FOR_EXIT_TRANSITION) {
            finish()
            return
        }
        // A zoomed view is first reset to 1x; the one-shot listener then removes itself and
        // restarts this method.
        if (brochureView.zoomFactor > 1f) {
            brochureView.addOnZoomListener(object : BrochureView.OnZoomListener {
                override fun onZoom(zoomFactor: Float) {
                    if (zoomFactor == 1f) {
                        brochureView.removeOnZoomListener(this)
                        animateBackTransition()
                    }
                }
            })
            brochureView.zoomTo(1f)
            return
        }

        // Disabling the FAB makes the hide run only once even if the method is re-entered.
        if (floatingActionButton.isEnabled) {
            floatingActionButton.isEnabled = false
            hideFab()
        }
        brochureView.recyclerView.removeOnScrollListener(fabRevealScrollListener)

        // No scrolling is needed when the preview is still visible or the entry page is first and
        // flush at x = 0.
        if (brochurePreviewPageImageView.visibility == View.VISIBLE ||
                (brochureView.firstVisibleItemPosition == entryBrochurePage
                        && brochureView.recyclerView.layoutManager.findViewByPosition(entryBrochurePage)?.x == 0f)) {
            // Entry page is already in place, no scrolling needed
            fadeInShareElementAndNavigateBack()
            return
        }

        // Registered before the scroll starts so the idle state after it is caught; the listener
        // removes itself once used.
        brochureView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fadeInShareElementAndNavigateBack()
                    brochureView.recyclerView.removeOnScrollListener(this)
                }
            }
        })

        brochureView.currentPage = entryBrochurePage
    }

    /**
     * The preview becomes visible at alpha 0 and fades to 1 before finishAfterTransition, so the
     * exit animates from it.
     */
    private fun fadeInShareElementAndNavigateBack() {
        brochurePreviewPageImageView.visibility = View.VISIBLE
        ViewCompat.animate(brochurePreviewPageImageView)
                .withStartAction {
                    brochurePreviewPageImageView.alpha = 0f
                    brochurePreviewPageImageView.visibility = View.VISIBLE
                }
                .alpha(1f)
                .setDuration(animationDuration)
                .withEndAction {
                    ActivityCompat.finishAfterTransition(this)
                }
                .start()
    }

    override fun onResume() {
        // Start timing is recorded before super runs, as in onCreate and onStart.
        AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
        super.onStart()
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val REQUEST_CODE_OFFER_DETAILS = 1000
        /**
         * Largest page distance that still scrolls back for the animated exit.
         */
        private const val MAX_PAGES_TO_SCROLL_FOR_EXIT_TRANSITION = 5
        /**
         * Bundle keys shared by onSaveInstanceState and the restored branch of onCreate.
         */
        private const val BROCHURE_CURRENT_PAGE = "brochureCurrentPage"
        private const val BROCHURE_ENTRY_PAGE = "brochureEntryPage"
        private const val INIT_EVENT_TRACKED = "initEventTracked"
    }
}
