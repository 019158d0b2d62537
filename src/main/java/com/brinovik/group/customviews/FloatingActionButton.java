/*
 * Layout-inflatable subclass of the library FloatingActionButton that adds nothing beyond the
 * inherited behaviour.
 */
package com.brinovik.group.customviews;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
