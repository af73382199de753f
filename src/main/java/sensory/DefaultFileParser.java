package sensory;

/**
 * Parser for ".wav" files. Its callers use only the file, so load reads nothing.
 */
public class DefaultFileParser extends FileParser {

    @Override
    public void load() {
    }

    static class FileParserImpl implements FileParser.ParserFactory {
        @Override
        public FileParser create() {
            return new DefaultFileParser();
        }

        @Override
        public String[] getExtensions() {
            return new String[] {"wav"};
        }
    }
}
