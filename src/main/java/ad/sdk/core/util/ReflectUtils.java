/*
 * Looks up methods by name and parameter types and calls them reflectively. Lookup and invocation
 * failures print a stack trace and yield null. findMethod supplies the Method that invokeMethod
 * then calls.
 */
package ad.sdk.core.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 * 用于处理反射方法的查找和调用
 */
public class ReflectUtils {
    
    /**
     * 根据方法名和参数查找方法
     * @param target 目标类
     * @param methodName 方法名
     * @param isPublic 为true时用getMethod查找，否则用getDeclaredMethod查找
     * @param parameterTypes 参数类型
     * @return 方法，失败返回null
     */
    public static Method findMethod(Class<?> target, String methodName, boolean isPublic, Class... parameterTypes) {
        // A null class or a null or empty name returns null without any lookup.
        if (target == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        
        Method method = null;
        try {
            // getMethod finds public methods, including inherited ones; getDeclaredMethod finds
            // any access level, but only on target itself.
            if (isPublic) {
                method = target.getMethod(methodName, parameterTypes);
            } else {
                method = target.getDeclaredMethod(methodName, parameterTypes);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }
    
    /**
     * 调用方法
     * @param obj 目标对象
     * @param method 方法
     * @param ignore 为false时先将方法设为可访问
     * @param parameters 参数
     * @return 返回值，失败返回null
     */
    public static Object invokeMethod(Object obj, Method method, boolean ignore, Object... parameters) {
        // A null obj returns null before any call, so an instance must be passed even for static
        // methods.
        if (obj == null || method == null) {
            return null;
        }
        
        // Null also comes back from void methods and from methods that return null, so null alone
        // doesn't signal failure.
        Object methodReturn = null;
        try {
            if (!ignore && !method.isAccessible()) {
                method.setAccessible(true);
            }
            methodReturn = method.invoke(obj, parameters);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return methodReturn;
    }
}
