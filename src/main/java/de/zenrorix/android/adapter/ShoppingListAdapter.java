/*
 * Lists shopping list items in two modes. Outside edit mode, a row shows the title and the
 * retailer logo or a placeholder. In edit mode, it shows an editable title, a drag handle and a
 * delete icon. Typed titles are held in mTemporaryTitles by item ID through EditTextWatcher until
 * setEditMode writes them into the items and reports them to the listener. The drag handle
 * forwards touches to the listener so the hosting list can drag rows, and deleting collapses a row
 * with an animation before removing the item and telling the listener.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.models.ShoppingListItem;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingListAdapter extends BaseAdapter {

    private static final String TAG = ShoppingListAdapter.class.getSimpleName();
    /**
     * Returned by getItemId for an out-of-range position and by getPositionForId when no item has
     * the ID.
     */
    final int INVALID_ID = -1;


    public static interface ShoppingListActionListener {
        public void onUpdateItemTitle(Map<Long, String> newTitles);
        public void onDeleteItem(ShoppingListItem item);
        /**
         * Receives the drag handle's touch events, with DOWN events shifted by the row's top, so
         * the hosting list can track the drag.
         */
        public void forwardMotionEvent(MotionEvent event);
        public void onStartDragingItem(int pos);
    }


    private List<ShoppingListItem> mItems;
    private Context mContext;
    private ImageListDownloader mDownloader;
    private ShoppingListActionListener mListener;
    private boolean mEditMode;

    /**
     * Edited titles not yet committed, keyed by item ID. The map is shared with every
     * EditTextWatcher, so typed text survives when a row view is recycled or rebound.
     */
    Map<Long, String> mTemporaryTitles;

    public ShoppingListAdapter(Context context, List<ShoppingListItem> items, ShoppingListActionListener listener) {
        mContext = context;
        mItems = items;
        mDownloader = new ImageListDownloader();
        mListener = listener;
        mTemporaryTitles = new HashMap<Long, String>();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(final int pos) {
        // Positions outside the list give INVALID_ID instead of throwing. For example, position 5
        // in a 5-item list returns -1.
        if (pos >= 0 && pos < mItems.size()) {
            return mItems.get(pos).getId();
        }
        else {
            return INVALID_ID;
        }

    }

    @Override
    public boolean hasStableIds() {
        // IDs are reported as unstable, so the list does not rely on them to track rows across
        // data changes.
        return false;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final View card;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_shoppinglist_item, viewGroup, false);
            holder = new ViewHolder();
            holder.titleTV = (TextView)view.findViewById(R.id.shoppingListFragmentTitle);
            holder.titleEdit = (EditText) view.findViewById(R.id.shoppingListTitleEdit);
            holder.deleteOrRetailerIconImageView = (ImageView)view.findViewById(R.id.shoppingListImage);
            holder.rearrangementHandler = (View)view.findViewById(R.id.shoppingListOrder);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }

        final ShoppingListItem item = mItems.get(pos);
        // The item ID travels on the icon view's tag. The delete click reads it back rather than
        // using pos, because positions shift as rows are removed.
        holder.deleteOrRetailerIconImageView.setTag(item.getId());

        if (!isEditMode()) {
            holder.titleTV.setVisibility(View.VISIBLE);
            holder.titleTV.setText(item.getTitle());
            holder.titleEdit.setVisibility(View.GONE);
            holder.rearrangementHandler.setVisibility(View.GONE);
            // Clearing the touch and click listeners stops a recycled row from keeping its
            // edit-mode handlers.
            holder.rearrangementHandler.setOnTouchListener(null);

            if (item.getRetailerLogoUrl() != null) {
                mDownloader.download(item.getRetailerLogoUrl(), holder.deleteOrRetailerIconImageView, ImageCacheManager.getCacheDir(mContext, "logos"));
            }
            else {
                holder.deleteOrRetailerIconImageView.setImageResource(R.drawable.ic_memo_placeholder);
            }
            holder.deleteOrRetailerIconImageView.setOnClickListener(null);
        }
        else {
            holder.titleEdit.setVisibility(View.VISIBLE);

            // Detaches the watcher left by this row view's previous binding. Without this, typing
            // would also write into the map under the earlier item's ID.
            holder.titleEdit.removeTextChangedListener((TextWatcher) holder.titleEdit.getTag());

            // When is the edit text focused, its reused. That means we have to check for typed chars.
            TextWatcher watcher = new EditTextWatcher(mTemporaryTitles, item.getId(), item.getTitle());
            // Prefers a typed, uncommitted title over the stored one. For example, item 7 stored
            // as Milk but typed as Oat milk still shows Oat milk after scrolling back.
            if (mTemporaryTitles.containsKey(item.getId())) {
                String updateTitle = mTemporaryTitles.get(item.getId());
                holder.titleEdit.setText(updateTitle);
            }
            else {
                holder.titleEdit.setText(item.getTitle());
            }
            // The watcher is added only after setText, so filling the field does not itself record
            // a title in the map.
            holder.titleEdit.addTextChangedListener(watcher);
            // Keep the watcher so it can be removed when the view is reused
            holder.titleEdit.setTag(watcher);

            holder.titleTV.setVisibility(View.GONE);
            holder.rearrangementHandler.setVisibility(View.VISIBLE);
            // A new handler is made per binding, so a drag starts with this row's current
            // position.
            holder.rearrangementHandler.setOnTouchListener(DragClickItemHandler.getInstance(mListener, pos));
            // The whole row is captured so deleteItem can collapse it.
            card = view;
            holder.deleteOrRetailerIconImageView.setImageResource(R.drawable.ic_shoppinglist_delete);
            holder.deleteOrRetailerIconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final long id = (Long) view.getTag();
                    deleteItem(card, id);
                }
            });
        }

        return view;
    }


    private static class DragClickItemHandler implements View.OnTouchListener {

        public static DragClickItemHandler getInstance(ShoppingListActionListener listener, int pos) {
            DragClickItemHandler handler = new DragClickItemHandler();
            handler.mListener = listener;
            handler.mPos = pos;
            return handler;
        }

        private ShoppingListActionListener mListener;
        private int mPos;
        private boolean mDragging;



        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Cancelled gestures are not forwarded, and they leave the dragging flag unchanged.
            if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Important -> translate view into base view coordinates
                    event.offsetLocation(0, ((View) v.getParent()).getTop());
                }
                // Forward generated MotionEvent to the dynamic list view, so that dragging can be detected
                mListener.forwardMotionEvent(event);

                // The drag is started once per press. Later DOWN events are ignored until an UP
                // clears the flag.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !mDragging) {
                    mListener.onStartDragingItem(mPos);
                    mDragging = true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mDragging = false;
                }
            }

            // Returning false leaves the touch unconsumed by this listener.
            return false;
        }
    }

    /**
     * Drops all uncommitted titles, then redraws, so the edit fields show the stored titles again.
     */
    public void notifyDataSetChangedAndClear() {
        mTemporaryTitles.clear();
        super.notifyDataSetChanged();
    }



    private class EditTextWatcher implements TextWatcher {

        private String mOriginalTitle;
        private Map<Long, String> mNewValues;
        long mItemId;

        public EditTextWatcher(Map<Long, String> tempTitles, long id, String originalTitle) {
            mItemId = id;
            mNewValues = tempTitles;
            mOriginalTitle = originalTitle;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        /**
         * Only titles that differ from the original are stored. Typing back to the original removes
         * the earlier stored value.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            String newTitle = editable.toString();

            if (!newTitle.equals(mOriginalTitle)) {
                mNewValues.put(mItemId, editable.toString());
            }
            else {
                mNewValues.remove(mItemId);
            }
        }
    }

    public void add(ShoppingListItem shoppingListitem) {
        mItems.add(shoppingListitem);
        this.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        // Commits typed titles before switching mode. Each ID still in the list gets its new
        // title; for example, entry 7 mapped to Oat milk, with item 7 at position 2, sets that
        // item's title. The listener receives the whole map of changes.
        for (Map.Entry<Long, String> titleChanged : mTemporaryTitles.entrySet()) {
            // Get position for changed title
            int posForId = this.getPositionForId(titleChanged.getKey().intValue());
            if (posForId != INVALID_ID) {
                mListener.onUpdateItemTitle(mTemporaryTitles);
                ShoppingListItem updateItem = mItems.get(posForId);
                updateItem.setTitle(titleChanged.getValue());
            }
        }
        // The map is cleared and the list redrawn only when something was typed. The mode flag is
        // set afterwards, before the list rebuilds its rows on the next layout pass.
        if (mTemporaryTitles.size() > 0) {
            notifyDataSetChangedAndClear();
        }

        // Now set the mode
        mEditMode = editMode;
    }

    /**
     * Replaces the list by reference without triggering a redraw.
     */
    public void setItems(List<ShoppingListItem> items) {
        mItems = items;
    }


    private static class ViewHolder {
        public TextView titleTV;
        public EditText titleEdit;
        public View rearrangementHandler;
        public ImageView deleteOrRetailerIconImageView;
    }

    public void deleteItem(View v, long id) {
        final long intId = id;
        final View view = v;
        // The row's layout height before the animation. It is restored when the animation ends, so
        // a recycled view does not keep zero height.
        final int originalHeight = v.getLayoutParams().height;
        Animation a = new AlphaAnimation(1.00f, 0.00f) {

            int initialHeight;

            {
                // The collapse starts from the row height resource, not from the view's measured
                // height.
                initialHeight = (int) mContext.getResources().getDimension(R.dimen.listViewElementHeight);
            }

            @Override
            protected void applyTransformation(float interpolatedTime, @NonNull Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Shrinks the row height as it fades. For example, a 72 px row at interpolated
                // time 0.5 is set to 36 px.
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the view's bounds change each frame.
                return true;
            }
        };
        // The fade and collapse both last 100 ms.
        a.setDuration(100);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.getLayoutParams().height = originalHeight;
                // Looks the item up by ID when the animation ends, since its position may have
                // changed meanwhile. If the item is already gone, nothing is removed and the
                // listener is not called.
                int itemPosition = getPositionForId(intId);
                if (itemPosition != INVALID_ID) {
                    ShoppingListItem itemToRemove = (ShoppingListItem) getItem(itemPosition);
                    mItems.remove(itemPosition);
                    mListener.onDeleteItem(itemToRemove);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(a);
    }

    /**
     * Returns the position for a given id.
     * @param id Item id
     * @return Position in list or INVALID_ID (= -1)
     */
    private int getPositionForId(long id) {
        // A linear scan finds the first item with the ID, then indexOf walks the list again to get
        // its position.
        for (ShoppingListItem item : mItems) {
            if (item.getId() == id) {
                return mItems.indexOf(item);
            }
        }
        return INVALID_ID;
    }
}
