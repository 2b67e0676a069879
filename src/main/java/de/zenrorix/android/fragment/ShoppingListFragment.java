/*
 * Shows the user's shopping list and lets them add, rename, reorder, delete and open items. An
 * empty-list screen replaces it until the user has ever added an item. A loader delivers the
 * items, and each load builds a fresh adapter, so mAdapter stays null until the first load
 * finishes. A header card holds a text field for new items and a single edit button. The button
 * adds typed text, or enters or leaves edit mode, depending on mIsTypingNewItem and the adapter's
 * edit flag. Changes are written through the ShoppingListManager singleton as they happen.
 */
package de.zenrorix.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import de.zenrorix.android.HomeActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.adapter.ShoppingListAdapter;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.loader.ShoppingListLoader;
import de.zenrorix.android.manager.ShoppingListManager;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.views.DismissEditText;
import de.zenrorix.android.views.DynamicListView;

import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's action listener, the list view's rearrangement listener and the loader
 * callback for its own list.
 */
public class ShoppingListFragment extends Fragment implements ShoppingListAdapter.ShoppingListActionListener, DynamicListView.RearrangeListListener, LoaderManager.LoaderCallbacks<List<ShoppingListItem>> {

    private static final String TAG = "ShoppingListFragment";

    /**
     * Either of these two result codes from a launched activity makes onActivityResult reload the
     * list.
     */
    public static final int RESULT_SHOPPINGLIST_MODIFIED = 170983;
    public static final int RESULT_MODIFIED_AND_SURVEY = 170984;

    private DynamicListView mListView;

    // Header views
    private TextView mItemCountTextView;
    private View mNewItemCard;
    private DismissEditText mNewItemEditText;
    /**
     * Set by any change to the new-item text. Cleared by Done on an empty field, by dismissing the
     * keyboard from the field, or by the edit button. While set, the edit button adds the text
     * instead of toggling edit mode.
     */
    private boolean mIsTypingNewItem;
    private View mEditButton;

    // Adapter
    private ShoppingListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_shoppinglist, container, false);

        // Any touch on the background or the list hides the keyboard; the listener returns false
        // so the touch is still handled normally.
        layout.setOnTouchListener(mDismissTouchListener);

        // Listview
        mListView = (DynamicListView) layout.findViewById(R.id.listview);
        mListView.setOnTouchListener(mDismissTouchListener);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean eventConsumed = false;
                // A long press only enters edit mode; once already editing it returns false so the
                // press is not consumed.
                if (!mAdapter.isEditMode()) {
                    startEditMode();
                    eventConsumed = true;
                }
                return eventConsumed;
            }
        });

        // Header
        mItemCountTextView = (TextView) layout.findViewById(R.id.shoppingListItemCount);
        mNewItemCard = layout.findViewById(R.id.card);
        mNewItemEditText = (DismissEditText) layout.findViewById(R.id.shoppingListNewItem);
        mNewItemEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean eventConsumed = false;
                // Done with text adds the item but keeps the keyboard open, so several items can
                // be entered in a row; Done on an empty field ends typing and edit mode instead.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        && ((DismissEditText) v).isTextNotEmpty()) {
                    addCustomShoppingList(((DismissEditText) v).getTrimmedText(), false);
                    eventConsumed = true;
                } else {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        mIsTypingNewItem = false;
                        finishEditMode();
                        dismissKeyboard();
                    }

                }
                return eventConsumed;
            }
        });

        mNewItemEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires on every change, including the clear() in addCustomShoppingList, so the
                // typing state and confirm icon are set again after each add.
                startTypingCustomShoppingList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNewItemEditText.setOnDismissKeyboardListener(new DismissEditText.OnDismissKeyboardListener() {

            @Override
            public void onDismiss() {
                // Only resets the icon when typing was in progress, so closing the keyboard in
                // edit mode keeps the confirm icon.
                if (mIsTypingNewItem) {
                    mIsTypingNewItem = false;
                    setEditButtonIconEdit();
                }
            }
        });

        mEditButton = layout.findViewById(R.id.shoppingListEditButton);
        mEditButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While typing, the button adds any non-empty text and ends typing; otherwise it
                // toggles edit mode, and does nothing before the first load has created the
                // adapter.
                if (mIsTypingNewItem) {
                    if (mNewItemEditText.isTextNotEmpty()) {
                        addCustomShoppingList(mNewItemEditText.getTrimmedText(), true);
                    }
                    finishTypingCustomShoppingList();
                } else {
                    if (mAdapter != null && mAdapter.isEditMode()) {
                        finishEditMode();
                    } else if (mAdapter != null && !mAdapter.isEditMode()) {
                        startEditMode();
                    }
                }
            }
        });

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expired items are updated before the loader reads the list.
        ShoppingListManager.getInstance(getActivity()).updateExpiredItems();

        // First use: the whole content frame is replaced by the empty-list fragment and no loader
        // is started.
        if (!Settings.getInstance(getActivity()).hasAddedShoppingList(getActivity())) {
            try {
                getFragmentManager().beginTransaction().replace(R.id.homeContentFrame, GenericEmptyFragment.newShoppinglistEmptyFragmentInstance(), "tag_emptylist").commit();
            } catch (IllegalStateException e) {
                // commit() throws IllegalStateException once the activity state has been saved, so
                // the same transaction is retried allowing state loss.
                getFragmentManager().beginTransaction().replace(R.id.homeContentFrame, GenericEmptyFragment.newShoppinglistEmptyFragmentInstance(), "tag_emptylist").commitAllowingStateLoss();
            }
        } else {
            // The loader id is the menu entry's index, and restartLoader uses the same id, so a
            // restart replaces this loader rather than adding one.
            getLoaderManager().initLoader(HomeActivity.indexOfMenuEntry(getActivity(), "shoppinglist"), null, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_SHOPPINGLIST_MODIFIED || resultCode == ShoppingListFragment.RESULT_MODIFIED_AND_SURVEY) {
            // Force Reloading of the ShoppingListFragment by calling restartLoader()
            getLoaderManager().restartLoader(HomeActivity.indexOfMenuEntry(getActivity(), "shoppinglist"), null, this);
        }
    }

    @Override
    public Loader<List<ShoppingListItem>> onCreateLoader(int id, Bundle args) {
        return new ShoppingListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<ShoppingListItem>> loader, List<ShoppingListItem> data) {
        // A null result leaves the previous adapter and views untouched. Otherwise the same list
        // object goes to both the adapter and the list view.
        if (data != null) {

            updateItemCountTextView(data.size());

            mAdapter = new ShoppingListAdapter(getActivity(), data, this);
            mListView.setListData(data);
            mListView.setAdapter(mAdapter);
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    ShoppingListItem item = (ShoppingListItem) parent.getAdapter().getItem(position);

                    // Only items tied to a brochure (id above 0) open the viewer at the item's
                    // page; plain custom items ignore the click.
                    if (item.getBrochureId() > 0) {
                        BrochureHelper.initViewer(item.getBrochureId(), "Memo")
                                .setPreviewUrl(item.getPagePreviewImageUrl())
                                .setPage(item.getPageNumber())
                                .setShoppingListId(item.getId())
                                .view(getActivity());
                    }
                }
            });
            // Runs after the adapter is set because the icon depends on the adapter's item count.
            setEditButtonIconEdit();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ShoppingListItem>> loader) {
        Log.e("ShoppingListFragment", "Loader Reset");
    }

    /*
     * ShoppingListActionListener methods
     */

    /**
     * Deletes the selected item from the shopping list
     */
    @Override
    public void onDeleteItem(ShoppingListItem item) {
        // The count is taken from the adapter before the manager deletes the row; when it reaches
        // 0, edit mode ends.
        int count = mAdapter.getCount();
        updateItemCountTextView(count);
        ShoppingListManager.getInstance(getActivity()).delete(getActivity(), item);

        if (count == 0) {
            finishEditMode();
        }
    }

    /**
     * Stores the new titles of all modified items, keyed by item id
     */
    @Override
    public void onUpdateItemTitle(Map<Long, String> modifiedTitles) {
        for (Map.Entry<Long, String> titleChanged : modifiedTitles.entrySet()) {
            // Each map key is narrowed with intValue() for the manager call, and one update is
            // issued per modified title.
            ShoppingListManager.getInstance(getActivity()).updateTitleForId(getActivity(), titleChanged.getKey().intValue(), titleChanged.getValue());
        }
    }

    /**
     * Starts dragging the item
     * @param pos
     *        Position of the item
     */
    @Override
    public void onStartDragingItem(int pos) {
        mListView.startDrag(pos);
        // The listener is set on each drag start so the final position reaches onItemRearranged.
        mListView.setRearrangementListener(this);
    }

    @Override
    public void forwardMotionEvent(MotionEvent ev) {
        // Forward motion event to the ListView, ignoring index errors
        try {
            // Touches from adapter rows are passed to the list so it can track the drag; index
            // errors thrown by it are swallowed.
            mListView.onTouchEvent(ev);
        } catch (IndexOutOfBoundsException ex) {
        }
    }

    @Override
    public void onItemRearranged(long itemId, int newPos) {
        ShoppingListManager.getInstance(getActivity()).updatePositionForId((int) itemId, newPos);
    }

    /** Sets the ShoppingListAdapter resources to edit mode **/
    private void startEditMode() {
        dismissKeyboard();

        // set adjustPan
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setEditButtonIconConfirm();
        // The new-item card is hidden during editing and expanded again in finishEditMode.
        collapseCard(mNewItemCard);
        mAdapter.setEditMode(true);
        mAdapter.notifyDataSetChanged();
    }

    /** Sets the ShoppingListAdapter resources from edit mode to normal mode **/
    public void finishEditMode() {
        
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setEditButtonIconEdit();
        expandCard(mNewItemCard);
        mNewItemEditText.clearFocus();
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChangedAndClear();
    }

    /** Sets button icon to confirm icon (check mark) **/
    private void startTypingCustomShoppingList() {
        mIsTypingNewItem = true;
        setEditButtonIconConfirm();
    }

    /** Sets button icon to edit icon **/
    private void finishTypingCustomShoppingList() {
        mIsTypingNewItem = false;
        setEditButtonIconEdit();
        dismissKeyboard();
    }

    /**
     * The count is both the plural selector and the format argument, e.g. 1 picks the singular
     * text with "1".
     */
    private void updateItemCountTextView(int count) {
        mItemCountTextView.setText(getResources().getQuantityString(R.plurals.item_count, count, count));
    }

    private void addCustomShoppingList(String title, boolean dismissKeyboard) {
        // Before the first load there is no adapter, so the input is ignored and the typed text
        // stays in the field.
        if (mAdapter == null) {
            return;
        }
        mNewItemEditText.getText().clear();
        ShoppingListItem customItem = new ShoppingListItem();
        customItem.setTitle(title);
        // The new item goes at the end: with 3 items it gets list position 3.
        customItem.setListPosition(mAdapter.getCount());
        // The id from the insert is set on the item before it reaches the adapter, so later title
        // and position updates can use it.
        long createdId = ShoppingListManager.getInstance(getActivity()).insert(getActivity(), customItem, true);
        customItem.setId(createdId);
        mAdapter.add(customItem);
        mListView.smoothScrollToPosition(mAdapter.getCount());

        updateItemCountTextView(mAdapter.getCount());
        if (dismissKeyboard) {
            dismissKeyboard();
        }
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mNewItemEditText.getWindowToken(), 0);
    }

    private void setEditButtonIconConfirm() {
        // The layout may supply either a Button or an ImageButton; anything not a Button is cast
        // to ImageButton.
        if (mEditButton instanceof Button) {
            ((Button) mEditButton).setText(R.string.generic_done);
            ((Button) mEditButton).setTextColor(getResources().getColorStateList(R.drawable.color_toggle_button));
        } else {
            ((ImageButton) mEditButton).setImageResource(R.drawable.ic_shoppinglist_check);
        }
    }

    private void setEditButtonIconEdit() {
        // The enabled look is shown only when the list has items; with no adapter or 0 items the
        // disabled colour or icon is used, though clicks are still handled.
        if (mAdapter != null && mAdapter.getCount() != 0) {
            if (mEditButton instanceof Button) {
                ((Button) mEditButton).setText(R.string.generic_edit);
                ((Button) mEditButton).setTextColor(getResources().getColorStateList(R.drawable.color_toggle_button));
            } else {
                ((ImageButton) mEditButton).setImageResource(R.drawable.ic_shoppinglist_edit);
            }
        } else {
            if (mEditButton instanceof Button) {
                ((Button) mEditButton).setText(R.string.generic_edit);
                ((Button) mEditButton).setTextColor(getResources().getColor(R.color.mirror));
            } else {
                ((ImageButton) mEditButton).setImageResource(R.drawable.ic_shoppinglist_disabled);
            }
        }
    }

    public boolean isEditMode() {
        return mAdapter != null && mAdapter.isEditMode();
    }

    private void expandCard(final View v) {
        // The card starts at height 0, made visible, and grows linearly to the dimension. With a
        // 48 px target, interpolatedTime 0.5 gives 24 px, and time 1 sets exactly 48 to avoid
        // rounding loss.
        final int targtetHeight = (int) getResources().getDimension(R.dimen.listViewElementHeight);
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? targtetHeight
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Both card animations run for 100 ms.
        a.setDuration((int) (100));
        v.startAnimation(a);
    }

    // Collapses a view
    private void collapseCard(final View v) {
        // Shrinks from the fixed dimension height rather than the view's current height. With 48
        // px, time 0.25 gives 48 - 12 = 36 px. At time 1 the view becomes GONE instead of being
        // set to 0.
        final int initialHeight = (int) getResources().getDimension(R.dimen.listViewElementHeight);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(100);
        v.startAnimation(a);
    }

    /**
     * Touchlistener that hides the keyboard when touched
     */
    private View.OnTouchListener mDismissTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
            dismissKeyboard();
            return false;
        }

    };
}
