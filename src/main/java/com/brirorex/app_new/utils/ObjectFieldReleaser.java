/*
 * Sets the reference fields of an object and of its direct superclass to null through reflection,
 * then asks for a garbage collection.
 */
package com.brirorex.app_new.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ObjectFieldReleaser {
    /**
     * 释放对象所有的属性
     *
     * 对象的属性就是通过反射设空
     */
    public static void releaseFields(Object obj) {
        // Static fields, shared by every instance, and primitive fields, which can't be null, are
        // skipped.
        try {
            Class<?> c = obj.getClass(); // 获得对象类型
            Field[] fls = c.getDeclaredFields();
            // Only fields declared by the runtime class are seen here. An exception on any field
            // stops this loop and leaves the remaining fields set.
            for (Field field : fls) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true); // 设置些属性是可以访问的
                field.set(obj, null); // 设置值
            }
        } catch (Exception e) {
            // After a failure the superclass fields are cleared here and again in finally; on
            // success, finally alone clears them. Classes further up are never touched.
            try {
                Field[] fls = obj.getClass().getSuperclass().getDeclaredFields();
                for (Field field : fls) {
                    if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                        continue;
                    }
                    field.setAccessible(true); // 设置些属性是可以访问的
                    field.set(obj, null); // 设置值
                }
            } catch (Exception e1) {
            }
        } finally {
            try {
                Field[] fls = obj.getClass().getSuperclass().getDeclaredFields();
                for (Field field : fls) {
                    if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                        continue;
                    }
                    field.setAccessible(true); // 设置些属性是可以访问的
                    field.set(obj, null); // 设置值
                }
            } catch (Exception e1) {
            }
        }
        // Reached even for a null obj: every getClass call throws, each exception is caught, and
        // only this hint to the collector runs.
        System.gc();
    }
}
