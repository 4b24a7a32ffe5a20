// Stand-in for the Google Mobile Ads SDK's ad identifier reader.
package viet.dev.apps.videowpchanger;

public class AdIdentifierReader {
}
