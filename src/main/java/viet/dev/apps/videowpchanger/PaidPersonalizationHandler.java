/*
 * Handles a message whose map holds an enabled flag. Only the exact strings true or false switch
 * the paid personalization setting for the host's context, and any other value is ignored. An
 * IOException while storing the setting is reported under a fixed label.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.zzt;
import com.google.common.base.Objects;

import java.io.IOException;
import java.util.Map;

/**
 * GMSG handler for setting the paid v2 personalization state.
 */
public final class PaidPersonalizationHandler implements GmsgHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdViewHost host = (AdViewHost) obj;
        try {
            String enabled = (String) map.get("enabled");
            // Objects.equal is null-safe, so a missing key also returns early.
            if (!Objects.equal("true", enabled) && !Objects.equal("false", enabled)) {
                return;
            }
            PersonalizationSettings.getInstance(host.getContext()).setEnabled(Boolean.parseBoolean(enabled));
        } catch (IOException e) {
            zzt.zzo().reportException(e, "DefaultGmsgHandlers.SetPaidv2PersonalizationEnabled");
        }
    }
}
