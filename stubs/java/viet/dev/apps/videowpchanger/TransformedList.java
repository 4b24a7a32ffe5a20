package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's list view that applies a function to each element of a list.
import com.google.common.base.Function;

import java.util.AbstractList;
import java.util.List;

public final class TransformedList extends AbstractList<Object> {
    private final List list;
    private final Function function;

    public TransformedList(List list, Function function) {
        this.list = list;
        this.function = function;
    }

    @Override
    public Object get(int index) {
        return function.apply(list.get(index));
    }

    @Override
    public int size() {
        return list.size();
    }
}
