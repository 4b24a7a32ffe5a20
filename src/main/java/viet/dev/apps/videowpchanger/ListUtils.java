package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    public static ArrayList newArrayList(int i) {
        // An invalid size fails here, before any list is allocated.
        SizeChecks.checkSize(i, "initialArraySize");
        return new ArrayList(i);
    }

    public static List transform(List list, MappingFunction function) {
        return new TransformedList(list, function);
    }


}
