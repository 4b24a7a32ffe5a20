// Stand-in for Play services measurement's app metadata parcel (zzq).
package com.google.android.gms.measurement.internal;

public class zzq {
}
