/*
 * Resolves and invokes a static method by name at runtime, so callers need no compile-time link to
 * the target class.
 */
package com.belvitec.stickman;

import android.util.Log;

import java.lang.reflect.Method;

public class ReflectTools {
    private static final String TAG = "ReflectTools";

    // 按类名调用公有静态方法；类或方法不在包内时返回 null
    public static Object reflectStaticMethod(String className, String methodName, Class[] typeArgs, Object[] realArgs) {
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(methodName, typeArgs);
            return method.invoke(null, realArgs);
        } catch (Exception e) {
            // Exceptions thrown inside the target method land here too, and a void method that ran
            // fine also gives null.
            Log.e(TAG, "reflectStaticMethod " + className + "." + methodName + ": " + e.toString());
            return null;
        }
    }
}
