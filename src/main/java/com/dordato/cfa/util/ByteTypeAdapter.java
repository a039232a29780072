/*
 * Gson adapter that reads a JSON number as a Byte and writes any Number unchanged.
 */
package com.dordato.cfa.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ByteTypeAdapter extends com.google.gson.TypeAdapter<Number> {
  private static Number readByte(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    Byte value = null;
    if(token == JsonToken.NULL) {
      reader.nextNull();
    } else {
      try {
        int intValue = reader.nextInt();
        // The cast keeps only the low 8 bits: 200 reads as -56 and 256 reads as 0.
        value = Byte.valueOf((byte)intValue);
      } catch (NumberFormatException e) {
        // A value that nextInt cannot read as an int is rethrown as JsonSyntaxException.
        throw new JsonSyntaxException(e);
      }
    }

    return value;
  }

  public final void write(JsonWriter jsonWriter, Number value) throws IOException {
    jsonWriter.value(value);
  }

  public final Number read(JsonReader jsonReader) throws IOException {
    return readByte(jsonReader);
  }
}
