// Stand-in for the Google Mobile Ads SDK's gmsg listener taking a parameter map.
package viet.dev.apps.videowpchanger;

import java.util.Map;

public interface ContentListener {
    void handle(Map map);
}
