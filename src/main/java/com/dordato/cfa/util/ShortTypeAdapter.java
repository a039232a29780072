/*
 * Gson adapter that reads a JSON number as a Short and writes any Number unchanged.
 */
package com.dordato.cfa.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShortTypeAdapter extends com.google.gson.TypeAdapter<Number> {
  private static Number readShort(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    Short value = null;
    if(token == JsonToken.NULL) {
      reader.nextNull();
    } else {
      try {
        int intValue = reader.nextInt();
        // The cast keeps only the low 16 bits: 40000 reads as -25536 and 65536 reads as 0.
        value = Short.valueOf((short)intValue);
      } catch (NumberFormatException e) {
        // A value that nextInt cannot read as an int, such as 1.5, is rethrown as
        // JsonSyntaxException.
        throw new JsonSyntaxException(e);
      }
    }

    return value;
  }

  public final void write(JsonWriter jsonWriter, Number value) throws IOException {
    jsonWriter.value(value);
  }

  public final Number read(JsonReader jsonReader) throws IOException {
    return readShort(jsonReader);
  }
}
