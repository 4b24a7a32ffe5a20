package viet.dev.apps.videowpchanger;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a video cell of the folder browsers; binding is an ItemImageBinding.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final BindingRoot binding;

    public ImageViewHolder(ItemImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
