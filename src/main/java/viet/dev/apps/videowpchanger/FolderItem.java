package viet.dev.apps.videowpchanger;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A video of the recommended catalogue (row of tblDataRcm), or an ad slot entry (isSlot) in a
 * page of them.
 */
public class FolderItem implements Serializable {
    public int id;
    public int albumId;
    public int dbId;
    public String dataId;
    public int dataIndex;
    public int typeUrl;
    public String server;
    public String extension;
    public String name;
    public String serverThumb;
    public String extensionThumb;
    public String nameThumb;
    public String url;
    public String urlThumb;
    public int width;
    public int height;
    public int length;
    public int duration;
    public int type;
    public int version;
    public int mediaInfo;
    public int mediaExtra;
    public int downloaded;
    public int downloadIndex;
    public int savedByPremium;
    public int downloadState;
    /** Grid position, set when the item is opened. */
    public int position;
    public boolean isSlot;
    public int slotIndex;
    public boolean isInAlbum;
    public boolean isSelected;

    /** Stores the name with its extension, so name is the file name. */
    public void setName(String name) {
        this.name = TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    public void setNameThumb(String nameThumb) {
        this.nameThumb = TextUtils.isEmpty(extensionThumb) ? nameThumb : nameThumb + "." + extensionThumb;
    }

    /** Without a full url, the url is built from the storage url of typeUrl, the server path and the name. */
    public void setUrl(String storageUrl, String url) {
        this.url = TextUtils.isEmpty(url) ? storageUrl + server + "/" + name : url;
    }

    public void setUrlThumb(String storageUrl, String urlThumb) {
        this.urlThumb = TextUtils.isEmpty(urlThumb) ? storageUrl + serverThumb + "/" + nameThumb : urlThumb;
    }

    public String getFileName() {
        return name;
    }

    public boolean isDownloaded() {
        return downloaded == 1;
    }

    /** 0 not downloaded, 1 downloaded, 2 downloaded while premium. */
    public int getDownloadState() {
        return !isDownloaded() ? 0 : savedByPremium == 1 ? 2 : 1;
    }

    /** A downloaded video is on the device, so its thumbnail comes from its file. */
    public boolean canLoadFromUri() {
        return isDownloaded();
    }

    public int getViewType() {
        return isSlot ? BaseGridAdapter.SLOT_VIEW_TYPE : 0;
    }

    public void toggleSelection() {
        isSelected = !isSelected;
    }

    public void clearSelection() {
        isSelected = false;
    }
}
