// Stand-in for Play services measurement's list of flag definitions.
package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.List;

public final class ConfigRegistry {
    public static final List entries = new ArrayList();
}
