package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's banner. There is no ad network here, so no ad shows: a banner
 * asked for leaves its slot empty and collapsed.
 */
final class AdBanner {

    static void initialize() {
    }

    static void showBanner(Activity activity, LinearLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    static void show(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
        showBanner(activity, layout);
    }

    static void onActivityCreated() {
    }
}
