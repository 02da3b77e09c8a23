/*
 * Handles each value passed to emit as a form event. A BooleanSpec toggles the callback, a
 * ClearEvent runs ra.d_2.d on the navigator, a TextFieldKey runs r_2.b on one of three validators,
 * and an EmptySpec calls g(6) on the navigator. The kind chosen at construction decides which
 * text-field keys map to which validator, using one of four key tables. Every other branch behaves
 * the same for all kinds. Events outside the four handled types make emit throw
 * NoWhenBranchMatchedException.
 */
package app.leads;

import app.ui.compose.BooleanSpec;
import app.ui.compose.ClearEvent;
import app.ui.compose.EmptySpec;
import app.ui.compose.LayoutSpec;
import app.ui.compose.TextFieldKey;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import o4.e3_2;
import o4.x1_2;

import s3.r_2;

public final class FormEventCollector implements lx.j {
   /**
    * Selects the key table in emit: 0, 1 and 2 each have their own table, and any other number
    * uses the default one.
    */
   public final int kind;
   /**
    * May be null, in which case BooleanSpec events do nothing; when it is present it is cast to
    * x1_2.
    */
   public final e3_2 callback;
   /**
    * Must also be an s3.m_2, because EmptySpec events cast it to that type before calling g(6).
    */
   public final s3.i_2 navigator;
   /**
    * The three validators are reused across kinds, so their names fit only kind 0; kind 2, for
    * example, sends AMOUNT to surnameValidator and RECIPIENT to nameValidator.
    */
   public final r_2 nameValidator;
   public final r_2 surnameValidator;
   public final r_2 contactValidator;

   public FormEventCollector(e3_2 callback, s3.i_2 navigator, r_2 nameValidator, r_2 surnameValidator, r_2 contactValidator, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.navigator = navigator;
      this.nameValidator = nameValidator;
      this.surnameValidator = surnameValidator;
      this.contactValidator = contactValidator;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      LayoutSpec event;
      e3_2 keyboard;
      String key;
      switch (this.kind) {
         case 0:
            event = (LayoutSpec)value;
            if (event instanceof BooleanSpec) {
               keyboard = this.callback;
               // enabled chooses between the two x1_2 calls, b() for true and a() for false, the
               // same way in every kind.
               if (((BooleanSpec)event).enabled) {
                  if (keyboard != null) {
                     ((x1_2)keyboard).b();
                  }
               } else if (keyboard != null) {
                  ((x1_2)keyboard).a();
               }
            } else if (event instanceof ClearEvent) {
               // ClearEvent behaves the same in every kind: the navigator is passed to ra.d_2.d.
               ra.d_2.d(this.navigator);
            } else if (event instanceof TextFieldKey) {
               key = ((TextFieldKey)event).textFieldKey;
               // Switches on the String hash first and then confirms with equals, so a different
               // key sharing a hash falls through. Keys that match no case are ignored without
               // calling any validator.
               switch (key.hashCode()) {
                  case -1135010629:
                     if (key.equals("SURNAME")) {
                        r_2.b(this.surnameValidator);
                     }
                     break;
                  case 2388619:
                     if (key.equals("NAME")) {
                        r_2.b(this.nameValidator);
                     }
                     break;
                  case 76105038:
                     if (key.equals("PHONE")) {
                        r_2.b(this.contactValidator);
                     }
               }
            } else {
               if (!(event instanceof EmptySpec)) {
                  // Any other LayoutSpec subtype makes emit throw here instead of being ignored.
                  throw new NoWhenBranchMatchedException();
               }

               ((s3.m_2)this.navigator).g(6);
            }
            break;
         // Kind 1 adds EMAIL for contactValidator and ID_NUMBER, which shares nameValidator with
         // NAME; PHONE is not handled in this kind.
         case 1:
            event = (LayoutSpec)value;
            if (event instanceof BooleanSpec) {
               keyboard = this.callback;
               if (((BooleanSpec)event).enabled) {
                  if (keyboard != null) {
                     ((x1_2)keyboard).b();
                  }
               } else if (keyboard != null) {
                  ((x1_2)keyboard).a();
               }
            } else if (event instanceof ClearEvent) {
               ra.d_2.d(this.navigator);
            } else if (event instanceof TextFieldKey) {
               key = ((TextFieldKey)event).textFieldKey;
               switch (key.hashCode()) {
                  case -1135010629:
                     if (key.equals("SURNAME")) {
                        r_2.b(this.surnameValidator);
                     }
                     break;
                  case 66081660:
                     if (key.equals("EMAIL")) {
                        r_2.b(this.contactValidator);
                     }
                     break;
                  case 179265261:
                     if (key.equals("ID_NUMBER")) {
                        r_2.b(this.nameValidator);
                     }
                     break;
                  case 2388619:
                     if (key.equals("NAME")) {
                        r_2.b(this.nameValidator);
                     }
               }
            } else {
               if (!(event instanceof EmptySpec)) {
                  throw new NoWhenBranchMatchedException();
               }

               ((s3.m_2)this.navigator).g(6);
            }
            break;
         // Kind 2 maps RECIPIENT, METER_NUMBER and AMOUNT to the name, contact and surname
         // validators respectively.
         case 2:
            event = (LayoutSpec)value;
            if (event instanceof BooleanSpec) {
               keyboard = this.callback;
               if (((BooleanSpec)event).enabled) {
                  if (keyboard != null) {
                     ((x1_2)keyboard).b();
                  }
               } else if (keyboard != null) {
                  ((x1_2)keyboard).a();
               }
            } else if (event instanceof ClearEvent) {
               ra.d_2.d(this.navigator);
            } else if (event instanceof TextFieldKey) {
               key = ((TextFieldKey)event).textFieldKey;
               switch (key.hashCode()) {
                  case -688291335:
                     if (key.equals("RECIPIENT")) {
                        r_2.b(this.nameValidator);
                     }
                     break;
                  case 35266783:
                     if (key.equals("METER_NUMBER")) {
                        r_2.b(this.contactValidator);
                     }
                     break;
                  case 1934443608:
                     if (key.equals("AMOUNT")) {
                        r_2.b(this.surnameValidator);
                     }
               }
            } else {
               if (!(event instanceof EmptySpec)) {
                  throw new NoWhenBranchMatchedException();
               }

               ((s3.m_2)this.navigator).g(6);
            }
            break;
         // Any kind other than 0 to 2, including negative values, uses this table. It matches kind
         // 2 except that ORDER_NUMBER replaces METER_NUMBER.
         default:
            event = (LayoutSpec)value;
            if (event instanceof BooleanSpec) {
               keyboard = this.callback;
               if (((BooleanSpec)event).enabled) {
                  if (keyboard != null) {
                     ((x1_2)keyboard).b();
                  }
               } else if (keyboard != null) {
                  ((x1_2)keyboard).a();
               }
            } else if (event instanceof ClearEvent) {
               ra.d_2.d(this.navigator);
            } else if (event instanceof TextFieldKey) {
               key = ((TextFieldKey)event).textFieldKey;
               switch (key.hashCode()) {
                  case -688291335:
                     if (key.equals("RECIPIENT")) {
                        r_2.b(this.nameValidator);
                     }
                     break;
                  case 1552117114:
                     if (key.equals("ORDER_NUMBER")) {
                        r_2.b(this.contactValidator);
                     }
                     break;
                  case 1934443608:
                     if (key.equals("AMOUNT")) {
                        r_2.b(this.surnameValidator);
                     }
               }
            } else {
               if (!(event instanceof EmptySpec)) {
                  throw new NoWhenBranchMatchedException();
               }

               ((s3.m_2)this.navigator).g(6);
            }
      }

      return Unit.a;
   }
}
