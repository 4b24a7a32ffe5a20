/*
 * Passes the content_vertical_opted_out map entry, parsed as a boolean, to the held service.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.util.zzg;

import java.util.Map;

public final class ContentVerticalOptOutListener implements ContentListener {
    public final zzg service;

    public ContentVerticalOptOutListener(zzg service) {
        this.service = service;
    }

    @Override
    public final void handle(Map map) {
        // Boolean.parseBoolean gives false for a missing key or any text other than true, ignoring
        // case.
        this.service.zzz(Boolean.parseBoolean((String) map.get("content_vertical_opted_out")));
    }
}
