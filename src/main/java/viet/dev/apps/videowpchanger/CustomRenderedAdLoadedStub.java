/*
 * Binder stub base for a listener told when a custom-rendered ad loads. asInterface returns null
 * for a null binder. It returns the local listener when queryLocalInterface finds one that
 * implements the interface, and otherwise wraps the binder in a proxy. The constructor registers
 * the same interface descriptor.
 */
package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomRenderedAdLoadedStub extends BinderStub implements CustomRenderedAdListener {
   public static CustomRenderedAdListener asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
         if (localInterface instanceof CustomRenderedAdListener) {
            return (CustomRenderedAdListener) localInterface;
         } else {
            return new CustomRenderedAdListenerProxy(binder);
         }
      }
   }

   protected CustomRenderedAdLoadedStub() {
      super("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
   }
}
