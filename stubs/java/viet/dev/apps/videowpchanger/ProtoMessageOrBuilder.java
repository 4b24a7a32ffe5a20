// Stand-in for the protobuf-lite message type of the Google Mobile Ads SDK's builders (a marker).
package viet.dev.apps.videowpchanger;

public interface ProtoMessageOrBuilder {
}
