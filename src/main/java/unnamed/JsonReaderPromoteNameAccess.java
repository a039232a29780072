package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Lets a reader treat the next object name as a string value, which Gson needs when map keys are
 * read as values.
 */
public final class JsonReaderPromoteNameAccess extends JsonReaderInternalAccess {
  public JsonReaderPromoteNameAccess() {
  }

  public final void promoteNameToValue(JsonReader reader) throws IOException {
    // Tree readers do the promotion themselves.
    if(reader instanceof JsonTreeReader) {
      ((JsonTreeReader)reader).promoteNameToValue();
    } else {
      // Turn the peeked name token into the matching string value token
      int peeked = JsonReader.a(reader);
      // When the first lookup gives 0, a second lookup supplies the state compared below.
      if(peeked == 0) {
        peeked = JsonReader.b(reader);
      }

      if(peeked == 13) {
        JsonReader.a(reader, 9);
      } else if(peeked == 12) {
        JsonReader.a(reader, 8);
      } else if(peeked == 14) {
        JsonReader.a(reader, 10);
      } else {
        // Any other state means the next token is not a name.
        throw new IllegalStateException("Expected a name but was " + reader.peek() + " " + " at line " + JsonReader.c(reader) + " column " + JsonReader.d(reader));
      }
    }
  }
}
