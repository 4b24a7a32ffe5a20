// Stand-in for Play services' client supervisor token.
package viet.dev.apps.videowpchanger;

public class SupervisorToken {
}
