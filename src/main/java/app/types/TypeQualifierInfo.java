/*
 * Immutable grouping of a KotlinTypeMarker, a JavaTypeQualifiersByElementType and a
 * TypeParameterMarker. The constructor stores each reference exactly as given, with no checks, so
 * any of the three may be null and callers must allow for that.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

public final class TypeQualifierInfo {
  public final KotlinTypeMarker kotlinType;
  public final JavaTypeQualifiersByElementType qualifiers;
  public final TypeParameterMarker typeParameter;

  public TypeQualifierInfo(KotlinTypeMarker kotlinType, JavaTypeQualifiersByElementType qualifiers, TypeParameterMarker typeParameter) {
    this.kotlinType = kotlinType;
    this.qualifiers = qualifiers;
    this.typeParameter = typeParameter;
  }
}
