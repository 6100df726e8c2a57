/*
 * Reflection helpers that load classes by name, look up fields, methods and constructors, and
 * read, write or invoke them. Most failures are logged and turned into null or Unit results
 * instead of exceptions. readField and writeField try a public lookup before a declared one, and
 * callClassMethod chains loadClass, callMethod and invokeMethod. parseEnum instead wraps any
 * failure in PassException. isSdkThrowable inspects a throwable's cause chain and stack trace text
 * to decide whether the SDK package appears before the host app's.
 */
package vng.com.sdk.internal.core.helper.extensions

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.UnknownHostException
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException

/**
 * Only ClassNotFoundException yields false; other errors from loading or initializing the class
 * propagate.
 */
fun String.classExists(): Boolean {
    try {
        Class.forName(this)
    } catch (e: ClassNotFoundException) {
        return false
    }
    return true
}

fun String.loadClass(): Class<*>? {
    return try {
        Class.forName(this)
    } catch (e: Throwable) {
        e.logIfDebug()
        null
    }
}

internal fun Class<*>.findPublicField(fieldName: String): Field? {
    try {
        val field = getField(fieldName)
        field.isAccessible = true
        return field
    } catch (e: Throwable) {
        e.logIfDebug()
    }

    superclass?.also {
        it.findPublicField(fieldName)
    }

    return null
}

/**
 * Matches by name alone over public methods, inherited ones included, so with overloads whichever
 * comes first in the methods array wins.
 */
internal fun Class<*>.findPublicMethod(methodName: String): Method? {
    val method = methods.firstOrNull { it.name == methodName }
    method?.also { it.isAccessible = true }
    return method
}

/**
 * Picks the first constructor with as many parameters as were passed, without checking their
 * types; no match or a failing constructor yields null.
 */
internal fun <T> String.newInstance2(vararg constructorParams: Any): T? {
    return try {
        return Class.forName(this).constructors.first { it.parameterTypes.size == constructorParams.size }.newInstance(*constructorParams) as T
    } catch (e: Throwable) {
        e.logIfDebug()
        null
    }
}

fun Class<*>.findDeclaredMethod(methodName: String): Method? {
    val method = declaredMethods.firstOrNull { it.name == methodName }
    method?.also { it.isAccessible = true }
    return method
}

internal fun Field.getFieldValue(instance: Any?): Any? {
    return try {
        get(instance)
    } catch (e: Throwable) {
        e.logIfDebug()
        null
    }
}

internal fun Field.setFieldValue(instance: Any, value: Any?) {
    try {
        set(instance, value)
    } catch (e: Throwable) {
        e.logIfDebug()
    }
}

/**
 * A null method gives null, and a call that throws gives Unit.
 */
internal fun Method?.invokeMethod(instance: Any?, vararg params: Any?): Any? {
    if (this == null) return null
    return try {
        invoke(instance, *params)
    } catch (e: Throwable) {
        e.logIfDebug()
        Unit
    }
}

/**
 * Walks up the superclass chain until some class declares the field, returning null past the top
 * of the hierarchy.
 */
internal fun Class<*>.findDeclaredField(fieldName: String): Field? {
    try {
        val field = getDeclaredField(fieldName)
        field.isAccessible = true
        return field
    } catch (e: Throwable) {
        e.logIfDebug()
    }

    return superclass?.let { it.findDeclaredField(fieldName) }
}

internal fun Class<*>.readField(fieldName: String, instance: Any?): Any? {
    try {
        val field = findPublicField(fieldName) ?: findDeclaredField(fieldName)
        return field?.getFieldValue(instance)
    } catch (e: Throwable) {
        e.logIfDebug()
    }

    return null
}

internal fun Class<*>.writeField(fieldName: String, instance: Any, value: Any?) {
    try {
        val field = findPublicField(fieldName) ?: findDeclaredField(fieldName)
        field?.setFieldValue(instance, value)
    } catch (e: Throwable) {
        superclass?.writeField(fieldName, instance, value)
        e.logIfDebug()
    }
}

internal fun Class<*>.callMethod(methodName: String, instance: Any?, vararg params: Any?): Any? {
    try {
        val method = findPublicMethod(methodName) ?: findDeclaredMethod(methodName)
        return method.invokeMethod(instance, *params)
    } catch (e: Throwable) {
        e.logIfDebug()
    }

    return Unit
}

fun String.callClassMethod(methodName: String, instance: Any?, vararg params: Any?): Any? {
    try {
        return loadClass()?.callMethod(methodName, instance, *params)
    } catch (e: Throwable) {
        e.logIfDebug()
    }

    return Unit
}

/**
 * A missing class, a class that is not an enum, or an unknown constant name all end in
 * PassException.
 */
fun String.parseEnum(enumValue: String): Any {
    try {
        return (loadClass()?.enumConstants as Array<Enum<*>>).first { it.name == enumValue }
    } catch (e: Throwable) {
        throw PassException.create(
            SdkErrorType.INTERNAL_CREATE_ENUM,
            "cant create $enumValue from $this",
            e
        )
    }
}

/**
 * Returns false as soon as any throwable in the cause chain is an UnknownHostException.
 */
fun Throwable?.isSdkThrowable(): Boolean {
    var throwable = this
    while (throwable != null) {
        if (throwable is UnknownHostException) return false
        throwable = throwable.cause
    }
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    this?.printStackTrace(pw)
    pw.flush()
    val pkgName = SdkCore.getInstance().contextSDK.packageName
    // Occurrences of the host package followed by /vng.com.sdk are removed first, so they do not
    // count as host frames. The trace then counts as the SDK's when it mentions vng.com.sdk and
    // either never mentions the host package or mentions the SDK first. A null receiver prints
    // nothing and so gives false.
    val callStack = sw.toString().replace("$pkgName/vng.com.sdk", "")
    val hostIndex = callStack.indexOf(pkgName)
    val sdkIndex = callStack.indexOf("vng.com.sdk")
    return callStack.contains("vng.com.sdk") && (sdkIndex < hostIndex || hostIndex == -1)
}
