/*
 * Builds a LocalTestingConfig with an empty overrides map and walks XML child elements with a pull
 * parser. expectTag loops over events until the enclosing element ends and hands each start tag to
 * a callback. Any failure, including a wrong tag name, leaves the method unwrapped through
 * rethrowUnchecked.
 */
package app.testconfig;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import v4.LocalTestingConfig;
import v4.Logger;

public final class LocalTestingConfigParser {

  public static final Logger LOGGER = new Logger("LocalTestingConfigParser", 1);

  public final XmlPullParser parser;
  public final LocalTestingConfig config;

  public LocalTestingConfigParser(XmlPullParser parser) {
    this.parser = parser;
    // Reading the shared defaults initializes their class.
    DefaultSettings defaults = SettingsDefaults.DEFAULT;
    LocalTestingConfig created = new LocalTestingConfig();
    created.overrides = new HashMap<>();
    this.config = created;
  }

  /**
   * Reads child elements until the enclosing end tag; each one must be named {@code tag}.
   */
  public final void expectTag(String tag, ConsentCallback callback) {
    try {
      while (true) {
        // Text and other events are skipped. The loop ends at the first END_TAG or END_DOCUMENT it
        // meets, so the callback must consume each child element through its own end tag;
        // otherwise that child's end tag ends the loop early.
        int next = parser.next();
        if (next == XmlPullParser.END_TAG || next == XmlPullParser.END_DOCUMENT) {
          return;
        }

        if (parser.getEventType() == XmlPullParser.START_TAG) {
          String name = parser.getName();
          if (!name.equals(tag)) {
            throw new XmlPullParserException(
                String.format("Expected '%s' tag but found '%s'.", tag, parser.getName()),
                parser,
                null);
          }
          callback.onTag();
        }
      }
    } catch (Throwable tr) {
      // Catching Throwable also catches the mismatch exception thrown above and anything thrown by
      // the callback. Each is rethrown unchanged.
      throw rethrowUnchecked(tr);
    }
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so checked exceptions pass through without being
    // declared. Returning RuntimeException lets callers write throw, which tells the compiler the
    // path ends.
    throw (T) thrown;
  }
}
