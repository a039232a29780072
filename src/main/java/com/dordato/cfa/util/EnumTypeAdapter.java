/*
 * Gson adapter that maps enum constants to and from JSON strings. Each constant's SerializedName
 * value is used where present, and its Java name otherwise. The constructor fills two maps once;
 * read and write only look values up in them.
 */
package com.dordato.cfa.util;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
  private final Map<String, T> nameToConstant = new HashMap<>();
  private final Map<T, String> constantToName = new HashMap<>();

  public final T read(JsonReader reader) throws IOException {
    if(reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    } else {
      // A string with no matching entry reads as null instead of failing.
      return this.nameToConstant.get(reader.nextString());
    }
  }

  public final void write(JsonWriter writer, T value) throws IOException {
      // A null value, or a constant missing from the map, is written as a JSON null.
      writer.value(value == null?null:this.constantToName.get(value));
  }

  public EnumTypeAdapter(Class<T> classOfT) {
    try {
      // If two constants share a serialized name, the later one replaces the earlier one in
      // nameToConstant.
      for (T constant: classOfT.getEnumConstants()) {
        String field = constant.name();
        String name = field;
        // Each enum constant is a public field with the same name, so getField looks it up by the
        // constant's name.
        SerializedName annotation = classOfT.getField(field).getAnnotation(SerializedName.class);
        if(annotation != null) {
          name = annotation.value();
        }

        this.nameToConstant.put(name, constant);
        this.constantToName.put(constant, name);
      }

    } catch (NoSuchFieldException e) {
      throw new AssertionError();
    }
  }
}
