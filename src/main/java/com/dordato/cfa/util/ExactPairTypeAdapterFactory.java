/*
 * Gson factory that hands out one fixed adapter for exactly two raw classes and declines every
 * other type.
 */
package com.dordato.cfa.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class ExactPairTypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
  final com.google.gson.TypeAdapter typeAdapter;
  final Class firstType;
  final Class secondType;

  public ExactPairTypeAdapterFactory(Class firstType, Class secondType, com.google.gson.TypeAdapter typeAdapter) {
    this.firstType = firstType;
    this.secondType = secondType;
    this.typeAdapter = typeAdapter;
  }

  public final <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class rawType = typeToken.getRawType();
    // Subclasses do not match, because the raw type must be identical to one of the two classes;
    // returning null lets Gson try its other factories.
    if(rawType != firstType && rawType != secondType) return null;
    else return typeAdapter;
  }

  public final String toString() {
    // The text names the second type before the first.
    return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + typeAdapter + "]";
  }
}
