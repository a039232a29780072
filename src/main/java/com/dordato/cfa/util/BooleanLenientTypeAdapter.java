/*
 * Gson adapter for Boolean that reads either a JSON boolean or a string and writes a JSON boolean,
 * or null.
 */
package com.dordato.cfa.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanLenientTypeAdapter extends com.google.gson.TypeAdapter<Boolean> {
  public BooleanLenientTypeAdapter() {
  }

  public final Boolean read(JsonReader reader) throws IOException {
      Boolean value = null;
      if(reader.peek() == JsonToken.NULL) {
        reader.nextNull();
      } else if(reader.peek() == JsonToken.STRING) {
        // String input goes through Boolean.parseBoolean, so "TRUE" gives true while "yes" or "1"
        // gives false.
        value = Boolean.valueOf(Boolean.parseBoolean(reader.nextString()));
      } else value = Boolean.valueOf(reader.nextBoolean());

    return value;
  }

  public final void write(JsonWriter writer, Boolean value) throws IOException {
      if(value == null) {
        writer.nullValue();
      } else {
        writer.value(value.booleanValue());
      }
  }
}
