/*
 * Gson adapter that reads a JSON number as a Float and writes any Number unchanged.
 */
package com.dordato.cfa.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FloatTypeAdapter extends com.google.gson.TypeAdapter<Number> {
  public FloatTypeAdapter() {
  }

  public final Number read(JsonReader jsonReader) throws IOException {
    if(jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    } else {
      // The double is narrowed to float, so 0.1 becomes the nearest float and values beyond float
      // range become infinity.
      return Float.valueOf((float)jsonReader.nextDouble());
    }
  }

  public final void write(JsonWriter jsonWriter, Number value) throws IOException {
    jsonWriter.value(value);
  }
}
