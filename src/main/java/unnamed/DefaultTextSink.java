package unnamed;

/**
 * The text sink a page parse uses when its caller gives none: the text is dropped.
 */
public final class DefaultTextSink implements PageParser.ParseContext.TextSink {
    public DefaultTextSink(PageParser.ParseContext context) {
    }

    @Override
    public void accept(String string) {
    }
}
