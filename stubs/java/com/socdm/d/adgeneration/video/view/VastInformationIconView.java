// Stand-in for the AdGeneration SDK's VAST information icon view: an icon image and the info it shows
// (a, b, c are its accessors: set the info and refresh, the icon, the info).
package com.socdm.d.adgeneration.video.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VastInformationIconView extends FrameLayout {
    private final ImageView icon;
    private Object info;

    public VastInformationIconView(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon);
    }

    public static void a(VastInformationIconView view, Object info, boolean refresh) {
        view.info = info;
        if (refresh) {
            view.requestLayout();
        }
    }

    public static View b(VastInformationIconView view) {
        return view.icon;
    }

    public static Object c(VastInformationIconView view) {
        return view.info;
    }
}
