/*
 * A log sink that holds a tag. log joins the tag, a colon and the message into one string.
 */
package viet.dev.apps.videowpchanger;

public final class TaggedLogger extends LogSink {

  public final String tag;

  public TaggedLogger(String tag) {
    this.tag = tag;
  }

  @Override
  public final void log(String message) {
    new StringBuilder(String.valueOf(tag).length() + 1 + String.valueOf(message).length()).append(tag).append(":").append(message);
  }

}
