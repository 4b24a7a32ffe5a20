/*
 * Read-only entry set over a frozen map, seeing size entries that start at offset in a shared
 * array. Iteration, unmodifiableIterator and copyIntoArray all go through asList(), whose list
 * createAsList builds as an EntryListView over this set. contains asks the backing map for the key
 * instead of scanning the array.
 */
package viet.dev.apps.videowpchanger;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapEntrySet extends FrozenSet {
   public final transient FrozenMap map;
   public final transient Object[] entries;
   public final transient int offset;
   public final transient int size;

   public MapEntrySet(FrozenMap map, Object[] entries, int offset, int size) {
      this.map = map;
      this.entries = entries;
      this.offset = offset;
      this.size = size;
   }

   public static int getSize(MapEntrySet set) {
      return set.size;
   }

   public static Object[] getEntries(MapEntrySet set) {
      return set.entries;
   }

   @Override
   public final boolean contains(@CheckForNull Object o) {
      if (!(o instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry) o;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // Map.get gives null for an absent key, so an entry matches only when its key maps to an
         // equal value; an entry whose value is null is never contained.
         return value != null && value.equals(this.map.get(key));
      }
   }

   protected boolean isPartialView() {
      throw new AbstractMethodError();
   }

   @Override
   public final int copyIntoArray(Object[] dst, int offset) {
      return this.asList().copyIntoArray(dst, offset);
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final ReadOnlyIterator unmodifiableIterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final FrozenList createAsList() {
      return new EntryListView(this);
   }
}
