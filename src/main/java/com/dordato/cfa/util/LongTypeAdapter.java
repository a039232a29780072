/*
 * Gson adapter that reads a JSON number as a Long and writes any Number unchanged.
 */
package com.dordato.cfa.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LongTypeAdapter extends com.google.gson.TypeAdapter<Number> {
  private static Number readLong(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    Number value = null;
    if(token == JsonToken.NULL) {
      reader.nextNull();
    } else {
      try {
        // nextLong also accepts numeric strings; a fractional value or one outside long range
        // throws NumberFormatException, which is rethrown as JsonSyntaxException.
        value = reader.nextLong();
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }
    }

    return value;
  }

  public final void write(JsonWriter jsonWriter, Number value) throws IOException {
    jsonWriter.value(value);
  }

  public final Number read(JsonReader jsonReader) throws IOException {
    return readLong(jsonReader);
  }
}
