/*
 * Resolves Android resource ids from their names at run time, so code can reach resources in the
 * app's own package by name. Each typed helper passes a fixed type string to getIdentifier, and
 * each overload without a Context uses the shared context from Road7CommonLib. A lookup yields 0
 * when no such resource exists and FAILED when the lookup throws, and a few helpers turn those
 * results into an empty value.
 */
package com.renlara.sdk.common.util;

import android.content.Context;

import com.renlara.sdk.common.Road7CommonLib;

/**
 * Resource 文件查询的封装
 *
 */
public class ResourceUtils {

    /**
     * 查找资源id出错时的返回值
     */
    private static final int FAILED = -1;

    /**
     * 布局layout下的资源id获取
     *
     * @param resourceName 文件名称
     */
    public static int getLayoutId(Context context, String resourceName) {
        // For example, the name activity_main looks up layout/activity_main in the package of
        // context.
        return getIdentifier(context, resourceName, "layout");
    }

    /**
     * 获取字符串id
     */
    public static int getStringId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "string");
    }

    /**
     * 获取字符串
     */
    public static String getString(Context context, String resourceName) {
        int resId = getIdentifier(context, resourceName, "string");
        // A missing string gives an empty string, not the exception that getString would throw for
        // id 0.
        if (resId == 0) {
            return "";
        }
        return context.getString(resId);
    }


    /**
     * 获取raw目录下的文件id
     */
    public static int getRawId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "raw");
    }

    /**
     * 获取drawable资源id
     */
    public static int getDrawableId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "drawable");
    }

    /**
     * 获取mipmap资源id
     */
    public static int getMipmapId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "mipmap");
    }

    /**
     * 获取对应样式的id
     */
    public static int getStyleId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "style");
    }

    /**
     * 获取相应的id
     */
    public static int getId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "id");
    }

    /**
     * 获取颜色
     */
    public static int getColorId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "color");
    }

    /**
     * 获取dimens中的id
     */
    public static int getDimenId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "dimen");
    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @return 整数值.
     */
    public static int getDimensionPixelSize(Context context, String resourceName) {
        // The id is resolved through the shared library context, not the one passed in; only the
        // pixel conversion uses the resources of context.
        int id = getDimenId(resourceName);
        // 资源不存在时 getIdentifier 返回 0
        if (id == FAILED || id == 0) {
            return 0;
        }
        // Converts the dimension to whole pixels for the display density, e.g. 16dp at density 2.0
        // gives 32.
        return context.getResources().getDimensionPixelSize(id);

    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @return 整数值.
     */
    public static int getAnimId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "anim");
    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @return 整数值.
     */
    public static int getArrayId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "array");
    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @return 整数值.
     */
    public static int getStyleableId(Context context, String resourceName) {
        return getIdentifier(context, resourceName, "styleable");
    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @return 整数数组.
     */
    public static int[] getStyleableArray(Context context, String resourceName) {
        int id = getIdentifier(context, resourceName, "styleable");
        // Missing or failed lookups give an empty array, so callers can iterate without checking
        // for null.
        if (id == FAILED || id == 0) {
            return new int[0];
        }
        return context.getResources().getIntArray(id);
    }

    /**
     * @param context      上下文.
     * @param resourceName 资源名称
     * @param defType      资源类型
     * @return 整数值.
     */
    public static int getIdentifier(Context context, String resourceName, String defType) {
        int id;
        try {
            // A bare name is searched in the package of context, and Resources.getIdentifier
            // returns 0 when nothing matches.
            id = context.getResources().getIdentifier(resourceName, defType, context.getPackageName());
        } catch (Throwable e) {
            // Any error, such as a null context, is printed and turned into FAILED instead of
            // being thrown to the caller.
            e.printStackTrace();
            id = FAILED;
        }
        return id;
    }

    /**
     * @param resourceName 资源名称
     * @param defType      资源类型
     * @return 整数值.
     */
    public static int getIdentifier(String resourceName, String defType) {
        // If the shared context is null, the lookup throws inside the try above and this returns
        // FAILED.
        return getIdentifier(getContext(), resourceName, defType);
    }

    private static Context getContext() {
        return Road7CommonLib.getContext();
    }

    /**
     * The overloads below bind the Context versions to the shared context and give the same
     * results for missing names.
     */
    public static int getLayoutId(String resourceName) {
        return getLayoutId(getContext(), resourceName);
    }

    public static int getStringId(String resourceName) {
        return getStringId(getContext(), resourceName);
    }

    public static String getString(String resourceName) {
        return getString(getContext(), resourceName);
    }

    public static int getRawId(String resourceName) {
        return getRawId(getContext(), resourceName);
    }

    public static int getDrawableId(String resourceName) {
        return getDrawableId(getContext(), resourceName);
    }

    public static int getMipmapId(String resourceName) {
        return getMipmapId(getContext(), resourceName);
    }

    public static int getStyleId(String resourceName) {
        return getStyleId(getContext(), resourceName);
    }

    public static int getId(String resourceName) {
        return getId(getContext(), resourceName);
    }

    public static int getColorId(String resourceName) {
        return getColorId(getContext(), resourceName);
    }

    public static int getDimenId(String resourceName) {
        return getDimenId(getContext(), resourceName);
    }

    public static int getAnimId(String resourceName) {
        return getAnimId(getContext(), resourceName);
    }

    public static int getDimensionPixelSize(String resourceName) {
        return getDimensionPixelSize(getContext(), resourceName);
    }

    public static int getArrayId(String resourceName) {
        return getArrayId(getContext(), resourceName);
    }

    public static int getStyleableId(String resourceName) {
        return getStyleableId(getContext(), resourceName);
    }

    public static int[] getStyleableArray(String resourceName) {
        return getStyleableArray(getContext(), resourceName);
    }
}
