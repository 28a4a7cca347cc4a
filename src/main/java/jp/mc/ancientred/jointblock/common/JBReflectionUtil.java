/*
 * Reads and writes private game fields by name through reflection. Each accessor goes through
 * field(), which finds the field and makes it accessible. Every reflection failure is rethrown
 * unchecked as RuntimeException.
 */
package jp.mc.ancientred.jointblock.common;

import java.lang.reflect.Field;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.item.ItemReed;

/**
 * privateなフィールドへのリフレクションによるアクセス。
 */
public class JBReflectionUtil
{
    /** EntityRenderer.thirdPersonDistance (三人称視点のカメラ距離) */
    public static float getField_thirdPersonDistance(EntityRenderer entityRenderer)
    {
        // The cast unboxes the Float that Field.get wraps around the primitive field value.
        return (Float) get(EntityRenderer.class, "field_78490_B", entityRenderer);
    }

    public static void setField_thirdPersonDistance(EntityRenderer entityRenderer, float value)
    {
        try {
            field(EntityRenderer.class, "field_78490_B").setFloat(entityRenderer, value);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** ItemReedが置くブロック */
    public static Block getField_150935_a(ItemReed itemReed)
    {
        return (Block) get(ItemReed.class, "field_150935_a", itemReed);
    }

    private static Object get(Class<?> clazz, String name, Object target)
    {
        try {
            return field(clazz, name).get(target);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * getDeclaredField searches only clazz itself, not its superclasses, and the lookup plus
     * setAccessible is repeated on every call, with no caching.
     */
    private static Field field(Class<?> clazz, String name)
    {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException ex) {
            throw new RuntimeException(ex);
        }
    }
}
