package com.mivorio.dev337735.app663524;

import android.content.Context;

/**
 * Stand-in for the ad service's switch: with no ad network here, no placement has ads.
 */
final class AdManager {

    boolean isEnabledFor(Context context, String placement) {
        return false;
    }
}
