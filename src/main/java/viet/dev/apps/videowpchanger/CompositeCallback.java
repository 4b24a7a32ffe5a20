/*
 * Joins the client connection callbacks and connection-failure listener into one type.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.common.internal.BaseGmsClient;

public interface CompositeCallback extends BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
}
