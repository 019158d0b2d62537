/*
 * Layout-inflatable subclass of the library FloatingActionMenu that adds nothing beyond the
 * inherited behaviour.
 */
package com.brinovik.group.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
