// Stand-in for the Material NavigationView widget: a frame holding the side drawer's content.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context) {
        super(context);
    }

    /**
     * Menu and header attributes go unread here, unlike in Material.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
