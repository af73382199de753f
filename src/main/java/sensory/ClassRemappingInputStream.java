/*
 * Deserializes objects while substituting classes. When a stream class descriptor's name is a key
 * in classMap, the descriptor of the mapped local class is used, so objects written under that
 * name load into the mapped class.
 */
package sensory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

import lombok.SneakyThrows;

public final class ClassRemappingInputStream extends ObjectInputStream {
    public Map<String, Class> classMap;

    public ClassRemappingInputStream(InputStream in, Map<String, Class> cMap) throws IOException {
        super(in);
        classMap = cMap;
    }

    @Override
    @SneakyThrows
    protected final ObjectStreamClass readClassDescriptor() {
        ObjectStreamClass desc = super.readClassDescriptor();
        return classMap.containsKey(desc.getName()) ? ObjectStreamClass.lookup((Class) classMap.get(desc.getName())) : desc;
    }
}
