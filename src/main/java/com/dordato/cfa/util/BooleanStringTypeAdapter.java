/*
 * Gson adapter that reads a Boolean from a string token and writes it back as a string.
 */
package com.dordato.cfa.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanStringTypeAdapter extends TypeAdapter<Boolean> {
  public BooleanStringTypeAdapter() {
  }

  public final Boolean read(JsonReader jsonReader) throws IOException {
      if(jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      } else {
        return Boolean.valueOf(Boolean.parseBoolean(jsonReader.nextString()));
      }
  }

  public final void write(JsonWriter jsonWriter, Boolean value) throws IOException {
    // A null Boolean is written as the string "null", not a JSON null, so reading it back yields
    // false.
    jsonWriter.value(value == null? "null": value.toString());
  }
}
