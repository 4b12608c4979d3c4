/*
 * Reads every nested class of R by reflection and checks that each public field's id has 0x7f on
 * top, one type byte per class that no other class claims, and no repeated low 16-bit entry within
 * a class.
 */
package com.ralnerex.science31441;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    // Each id is 0x7fTTEEEE: the app's package, a type byte of its own per nested class, a unique entry.
    @Test
    public void idsFollowPackageTypeEntryRule() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> entries = new HashSet<>();
            Integer classType = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // Shift binds tighter than &, so 0x7f020003 yields 0x02.
                int typeByte = id >>> 16 & 0xff;
                // The first field's type byte becomes the one the rest of its class must match.
                if (classType == null) {
                    classType = typeByte;
                }
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name + " type byte", (int) classType, typeByte);
                assertEquals(name, type.getSimpleName(),
                        typeOwners.computeIfAbsent(typeByte, t -> type.getSimpleName()));
                assertTrue(name + " repeats an entry", entries.add(id & 0xffff));
            }
        }
    }
}
