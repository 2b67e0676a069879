/*
 * A checkable button whose checked state shows whether an item is a favourite. Each sync builds a
 * type/value identifier, cancels the previous lookup and starts an AsyncTask. The task asks
 * FavoriteManager in the background and sets the checked state on the main thread, so only the
 * newest task updates the button.
 */
package de.zenrorix.android.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;

import java.lang.ref.WeakReference;

public class StarButton extends CompoundButton {
    
    /**
     * Weak, so a finished task is not kept alive, and the getter returns null when no task was set
     * or the task was collected.
     */
    private WeakReference<FavoriteTask> taskWeakReference;
    
    public StarButton(Context context) {
        this(context, null, 0);
    }

    public StarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public FavoriteTask getFavoriteTask() {
        return taskWeakReference != null ? taskWeakReference.get() : null;
    }
    
    public void syncFavorite(Brochure brochure) {
        
        // Retailer is checked before mall, and a brochure that is neither is matched by retailer
        // name under the search type.
        if (brochure.isRetailer()) {
            syncFavorite(new FavoriteIdentifier("RETAILER", String.valueOf(brochure.getRetailerId())));
        } else if (brochure.isMall()) {
            syncFavorite(new FavoriteIdentifier("MALL", String.valueOf(brochure.getMallId())));
        } else {
            syncFavorite(new FavoriteIdentifier("SEARCH", brochure.getRetailerName()));
        }
    }
    
    public void syncFavorite(String type, String value) {
        syncFavorite(new FavoriteIdentifier(type, value));
    }
    
    private void syncFavorite(FavoriteIdentifier favoriteIdentifier) {
        
        FavoriteTask task = getFavoriteTask();
        
        // Cancelling the earlier lookup keeps an older, slower result from overwriting a newer
        // one.
        if (task != null) {
            task.cancel(true);
        }
        
        task = new FavoriteTask(this);
        
        // Stored before execute, so a sync right after this one can find and cancel this task.
        taskWeakReference = new WeakReference<FavoriteTask>(task);
        
        task.execute(favoriteIdentifier);
    }
    
    private class FavoriteIdentifier {
        String type;
        String value;
        
        FavoriteIdentifier(String type, String value) {
            this.type = type;
            this.value = value;
        }
        
        public String getType() {
            return type;
        }
        
        public String getValue() {
            return value;
        }
    }
    
    private class FavoriteTask extends AsyncTask<FavoriteIdentifier, Void, Boolean> {

        private WeakReference<StarButton> buttonReference;
        
        public FavoriteTask(StarButton button) {
            buttonReference = new WeakReference<StarButton>(button);
        }
        
        @Override
        protected Boolean doInBackground(FavoriteIdentifier... params) {
            
            Context context = null;
            
            if (buttonReference != null) {
                StarButton starButton = buttonReference.get();
                if (starButton != null) {
                    context = starButton.getContext();
                }
            }
            
            // Gives false without a lookup when the button has already been collected.
            return context == null ? false : FavoriteManager.getInstance(context).isInFavorite(params[0].getType(), params[0].getValue());
        }
        
        @Override
        protected void onPostExecute(Boolean checked) {
            
            // The isCancelled and null checks keep a superseded task from changing the button and
            // skip a button that was collected.
            if (!isCancelled() && buttonReference != null) {
               StarButton button = buttonReference.get();
               if (button != null) {
                   button.setChecked(checked);
                   // Refreshes the drawable state so the star image follows the new checked value.
                   button.refreshDrawableState();
               }
            }
        }
    }
}
