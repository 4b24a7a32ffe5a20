package viet.dev.apps.videowpchanger;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a folder row of the folder browsers; binding is an ItemFolderBinding.
 */
public class FolderViewHolder extends RecyclerView.ViewHolder {
    public final BindingRoot binding;

    public FolderViewHolder(ItemFolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
