package viet.dev.apps.videowpchanger;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a video cell; binding is an ItemPhotoBinding (album editors, recommended grid) or a
 * PhotoItemBinding (catalogue picker).
 */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final BindingRoot binding;

    public PhotoViewHolder(BindingRoot binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
