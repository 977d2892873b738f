/*
 * Reads fields and calls methods by name through Java reflection, including private members, on an
 * object's runtime class.
 */
package com.fenranor.panther.util

import java.lang.reflect.InvocationTargetException

object ReflectUtil {

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getFieldValue(instance: Any, filedName: String):Any {
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass raises NoSuchFieldException.
        val field = instance::class.java.getDeclaredField(filedName)
        field.isAccessible = true
        return field.get(instance)
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class, IllegalAccessException::class)
    fun invokeMethodWithArgs(instance: Any, methodName: String, classes: Array<Class<*>>, vararg args:Any?):Any {
        // The classes array must match the parameter types exactly to select an overload, and args
        // are passed in the same order.
        val method = instance::class.java.getDeclaredMethod(methodName, *classes)
        method.isAccessible = true
        return method.invoke(instance, *args)
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class, IllegalAccessException::class)
    fun invokeMethodNoArgs(instance: Any, methodName: String):Any {
        val method = instance::class.java.getDeclaredMethod(methodName)
        method.isAccessible = true
        return method.invoke(instance)
    }
}
