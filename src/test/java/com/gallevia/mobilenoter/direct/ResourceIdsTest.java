/*
 * Uses reflection to compare every int and int[] constant in the generated R's nested classes with
 * the same-named constant in R2's matching nested class. The test requires more than a hundred
 * such pairs to have been checked.
 */
package com.gallevia.mobilenoter.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import unnamed.R2;

/** The R that aapt generates keeps the ids of the original R (unnamed.R2) for every resource. */
public class ResourceIdsTest {

    @Test
    public void generatedIdsAreTheOriginalOnes() throws Exception {
        int compared = 0;
        for (Class<?> generated : R.class.getDeclaredClasses()) {
            for (Class<?> original : R2.class.getDeclaredClasses()) {
                // Trailing digits are stripped from R2's class names before a case-insensitive
                // match, so "id2" becomes "id" and pairs with R.id.
                if (!original.getSimpleName().replaceAll("\\d+$", "").equalsIgnoreCase(generated.getSimpleName())) {
                    continue;
                }
                for (Field field : generated.getFields()) {
                    if (field.getType() != int.class && field.getType() != int[].class) {
                        continue;
                    }
                    Field same;
                    try {
                        same = original.getField(field.getName());
                    } catch (NoSuchFieldException e) {
                        // A constant that R2 lacks is skipped rather than failing the test.
                        continue;
                    }
                    if (field.getType() == int.class) {
                        assertEquals(generated.getSimpleName() + "." + field.getName(), same.getInt(null), field.getInt(null));
                    } else {
                        org.junit.Assert.assertArrayEquals(field.getName(), (int[]) same.get(null), (int[]) field.get(null));
                    }
                    compared++;
                }
            }
        }
        // Fails a run in which too few classes or fields paired up for the comparison to mean
        // anything.
        assertTrue(compared > 100);
    }
}
