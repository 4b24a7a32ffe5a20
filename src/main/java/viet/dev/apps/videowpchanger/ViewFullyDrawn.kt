package viet.dev.apps.videowpchanger

import android.view.View
import androidx.activity.FullyDrawnReporterOwner

/**
 * Stores [fullyDrawnReporterOwner] as a tag on this view.
 */
internal fun View.setFullyDrawnReporterOwner(
    fullyDrawnReporterOwner: FullyDrawnReporterOwner
) {
    // Calling this again replaces the owner stored under the a92.a key.
    setTag(a92.a, fullyDrawnReporterOwner)
}
