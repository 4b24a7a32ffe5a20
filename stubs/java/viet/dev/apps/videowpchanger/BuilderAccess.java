// Stand-in for the marker parameter of a protobuf-lite builder's synthetic constructor.
package viet.dev.apps.videowpchanger;

public final class BuilderAccess {
}
