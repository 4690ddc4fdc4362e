/*
 * Grows a reflected array field by building a larger array of the field's component type and
 * storing it back. appendList adds the items after the existing elements, while appendCollection
 * puts them before.
 */
package playcore.ipc;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import v4.ReflectedField;

public final class FieldArrayAppender extends ReflectedField {
   public FieldArrayAppender(Object target, Field field, Class type) {
      // The array class of the element type is handed to the superclass; for example, String gives
      // String[].
      super(target, field, Array.newInstance(type, 0).getClass());
   }

   public final void appendList(List items) {
      Object[] originalArray = (Object[])this.get();
      // A null field counts as empty, so the new array holds only the items.
      int oldLength = originalArray == null ? 0 : originalArray.length;
      Object[] newArray = (Object[])Array.newInstance(((Field)this.field).getType().getComponentType(), oldLength + items.size());
      if (originalArray != null) {
         System.arraycopy(originalArray, 0, newArray, 0, originalArray.length);
      }

      int index = oldLength;
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         newArray[index] = iterator.next();
         ++index;
      }

      this.set(newArray);
   }

   public final void appendCollection(Collection items) {
      Object[] originalArray = (Object[])this.get();
      int oldLength = originalArray == null ? 0 : originalArray.length;
      Object[] newArray = (Object[])Array.newInstance(((Field)this.field).getType().getComponentType(), oldLength + items.size());
      if (originalArray != null) {
         // Existing elements shift right by the collection size: old [a, b] with items [c] gives
         // [c, a, b].
         System.arraycopy(originalArray, 0, newArray, items.size(), originalArray.length);
      }

      int index = 0;
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         newArray[index] = iterator.next();
         ++index;
      }

      this.set(newArray);
   }
}
