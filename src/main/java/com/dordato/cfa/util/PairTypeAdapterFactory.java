/*
 * Gson factory that hands out one fixed adapter for exactly two raw classes and declines every
 * other type.
 */
package com.dordato.cfa.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class PairTypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
  final com.google.gson.TypeAdapter typeAdapter;
  final Class firstType;
  final Class secondType;

  public PairTypeAdapterFactory(Class firstType, Class secondType, com.google.gson.TypeAdapter typeAdapter) {
    this.firstType = firstType;
    this.secondType = secondType;
    this.typeAdapter = typeAdapter;
  }

  public final <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class rawType = typeToken.getRawType();
    // Only identical raw classes match, not subclasses; returning null lets Gson try its remaining
    // factories.
    if(rawType != firstType && rawType != secondType) return null;
    else return typeAdapter;
  }

  public final String toString() {
    // The text names the first type and then the second.
    return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + typeAdapter + "]";
  }
}
