package viet.dev.apps.videowpchanger

import android.view.View
import androidx.activity.FullyDrawnReporterOwner

/**
 * Stores [fullyDrawnReporterOwner] as a tag on this view.
 */
internal fun View.setFullyDrawnReporterOwner(
    fullyDrawnReporterOwner: FullyDrawnReporterOwner
) {
    // Calling this again replaces the owner stored under the report_drawn key.
    setTag(androidx.activity.R.id.report_drawn, fullyDrawnReporterOwner)
}
