/*
 * Reads every static int constant in R's nested classes by reflection and asserts that its top
 * byte is 0x7f, that its second byte matches the class's first constant, and that no value
 * repeats.
 */
package com.dalvovel.dalvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** Checks the resource ID constants that app code reads from R. */
public class RTest {

  /** Every id has package byte 0x7f, one type byte per nested class, and stands once. */
  @Test
  public void idsAreWellFormedAndUnique() throws IllegalAccessException {
    // Spans all nested classes, so a clash between types also fails.
    Set<Integer> seen = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        // Skips array and instance fields, which getInt cannot read as an id.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
          continue;
        }
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        // For 0x7f020001 this gives 0x02.
        int idType = (id >>> 16) & 0xff;
        if (typeByte == null) {
          typeByte = idType;
        }
        assertEquals(name + " type byte", (int) typeByte, idType);
        // add returns false when the id was already seen.
        assertTrue(name + " stands twice", seen.add(id));
      }
    }
  }
}
