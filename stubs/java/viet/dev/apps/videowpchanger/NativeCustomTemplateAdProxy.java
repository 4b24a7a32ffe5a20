// Stand-in for the Google Mobile Ads SDK's native custom template ad proxy: no ad process here,
// so every call answers empty (no asset, no text, false) and changes nothing.
package viet.dev.apps.videowpchanger;

import android.os.IBinder;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class NativeCustomTemplateAdProxy extends BinderProxy implements NativeTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override public String getStringAsset(String name) { return null; }
    @Override public AdAsset getAsset(String name) { return null; }
    @Override public List zzk() { return new ArrayList(); }
    @Override public String zzi() { return null; }
    @Override public void zzn(String name) { }
    @Override public void zzo() { }
    @Override public zzdq zze() { return null; }
    @Override public void zzl() { }
    @Override public IObjectWrapper zzh() { return null; }
    @Override public boolean handleWrapped(IObjectWrapper view) { return false; }
    @Override public boolean zzq() { return false; }
    @Override public boolean zzt() { return false; }
    @Override public void setWrapped(IObjectWrapper view) { }
    @Override public void zzm() { }
    @Override public AdMedia zzf() { return null; }
    @Override public boolean checkWrapped(IObjectWrapper view) { return false; }
}
