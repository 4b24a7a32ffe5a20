// Stand-in for the AdGeneration SDK's video view measurement manager.
package com.socdm.d.adgeneration.Measurement;

public class VideoViewMeasurementManager {
}
