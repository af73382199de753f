package sensory;

import org.apache.commons.io.FileUtils;

import lombok.SneakyThrows;

/**
 * Parser for ".wav" files: load reads the whole file.
 */
public class DefaultFileParser extends FileParser {

    protected byte[] data;

    @SneakyThrows
    @Override
    public void load() {
        data = FileUtils.readFileToByteArray(file);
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
