/*
 * Gson factory that returns one fixed adapter for a given class and for every subclass or
 * implementation of it.
 */
package com.dordato.cfa.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class HierarchyTypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
  final com.google.gson.TypeAdapter typeAdapter;
  final Class hierarchyType;

  public HierarchyTypeAdapterFactory(Class hierarchyType, com.google.gson.TypeAdapter typeAdapter) {
    this.hierarchyType = hierarchyType;
    this.typeAdapter = typeAdapter;
  }

  public final <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // isAssignableFrom matches the class itself and its subtypes; for any other raw type null is
    // returned so Gson moves on to later factories.
    if(hierarchyType.isAssignableFrom(typeToken.getRawType())) {
      return typeAdapter;
    } else return null;
  }

  public final String toString() {
    return "Factory[typeHierarchy=" + hierarchyType.getName() + ",adapter=" + typeAdapter + "]";
  }
}
