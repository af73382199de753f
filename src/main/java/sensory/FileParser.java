package sensory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.SneakyThrows;

public abstract class FileParser {

    /**
     * A parser type is only reachable through open if its factory is listed here.
     */
    static ParserFactory[] factories = new ParserFactory[] {new DefaultFileParser.FileParserImpl()};

    static ArrayList<String> extensions = new ArrayList<>();
    static HashMap<String, ParserFactory> parsersByExtension = new HashMap<>();

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        for (ParserFactory p : factories) {
            // only the first extension of each factory is registered
            String ext = p.getExtensions()[0];
            extensions.add(ext);
            parsersByExtension.put(ext, p);
        }
    }


    /**
     * Throws FileNotFoundException when the path does not exist. Returns null for a
     * name without an extension or with an unregistered one, e.g. "Scan.CSV" looks up "csv" and
     * "scan" gives null.
     */
    @SneakyThrows
    public static FileParser open(String path) throws IOException {
        FileParser parser = null;
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        String[] parts = file.getName().toLowerCase().split("\\.");
        if (parts.length >= 2) {
            ParserFactory factory = (ParserFactory) parsersByExtension.get(parts[parts.length - 1]);
            if (factory != null) {
                parser = factory.create();
                parser.validator = null;
                // The file is set before load is called.
                parser.setFile(file);
                parser.load();
            }
        }
        return parser;
    }

    protected Validator validator = null;

    protected File file = null;

    public void setFile(File file) {
        this.file = file;
    }


    public interface ParserFactory {
        FileParser create();
        String[] getExtensions();
    }

    public interface Validator {
        boolean isValid();
    }

    public abstract void load();
}
