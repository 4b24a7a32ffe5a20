/*
 * A character matcher whose matches returns false for every char; INSTANCE is one shared copy.
 */
package viet.dev.apps.videowpchanger;

public final class NoneCharMatcher extends NamedCharMatcher {
  public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

  public NoneCharMatcher() {
    super("CharMatcher.none()");
  }

  @Override
  public final boolean matches(char c) {
    return false;
  }

}
