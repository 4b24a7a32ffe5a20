package viet.dev.apps.videowpchanger;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an album row or cell; binding is an ItemAlbumBinding (album tabs) or an
 * AlbumRowBinding (album picker).
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final BindingRoot binding;

    public AlbumViewHolder(BindingRoot binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** The cell shows its thumbnail imageSize high; itemWidth and isFolder need nothing of the layout. */
    public AlbumViewHolder(ItemAlbumBinding binding, int itemWidth, int imageSize, boolean isFolder) {
        this(binding);
        binding.ivThumb.getLayoutParams().height = imageSize;
    }
}
