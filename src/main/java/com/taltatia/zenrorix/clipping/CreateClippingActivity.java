package com.taltatia.zenrorix.clipping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltatia.common.log.Hipster;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates a clipping of a brochure page: shows the page the user long-pressed and saves the
 * clipping to the shopping list under the item name the user enters (an existing item of that
 * name gets the clipping added).
 */
public class CreateClippingActivity extends BaseFragmentActivity {

    static final String EXTRA_CLIPPING = "clipping";
    static final String EXTRA_PAGE_PREVIEW_URL = "pagePreviewUrl";
    static final String EXTRA_BROCHURE_CLICK_UUID = "brochureClickUuid";

    @Inject
    Picasso picasso;

    @Inject
    ShoppingListRepository shoppingListManager;

    private Clipping clipping;
    private EditText clippingName;
    private Button saveButton;
    private Subscription saveSubscription;

    public static Intent newIntent(Context context, Clipping clipping, String pagePreviewUrl, String brochureClickUuid) {
        return new Intent(context, CreateClippingActivity.class)
                .putExtra(EXTRA_CLIPPING, clipping)
                .putExtra(EXTRA_PAGE_PREVIEW_URL, pagePreviewUrl)
                .putExtra(EXTRA_BROCHURE_CLICK_UUID, brochureClickUuid);
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_clipping);
        initToolBar();
        setTitle(R.string.create_clipping_title);

        Intent intent = getIntent();
        clipping = intent.getParcelableExtra(EXTRA_CLIPPING);
        // Nothing can be saved without the clipping.
        if (clipping == null) {
            Hipster.e("CreateClippingActivity started without a clipping").send();
            finish();
            return;
        }

        ImageView pageImage = (ImageView) findViewById(R.id.clippingPageImage);
        String pagePreviewUrl = intent.getStringExtra(EXTRA_PAGE_PREVIEW_URL);
        if (!TextUtils.isEmpty(pagePreviewUrl)) {
            picasso.load(pagePreviewUrl).fit().centerInside().into(pageImage);
        }

        clippingName = (EditText) findViewById(R.id.clippingName);
        saveButton = (Button) findViewById(R.id.saveClipping);
        saveButton.setOnClickListener(v -> saveClipping());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (saveSubscription != null) {
            saveSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void saveClipping() {
        final String name = clippingName.getText().toString().trim();
        if (name.isEmpty()) {
            clippingName.setError(getString(R.string.create_clipping_name_required));
            return;
        }
        saveButton.setEnabled(false);
        // The shopping list is a database: it is written off the main thread.
        saveSubscription = Observable.fromCallable(() -> {
                    shoppingListManager.addClipping(name, clipping);
                    return shoppingListManager.findShoppingListItem(name);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClippingSaved, throwable -> {
                    Hipster.e(throwable, "Saving the clipping failed").send();
                    saveButton.setEnabled(true);
                    Toast.makeText(this, R.string.create_clipping_error, Toast.LENGTH_SHORT).show();
                });
    }

    private void onClippingSaved(ShoppingListItem item) {
        Toast.makeText(this, getString(R.string.create_clipping_saved, item != null ? item.getTitle() : ""), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
