// Stand-in for the AdGeneration SDK's icon animation: a plain view animation.
package com.socdm.d.adgeneration.nativead.icon;

import android.view.animation.Animation;

public class ADGAnimation extends Animation {
}
