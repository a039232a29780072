/*
 * Gson adapter that reads a JSON number as an Integer and writes any Number unchanged.
 */
package com.dordato.cfa.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IntegerTypeAdapter extends com.google.gson.TypeAdapter<Number> {
  private static Number readInteger(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    Number number = null;
    if(token == JsonToken.NULL) {
      reader.nextNull();
    } else {
      try {
        // nextInt also accepts numeric strings; a fractional value or one outside int range throws
        // NumberFormatException, which is rethrown as JsonSyntaxException.
        number = reader.nextInt();
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }
    }

    return number;
  }

  public final void write(JsonWriter jsonWriter, Number value) throws IOException {
    jsonWriter.value(value);
  }

  public final Number read(JsonReader jsonReader) throws IOException {
    return readInteger(jsonReader);
  }
}
