/*
 * Collects JSON adapter bindings from an object's annotated methods and keeps the registered
 * binding sets in an ordered list guarded by the instance lock. registerAdapter reflects over the
 * adapter's class and each superclass below Object. It turns every @ToJson and @FromJson method
 * into a binding, rejects unknown signatures and duplicate keys, then wraps both lists in a
 * BindingSet and passes it to insert. insert, getEntries and replaceEntries share the lock and the
 * limit field, which is both the next insertion index and the cap that replaceEntries enforces.
 */
package app.registry;

import android.util.Log;

import j$.util.DesugarCollections;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import json.Applier;
import json.BindingSet;
import json.ComposerEmpty;
import json.CountryCodePicker;
import json.FromJsonMethod;
import json.FullAdapterBinding;
import json.MethodBinding;
import json.PassengerListContent;
import json.SingleAdapterBinding;
import json.ToJsonMethod;
import jsonutil.ApproveAgentContinuation;

/**
 * Holds entries in one list; insert places each new entry at index limit, or at the end when the
 * list is shorter, and then advances limit, so registered adapters stay in registration order.
 */
public final class AdapterRegistry {

  public ArrayList entries;
  /**
   * Next insertion index; each insert raises it by one, and replaceEntries also reads it as the
   * maximum number of entries to keep.
   */
  public int limit;

  /**
   * Mode 2 starts inserting at index 0. Any other mode starts at 128, so insert appends while
   * entries holds fewer items.
   */
  public AdapterRegistry(int mode) {
    switch (mode) {
      case 2:
        entries = new ArrayList();
        limit = 0;
        return;
      default:
        entries = new ArrayList();
        limit = 128;
        return;
    }
  }

  public void registerAdapter(Object adapter) {
    if (adapter == null) {
      throw new IllegalArgumentException("adapter == null");
    }

    ArrayList toJsonBindings = new ArrayList();
    ArrayList fromJsonBindings = new ArrayList();
    // Walks from the runtime class up through each superclass, stopping before Object, so
    // annotated methods declared in parents are bound too, and a parent method and a child method
    // with the same key conflict.
    for (Class type = adapter.getClass(); type != Object.class; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        // Look for a @ToJson method.
        if (method.isAnnotationPresent(ToJsonMethod.class)) {
          // Lets private and package-private annotated methods be invoked later through the
          // binding.
          method.setAccessible(true);

          Type returnType = method.getGenericReturnType();
          Type[] parameterTypes = method.getGenericParameterTypes();
          Annotation[][] parameterAnnotations = method.getParameterAnnotations();
          MethodBinding binding;
          // The writer form requires every parameter after the value to be a delegate adapter.
          boolean isDefaultless = parameterTypes.length >= 2 &&
              parameterTypes[0] == PassengerListContent.class &&
              returnType == void.class;
          // Checks parameters from index 2 on; any that is not a parameterized type with raw type
          // Applier drops the method out of the writer form. For example, (PassengerListContent,
          // Foo, Applier<Bar>) with a void return stays in it, binding Foo with delegates from
          // index 2, while (PassengerListContent, Foo, String) leaves it and, having three
          // parameters, reaches the signature error.
          for (int i = 2, t = parameterTypes.length; isDefaultless && i < t; i++) {
            if (!(parameterTypes[i] instanceof ParameterizedType) ||
                ((ParameterizedType) parameterTypes[i]).getRawType() != Applier.class) {
              isDefaultless = false;
            }
          }
          if (isDefaultless) {
            // void toJson(JsonWriter writer, T value, <delegates>)
            Set annotations =
                ApproveAgentContinuation.qualifiersOf(parameterAnnotations[1]);
            binding = new SingleAdapterBinding(parameterTypes[1], annotations, adapter, method,
                parameterTypes.length, 2, true, 0);
          } else if (parameterTypes.length == 1 && returnType != void.class) {
            // R toJson(T value)
            Set returnAnnotations = ApproveAgentContinuation.NO_QUALIFIERS;
            Set annotations =
                ApproveAgentContinuation.qualifiersOf(method.getAnnotations());
            Set parameterAnnotations1 =
                ApproveAgentContinuation.qualifiersOf(parameterAnnotations[0]);
            // Nullability is detected from any parameter annotation whose simple name is Nullable,
            // whatever its package.
            boolean nullable = false;
            for (Annotation annotation : parameterAnnotations[0]) {
              if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                nullable = true;
                break;
              }
            }
            binding = new FullAdapterBinding(parameterTypes[0], parameterAnnotations1, adapter,
                method, parameterTypes.length, nullable, parameterTypes, returnType, parameterAnnotations1, annotations, 0);
          } else {
            throw new IllegalArgumentException("Unexpected signature for "
                + method
                + ".\n"
                + "@ToJson method signatures may have one of the following structures:\n"
                + "    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n"
                + "    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n"
                + "    <any access modifier> R toJson(T value) throws <any>;\n");
          }

          // Bindings are compared only with those of the same direction already collected for this
          // adapter, by key and qualifiers, so a @ToJson and a @FromJson method for one type do
          // not conflict.
          MethodBinding conflicting =
              BindingSet.findConflict(toJsonBindings, binding.key, binding.qualifiers);
          if (conflicting != null) {
            throw new IllegalArgumentException("Conflicting @ToJson methods:\n"
                + "    "
                + conflicting.description
                + "\n"
                + "    "
                + binding.description);
          }
          toJsonBindings.add(binding);
        }

        // Look for a @FromJson method.
        if (method.isAnnotationPresent(FromJsonMethod.class)) {
          method.setAccessible(true);

          Type returnType = method.getGenericReturnType();
          Set returnAnnotations = ApproveAgentContinuation.NO_QUALIFIERS;
          Set annotations =
              ApproveAgentContinuation.qualifiersOf(method.getAnnotations());

          Type[] parameterTypes = method.getGenericParameterTypes();
          Annotation[][] parameterAnnotations = method.getParameterAnnotations();
          MethodBinding binding;
          // The reader form requires every parameter after the reader to be a delegate adapter.
          boolean isDefaultless = parameterTypes.length >= 1 &&
              parameterTypes[0] == CountryCodePicker.class &&
              returnType != void.class;
          // Same delegate check as the writer form but from index 1, since only the reader
          // precedes the delegates; a lone reader parameter passes with no delegates.
          for (int i = 1, t = parameterTypes.length; isDefaultless && i < t; i++) {
            if (!(parameterTypes[i] instanceof ParameterizedType) ||
                ((ParameterizedType) parameterTypes[i]).getRawType() != Applier.class) {
              isDefaultless = false;
            }
          }
          // The binding is built on the return type with the method's qualifiers, because that is
          // what the reader form produces.
          if (isDefaultless) {
            // R fromJson(JsonReader reader, <delegates>)
            binding = new SingleAdapterBinding(returnType, annotations, adapter,
                method, parameterTypes.length, 1, true, 1);
          } else if (parameterTypes.length == 1 && returnType != void.class) {
            // R fromJson(T value)
            Set parameterAnnotations1 =
                ApproveAgentContinuation.qualifiersOf(parameterAnnotations[0]);
            boolean nullable = false;
            for (Annotation annotation : parameterAnnotations[0]) {
              if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                nullable = true;
                break;
              }
            }
            // Unlike the @ToJson one-argument form, which leads with the parameter type and its
            // qualifiers, this form leads with the return type and the method's qualifiers.
            binding = new FullAdapterBinding(returnType, annotations, adapter,
                method, parameterTypes.length, nullable, parameterTypes, returnType, parameterAnnotations1, annotations, 1);
          } else {
            throw new IllegalArgumentException("Unexpected signature for "
                + method
                + ".\n"
                + "@FromJson method signatures may have one of the following structures:\n"
                + "    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n"
                + "    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n"
                + "    <any access modifier> R fromJson(T value) throws <any>;\n");
          }

          MethodBinding conflicting =
              BindingSet.findConflict(fromJsonBindings, binding.key, binding.qualifiers);
          if (conflicting != null) {
            throw new IllegalArgumentException("Conflicting @FromJson methods:\n"
                + "    "
                + conflicting.description
                + "\n"
                + "    "
                + binding.description);
          }
          fromJsonBindings.add(binding);
        }
      }
    }

    // An adapter with no annotated method anywhere in its hierarchy is rejected rather than
    // registered as an empty set.
    if (toJsonBindings.isEmpty() && fromJsonBindings.isEmpty()) {
      throw new IllegalArgumentException(
          "Expected at least one @ToJson or @FromJson method on " + adapter.getClass().getName());
    }

    // Registration touches the shared list only here, so the reflection above runs outside the
    // lock.
    insert(new BindingSet(toJsonBindings, fromJsonBindings, 0));
  }

  /** Inserts {@code adapter} at the current insertion index and advances that index. */
  public synchronized void insert(ComposerEmpty adapter) {
    // A list shorter than limit, as replaceEntries can leave, takes the entry at its end.
    entries.add(Math.min(limit++, entries.size()), adapter);
  }

  /** Returns a read-only snapshot of the entries. */
  public synchronized List getEntries() {
    // Copies under the lock before wrapping, so later inserts or replacements are not seen through
    // the returned list.
    return DesugarCollections.unmodifiableList(new ArrayList<>(entries));
  }

  /** Replaces the entries, keeping at most {@code limit} of them. */
  public synchronized boolean replaceEntries(List entries) {
    // The old entries are cleared first, so the list is emptied even when nothing new is added.
    this.entries.clear();
    // With limit 128, a list of 130 logs that 2 were ignored and keeps the first 128; in mode 2
    // before any insert, limit is 0 and every entry is dropped.
    int maxEntries = limit;
    if (entries.size() > maxEntries) {
      int start = 0;
      Log.w(
          "FirebaseCrashlytics",
          "Ignored " + (entries.size() - maxEntries) + " entries when adding rollout assignments. Maximum allowable: " + maxEntries,
          null);
      // subList is a view of the caller's list; addAll below copies its items into entries.
      entries = entries.subList(start, maxEntries);
    }
    // ArrayList.addAll returns true only when something was added, so an empty or fully trimmed
    // list returns false.
    return this.entries.addAll(entries);
  }

  /**
   * Leaves entries null and limit 0, so entries must be set before insert, getEntries or
   * replaceEntries is used.
   */
  public AdapterRegistry() {}
}
