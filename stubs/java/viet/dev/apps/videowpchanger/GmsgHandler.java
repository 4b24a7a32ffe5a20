// Stand-in for the Google Mobile Ads SDK's gmsg handler: the ad view host and the message parameters.
package viet.dev.apps.videowpchanger;

import java.util.Map;

public interface GmsgHandler {
    void handle(Object host, Map map);
}
