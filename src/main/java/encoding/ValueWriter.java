/*
 * Each method writes one typed value under a field descriptor and returns a writer, so calls can
 * be chained.
 */
package encoding;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;
    ValueWriter encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
    ValueWriter encodeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;
    ValueWriter encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
