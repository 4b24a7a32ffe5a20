/*
 * Static list helpers: newArrayList checks the requested capacity with SizeChecks before
 * allocating, and transform wraps a list and function in a TransformedList.
 */
package viet.dev.apps.videowpchanger;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    public static ArrayList newArrayList(int initialArraySize) {
        SizeChecks.checkSize(initialArraySize, "initialArraySize");
        return new ArrayList(initialArraySize);
    }

    public static List transform(List list, Function function) {
        return new TransformedList(list, function);
    }


}
