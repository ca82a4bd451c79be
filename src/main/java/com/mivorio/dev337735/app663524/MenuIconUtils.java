/*
 * Tints a menu item's icon in place. A null item or an item without an icon is left as it is. The
 * icon is wrapped and mutated first, so that the tint does not reach other users of the same
 * drawable resource.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconUtils {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            final Drawable drawable = item.getIcon();
            if (drawable != null) {
                final Drawable wrapped = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrapped.mutate(), color);
                item.setIcon(wrapped);
            }
        }
    }
}
