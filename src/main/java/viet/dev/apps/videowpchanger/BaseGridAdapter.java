package viet.dev.apps.videowpchanger;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Base of the screens' list and grid adapters: holds the items and lets subclasses create and
 * bind the holders.
 */
public abstract class BaseGridAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SPAN_COUNT = 3;

    /** The host; the adapters (inner classes of the fragments) read their fragment's mainActivity. */
    public final MainActivity hostActivity;
    public final RecyclerView recyclerView;
    public ArrayList<T> items = new ArrayList<>();
    public int lastPosition = -1;
    /** How the cells' images load (ImageLoader). */
    public RequestOptions imageOptions = new RequestOptions().centerCrop();
    /** One item per row for list screens (albums, folders). */
    private final boolean fullWidthItems;
    /** Columns of the grid (setSpanCount). */
    private int spanCount = SPAN_COUNT;

    public BaseGridAdapter(MainActivity mainActivity, RecyclerView recyclerView, boolean fullWidthItems, boolean selectable) {
        this.hostActivity = mainActivity;
        this.recyclerView = recyclerView;
        this.fullWidthItems = fullWidthItems;
    }

    /** Gives the list a grid layout and the scroll listener; the caller sets the span lookup. */
    public static GridLayoutManager setup(MainActivity mainActivity, RecyclerView recyclerView, RecyclerView.OnScrollListener scrollListener) {
        GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        if (scrollListener != null) recyclerView.addOnScrollListener(scrollListener);
        return layoutManager;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                T item = getItem(position);
                if (isPlaceholder(item)) return getPlaceholderSpan(item);
                return fullWidthItems ? spanCount : 1;
            }
        };
    }

    /** Columns a placeholder slot takes. */
    public int getPlaceholderSpan(T item) {
        return 1;
    }

    /** Changes the grid's column count. */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
    }

    public abstract RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /** Ad slots bound so far, reported to onActionCount. */
    public int slotsShown;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
        if (isPlaceholder(getItem(position))) onActionCount(++slotsShown);
    }

    /** Called with the number of ad slots bound so far. */
    public void onActionCount(int actionCount) {
    }

    /** View type of an ad slot's cell: never a video's cell, so it has none of a video's actions. */
    public static final int SLOT_VIEW_TYPE = 1;

    /** The cell of an ad slot, a column wide: the native ad's image, a plain placeholder while none is loaded. */
    public RecyclerView.ViewHolder createSlotHolder(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinimumHeight(hostActivity.getScreenWidth() / SPAN_COUNT);
        view.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.placeholder));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void bindSlot(RecyclerView.ViewHolder holder, int slotIndex) {
        ImageLoader.loadAdImage((ImageView) holder.itemView, hostActivity.getAdImage(slotIndex), imageOptions);
    }

    /** View type of an item; 0 unless a subclass shows several kinds. */
    public int getViewType(T item) {
        return 0;
    }

    /** True for the slots that stand in for an item (ad or locked places). */
    public boolean isPlaceholder(T item) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<T> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Shows a copy of the list; a non-empty one is reported to onItemsShown. */
    public void setItems(ArrayList<T> newItems) {
        items = newItems != null ? new ArrayList<>(newItems) : new ArrayList<>();
        notifyDataSetChanged();
        if (!items.isEmpty()) onItemsShown();
    }

    /** Shows the list scrolled to position, offset pixels below the top. */
    public void setItems(ArrayList<T> newItems, int position, int offset) {
        setItems(newItems);
        ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setCurrentPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Called when the list shows items. */
    public void onItemsShown() {
    }
}
