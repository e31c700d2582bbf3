/*
 * Each lookup starts at the given class, walks up its superclasses and takes the first declared
 * field or method with the name (and parameter types), made accessible, so private and inherited
 * members are reached; interfaces are not searched. Each failure reaches the caller as an
 * exception.
 */
package com.vivo.mobilead.antifraud.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods by name, private ones included.
 */
public final class ReflectUtil {

    /**
     * Only fields declared on that class itself, of any access, and none inherited.
     */
    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    /**
     * The null target works only for static fields; an instance field throws.
     */
    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        return field(Class.forName(className), fieldName).get(null);
    }

    public static Object getFieldValue(Object target, String fieldName) throws Exception {
        // The search starts at the runtime class of target, so a field of a subclass is found
        // first.
        return field(target.getClass(), fieldName).get(target);
    }

    public static Object getArrayField(Object target, String fieldName) throws Exception {
        return getFieldValue(target, fieldName);
    }

    /**
     * Parameter types must match the declared ones exactly; a subtype does not select the method.
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        return method(target.getClass(), methodName, types).invoke(target, args);
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object[] args)
            throws Exception {
        return method(Class.forName(className), methodName, types).invoke(null, args);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // The first match closest to the type wins, so a field hides one of the same name higher
        // up.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Thrown only after every class up to Object has been checked.
        throw new NoSuchFieldException(name);
    }

    /**
     * Methods are searched the same way, so an override is found before the method it hides.
     */
    private static Method method(Class<?> type, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }
}
