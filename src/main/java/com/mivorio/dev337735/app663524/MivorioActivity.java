package com.mivorio.dev337735.app663524;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: puts the screen's layout in place, shows Up when navigation is
 * enabled and hands the shared menu items (Up, About) to ActivityUtils.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Activity class names relative to the package, as activity_000_classes lists them.
     */
    public abstract String[] getActivityClasses();

    /**
     * Sets the screen's content view.
     */
    protected abstract void setContentLayout();

    protected boolean isAdEnabled() {
        return false;
    }

    /**
     * A home screen shows no Up; screens override this or isNavigationEnabled.
     */
    protected boolean isHomeActivity() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return !isHomeActivity();
    }

    protected void setupActivity() {
        setContentLayout();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && isNavigationEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
