/*
 * Shows the detail screen for one loyalty card: its brand image and colour, a barcode or QR image
 * of the card content, and buttons that lead to brochures and offers. The fragment is the View
 * side of an injected presenter. onViewCreated passes the presenter either a stored card id or a
 * card number plus program id taken from the arguments, and the presenter calls back into
 * setImageUrl, setBrandColor, generateCodeImage and the show methods. An optional host
 * implementing ContainerActions clears the title and opens the offers screen. Barcode drawing is
 * delayed through a handler and cancelled in onDestroyView before the views are unbound.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.search.SearchActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;

public class MyCardFragment extends Fragment implements MyCardDetailContract.View {

    public static final String TAG = "MY_CARD_FRAGMENT";

    /**
     * Both injected fields stay null until the inject call in onCreate, so nothing may use them
     * earlier.
     */
    @Inject MyCardDetailContract.Presenter presenter;
    @Inject Picasso picasso;

    /**
     * Bound views are set only between onCreateView and onDestroyView; unbind sets them back to
     * null, which is why the later callbacks check them for null.
     */
    @BindView(R.id.brandImage) ImageView brandImage;
    @BindView(R.id.loyaltyProgramHeader) View brandImageContainer;
    @BindView(android.R.id.progress) ProgressBar progressBar;
    @BindView(R.id.code) ImageView code;
    @BindView(R.id.placeHolderText) TextView placeHolderText;
    @BindView(R.id.showCardBrochures) Button showBrochuresButton;
    @BindView(R.id.showOffers) Button showOffersButton;

    private Unbinder unbinder;

    /**
     * Stays null when the attaching context does not implement ContainerActions.
     */
    private ContainerActions containerActions;
    /**
     * The handler is created on the first generateCodeImage call, and barcodeRunnable holds the
     * single pending encode; onDestroyView resets both.
     */
    private Handler handler;
    private Runnable barcodeRunnable;

    /**
     * The id key is checked first in onViewCreated, so it wins if a bundle ever holds both forms.
     */
    private static final String MY_CARD_VIEW_MODEL_ID_KEY = "MY_CARD_VIEW_MODEL_ID";
    private static final String MY_LOYALTY_CARD_NUMBER = "MY_CARD_VIEW_LOYALTY_CARD_NUMBER";
    private static final String MY_LOYALTY_PROGRAM_ID = "MY_CARD_VIEW_LOYALTY_PROGRAM_ID";

    public static MyCardFragment newInstance(String myCardId) {
        MyCardFragment fragment = new MyCardFragment();

        Bundle arguments = new Bundle();
        arguments.putString(MY_CARD_VIEW_MODEL_ID_KEY, myCardId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both values are stored separately and reach the presenter's three-argument onViewCreated
     * only when both keys are present.
     */
    public static MyCardFragment newInstance(String loyaltyCardNumber, String loyaltyProgramId) {
        MyCardFragment myCardFragment = new MyCardFragment();

        Bundle arguments = new Bundle();
        arguments.putString(MY_LOYALTY_CARD_NUMBER, loyaltyCardNumber);
        arguments.putString(MY_LOYALTY_PROGRAM_ID, loyaltyProgramId);
        myCardFragment.setArguments(arguments);
        return myCardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here, after attach, means getActivity() is available and the fields are set
        // before onCreateView and onViewCreated run.
        AppDependencyInjection.getComponent(getActivity()).inject(MyCardFragment.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (containerActions != null) {
            // Runs on every resume, so the title is cleared again after returning from another
            // screen.
            containerActions.clearTitleText();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are null if the fragment was built without newInstance, and then the presenter
        // is never started.
        final Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey(MY_CARD_VIEW_MODEL_ID_KEY)) {
                presenter.onViewCreated(MyCardFragment.this, arguments.getString(MY_CARD_VIEW_MODEL_ID_KEY));
            } else if (arguments.containsKey(MY_LOYALTY_CARD_NUMBER) && arguments.containsKey(MY_LOYALTY_PROGRAM_ID)) {
                presenter.onViewCreated(MyCardFragment.this, arguments.getString(MY_LOYALTY_CARD_NUMBER), arguments.getString(MY_LOYALTY_PROGRAM_ID));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending encode so it does not run after the view is gone; the runnable also
        // checks its views for null.
        if(handler != null && barcodeRunnable != null){
            handler.removeCallbacks(barcodeRunnable);
            handler = null;
            barcodeRunnable = null;
        }
        unbinder.unbind();
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // fit() waits until brandImage has been measured, then centerInside scales the image down
        // to fit those bounds while keeping its aspect ratio.
        RequestCreator creator = picasso.load(imageUrl)
                .fit()
                .centerInside();

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_card_icon, null);
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the grey filter does not tint other
            // uses of ic_card_icon.
            drawable.mutate().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
            creator.placeholder(drawable);
        }

        creator.into(brandImage);
    }

    @Override
    public void setBrandColor(String brandColor) {
        View rootView = getView();
        if (rootView != null) {
            // parseColor throws IllegalArgumentException for a string it cannot read. The test
            // needs an exact match including alpha: "#FFFFFF" equals Color.WHITE, but "#FEFFFF"
            // does not. For a white brand the header is left as it is, and the separator and both
            // buttons are greyed instead.
            if (Color.parseColor(brandColor) == Color.WHITE) {
                View view = ButterKnife.findById(rootView, R.id.loyaltyProgramSeparator);

                view.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                int dustyGray = ResourcesCompat.getColor(getResources(), R.color.dusty_gray, null);

                showOffersButton.getBackground().setColorFilter(dustyGray, PorterDuff.Mode.MULTIPLY);
                showBrochuresButton.getBackground().setColorFilter(dustyGray, PorterDuff.Mode.MULTIPLY);
            } else {
                // MULTIPLY multiplies each channel of the background by the brand colour, so where
                // the header background is white the result is the brand colour itself, for
                // example white × #336699 gives #336699.
                brandImageContainer.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(brandColor), PorterDuff.Mode.MULTIPLY));
            }
        }
    }

    @Override
    public void hideProgress() {
        // The bar is null after unbind if the presenter reports late.
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        final FragmentActivity activity = getActivity();
        // The toast is skipped while the fragment is detached.
        if (activity != null) {
            StyledToast.makeText(activity, 2, message, 1).show();
        }
    }

    @Override
    public void generateCodeImage(final String content, final BarcodeFormat barcodeFormat, final int imgWidth, final int imgHeight) {
        final FragmentActivity activity = getActivity();
        // Does nothing when the fragment is detached or its views are already unbound.
        if(activity != null && code != null){
            final RelativeLayout.LayoutParams codeLayoutParams = (RelativeLayout.LayoutParams) code.getLayoutParams();
            // The layout params object is changed in place, so the requested pixel size becomes
            // the ImageView's size.
            codeLayoutParams.width = imgWidth;
            codeLayoutParams.height = imgHeight;

            if (barcodeFormat != BarcodeFormat.QR_CODE) {
                // Barcodes other than QR codes get extra top padding
                code.setPadding(
                        code.getPaddingLeft(),
                        getResources().getDimensionPixelSize(R.dimen.loyalty_card_bar_code_top_margin),
                        code.getPaddingRight(),
                        code.getPaddingBottom()
                );
            }
            // There is one handler per view. A still-pending encode is removed and the previous
            // runnable dropped first, so at most one is queued and it encodes this call's values.
            // The handler runs on the calling thread's looper.
            if(handler == null){
                // Looper.myLooper() is null on a thread without a looper, and the Handler
                // constructor then throws, so callers must use a looper thread; the runnable
                // touches views, so that is normally the main thread.
                handler = new Handler(Looper.myLooper());
            } else if(barcodeRunnable != null){
                handler.removeCallbacks(barcodeRunnable);
                barcodeRunnable = null;
            }
            // Repeated calls within the 150 ms delay collapse into the last one: calls at 0 ms and
            // 100 ms remove the first encode, and only the second runs, at 250 ms.
            handler.postDelayed(getBarcodeRunnable(content, barcodeFormat, imgWidth, imgHeight), 150);
        }
    }

    @Override
    public void showCardBrochures(String query) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // REORDER_TO_FRONT brings a SearchActivity already in the task to the front instead of
        // starting another one; ACTION_SEARCH with the QUERY extra is the platform's search intent
        // form.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        startActivity(intent);
    }

    @Override
    public void showBrochuresLink() {
        showBrochuresButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffersLink() {
        showOffersButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOffers(MyCardViewModel myCardViewModel) {
        // Navigation to offers is left to the host activity.
        containerActions.openOffersScreen(myCardViewModel);
    }

    /**
     * Click handlers only forward to the presenter; the view binding wraps them in a debouncing
     * listener.
     */
    @OnClick(R.id.showCardBrochures)
    void showCardBrochures() {
        presenter.onShowBrochuresClicked();
    }

    @OnClick(R.id.showOffers)
    void showOffers() {
        presenter.onShowOffersClicked();
    }

    /**
     * Built for the values of one call; generateCodeImage drops it before the next call, and
     * onDestroyView clears it together with the handler.
     */
    private Runnable getBarcodeRunnable(final String content, final BarcodeFormat barcodeFormat, final int imgWidth, final int imgHeight) {
        // generateCodeImage clears the field before calling, so in that path a new runnable is
        // always built with the new values.
        if(barcodeRunnable == null){
            barcodeRunnable = () -> {
                // The raw content is also shown as text next to the code image.
                if (placeHolderText != null) {
                    placeHolderText.setText(content);
                }

                if (code != null) {
                    // Encoding runs on the handler's thread when the delay expires; a null result
                    // leaves the previous image in place.
                    Bitmap bitmap = encodeAsBitmap(content, barcodeFormat, imgWidth, imgHeight);
                    if (bitmap != null) {
                        code.setImageBitmap(bitmap);
                    }
                }
            };
        }

        return barcodeRunnable;
    }

    /**
     * Encodes the contents pixel by pixel into an ARGB_8888 bitmap.
     * @param contents
     * @param format
     * @param width
     * @param height
     * @return the bitmap, or null if contents are null or encoding fails
     */
    private Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) {
        if (contents == null) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // The UTF-8 hint lets non-ASCII content encode in the formats that honour a character
            // set.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix result = writer.encode(contents, format, width, height, hints);
            // Width and height are read back from the matrix because the writer can return a size
            // different from the requested one.
            int w = result.getWidth();
            int h = result.getHeight();
            // The pixel array is row-major, index y*w+x: for w=300 and h=100 it holds 30000 ints,
            // and pixel (5,2) is at index 605.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // A stride of w matches the row-major layout of the pixel array.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            Hipster.e(e).send();
            return null;
        }
    }

    /**
     * The host activity implements this interface; onAttach picks it up only through an instanceof
     * check.
     */
    interface ContainerActions {
        void clearTitleText();

        void openOffersScreen(MyCardViewModel myCardViewModel);
    }
}
