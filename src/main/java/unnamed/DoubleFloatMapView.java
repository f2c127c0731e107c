/*
 * Adapts a primitive double-to-float table to the boxed java.util.Map interface, unboxing keys and
 * values on the way in and boxing them on the way out. Reads and writes go straight to the wrapped
 * DoubleFloatMap, and the view holds no state other than that reference. The entry set is a live
 * view backed by a DoubleFloatIterator. Its clear and iterator removal pass through to the table,
 * while its remove, addAll, retainAll and removeAll report and throw
 * UnsupportedOperationException. Serialization writes a zero byte followed by the table as a
 * single object.
 */
package unnamed;

import util.ErrorUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DoubleFloatMapView extends AbstractMap<Double, Float> implements Externalizable, Cloneable, Map<Double, Float> {
   /**
    * This stays null after the no-arg constructor until readExternal assigns it, and almost every
    * method dereferences it.
    */
   protected DoubleFloatMap table;

   @Override
   public final Object clone() throws CloneNotSupportedException {
      return copy();
   }

   public DoubleFloatMapView() {
   }

   public DoubleFloatMapView(DoubleFloatMap precise) {
      table = precise;
   }

   private DoubleFloatMap getTable() {
      return table;
   }

   private DoubleFloatMapView copy() {
      try {
         DoubleFloatMapView result = (DoubleFloatMapView)super.clone();
         // The copy gets the table's own clone instead of sharing this view's table.
         result.table = (DoubleFloatMap)this.table.clone();
         return result;
      } catch (CloneNotSupportedException e) {
         // A CloneNotSupportedException is reported and rethrown as an InternalError.
         InternalError ie = new InternalError();
         ErrorUtil.report(ie);
         throw ie;
      }
   }

   @Override
   public final Float put(Double key, Float value) {
      // Unboxing a null key or value throws NullPointerException.
      return this.table.put(key.doubleValue(), value.floatValue());
   }

   private Float getValue(Double key) {
      double keyValue = key.doubleValue();
      float val = this.table.get(keyValue);
      // A 0.0f result is ambiguous, so containsKey decides. A key mapped to 0.0f yields Float 0.0,
      // and an unmapped key yields null.
      return val == 0.0f ? (this.table.containsKey(keyValue) ? Float.valueOf(val) : null) : Float.valueOf(val);
   }

   @Override
   public final void clear() {
      this.table.clear();
   }

   private Float removeValue(Double key) {
      return this.table.remove(key);
   }

   @Override
   public final Set<Map.Entry<Double, Float>> entrySet() {
      return new AbstractSet<Map.Entry<Double, Float>>(){

         @Override
         public int size() {
            return DoubleFloatMapView.this.table.size();
         }

         @Override
         public boolean isEmpty() {
            return DoubleFloatMapView.this.isEmpty();
         }

         @Override
         public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
               return false;
            }
            Object k = ((Map.Entry)o).getKey();
            Object v = ((Map.Entry)o).getValue();
            // get is inherited from AbstractMap, which searches the entry set for the key.
            // containsKey casts k to Double, so an entry with a non-Double key throws
            // ClassCastException.
            return DoubleFloatMapView.this.containsKey(k) && DoubleFloatMapView.this.get(k).equals(v);
         }

         @Override
         public Iterator<Map.Entry<Double, Float>> iterator() {
            return new Iterator<Map.Entry<Double, Float>>(){
               private final DoubleFloatIterator cursor;

               {
                  // The cursor is created when the iterator is created and walks the wrapped table
                  // directly.
                  this.cursor = new DoubleFloatIterator(table);
               }

               @Override
               public Map.Entry<Double, Float> next() {
                  // The cursor is advanced before key and value are read. EntryView takes the
                  // value first and then the key.
                  this.cursor.advance();
                  Double key = this.cursor.key();
                  Float val = this.cursor.value();
                  return new EntryView(val, key);
               }

               private Map.Entry<Double, Float> nextEntry() {
                  this.cursor.advance();
                  Double key = this.cursor.key();
                  Float val = this.cursor.value();
                  return new EntryView(val, key);
               }

               @Override
               public boolean hasNext() {
                  return this.cursor.hasNext();
               }

               @Override
               public void remove() {
                  // Removes the cursor's current entry from the wrapped table.
                  this.cursor.remove();
               }
            };
         }

         // Declared boolean so that callers can return its result, but it always throws.
         private boolean unsupported() {
            UnsupportedOperationException ua = new UnsupportedOperationException();
            ErrorUtil.report(ua);
            throw ua;
         }

         @Override
         public boolean remove(Object o) {
            return unsupported();
         }

         @Override
         public boolean addAll(Collection<? extends Map.Entry<Double, Float>> c) {
            return unsupported();
         }

         @Override
         public boolean retainAll(Collection<?> c) {
            return unsupported();
         }

         @Override
         public boolean removeAll(Collection<?> c) {
            return unsupported();
         }

         @Override
         public void clear() {
            DoubleFloatMapView.this.clear();
         }
      };
   }

   @Override
   public final boolean containsValue(Object value) {
      // A non-Float argument throws ClassCastException, and null throws NullPointerException.
      return this.table.containsValue(((Float)value).floatValue());
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.table.containsKey(((Double)key).doubleValue());
   }

   @Override
   public final int size() {
      return this.table.size();
   }

   @Override
   public final boolean isEmpty() {
      return this.size() == 0;
   }

   @Override
   public final void putAll(Map<? extends Double, ? extends Float> source) {
      Iterator<? extends Map.Entry<? extends Double, ? extends Float>> iter = source.entrySet().iterator();
      int i = 0;
      // Exactly source.size() entries are taken from the iterator, and each is passed to put.
      int mi = source.size();
      while (i < mi) {
         Map.Entry<? extends Double, ? extends Float> entry = iter.next();
         this.put(entry.getKey(), entry.getValue());
         ++i;
      }
   }

   protected static Double boxDouble(double v) {
      return v;
   }

   private static double unboxDouble(Object v) {
      return ((Double)v).doubleValue();
   }

   protected static Float boxFloat(float v) {
      return Float.valueOf(v);
   }

   private static float unboxFloat(Object v) {
      return ((Float)v).floatValue();
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // Reads the fields back in the order writeExternal wrote them: the leading byte is
      // discarded, then the table object is read.
      input.readByte();
      this.table = (DoubleFloatMap)input.readObject();
   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      output.writeByte(0);
      output.writeObject(this.table);
   }

   /**
    * Holds the key and value as they were when created. setValue writes through to the map with
    * put and returns put's result.
    */
   private final class EntryView
   implements Map.Entry {
      private Float initialValue;
      private Double key;
      private Float value;

      EntryView(Float initialValue, Double key) {
         this.initialValue = initialValue;
         this.key = key;
         this.value = this.initialValue;
      }

      @Override
      public Object getKey() {
         return this.key;
      }

      @Override
      public Object getValue() {
         return this.value;
      }

      @Override
      public Object setValue(Object value) {
         this.value = (Float)value;
         return DoubleFloatMapView.this.put(this.key, this.value);
      }

      @Override
      public boolean equals(Object o) {
         if (!(o instanceof Map.Entry)) {
            return false;
         }
         // An entry whose key or value is null makes this throw NullPointerException.
         return ((Map.Entry)o).getKey().equals(this.key) && ((Map.Entry)o).getValue().equals(this.value);
      }

      private Double key() {
         return this.key;
      }

      private Float value() {
         return this.value;
      }

      @Override
      public int hashCode() {
         // The key hash XORed with the value hash is the formula Map.Entry prescribes.
         return this.key.hashCode() ^ this.value.hashCode();
      }

      private Float replaceValue(Float v) {
         this.value = v;
         return DoubleFloatMapView.this.put(this.key, this.value);
      }
   }

}
