/*
 * Abstract base for dashboard screens; subclasses decide whether the action bar is hidden and
 * whether ads are shown. With the bar visible, onCreate finds this class's position in the list
 * from getActivityClasses. It then places the banner when ads are on and always notifies AdBanner.
 * The options menu adds a share action, and other items go to ActivityUtils before the superclass.
 */
package com.mivorio.dev337735.app663524;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {
    /**
     * Position of this class in getActivityClasses. -1 means not yet found or not listed.
     */
    int activityIndex;
    private ImageView logoView;

    protected abstract boolean isActionBarHidden();

    protected abstract boolean shouldShowAds();

    public DashboardActivity() {
        this.activityIndex = -1;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar;
        int foundIndex;
        int nameCount;
        int index = 0;
        super.onCreate(savedInstanceState);
        if (isActionBarHidden()) {
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (this.activityIndex == -1) {
            String[] names = getActivityClasses();
            String mainName = getClass().getName();
            String nameSpacePrefix = getPackageName() + ".";
            nameCount = names.length;
            foundIndex = -1;
            while (index < nameCount) {
                // Names are relative to the app package. Example: package "p" and entry "Main"
                // match the class "p.Main".
                if (mainName.equals(nameSpacePrefix + names[index])) {
                    foundIndex = index;
                    break;
                }
                index++;
            }
            this.activityIndex = foundIndex;
        }
        if (shouldShowAds()) {
            // The banner is placed in the contentAdLayout view of the current layout.
            AdBanner.showBanner(this, findViewById(R.id.contentAdLayout));
        }
        // Runs whether or not ads are shown.
        AdBanner.onActivityCreated();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code after the XML menu and always shown on the bar.
        MenuItem newItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (newItem != null) {
            newItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            newItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the logo's drawables so they are not held after the activity is destroyed.
        if (this.logoView != null) {
            this.logoView.setImageDrawable(null);
            this.logoView.setBackgroundDrawable(null);
            this.logoView = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(WallpaperSupport.createShareIntent(this));
                break;
            default:
                // The superclass is consulted only when ActivityUtils does not handle the item.
                result = ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }
}
