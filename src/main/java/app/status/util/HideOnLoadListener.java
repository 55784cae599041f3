package app.status.util;

import android.widget.RelativeLayout;

import c.c.a.l.u.r;
import c.c.a.p.h.h;

public class HideOnLoadListener implements c.c.a.p.d_2 {
    public final RelativeLayout layout;

    public HideOnLoadListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public boolean b(r exception, Object model, h target, boolean first) {
        // On failure the layout stays visible.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h target, c.c.a.l.a_2 source, boolean first) {
        // The layout is hidden only once a resource arrives.
        this.layout.setVisibility(8);
        return false;
    }
}
