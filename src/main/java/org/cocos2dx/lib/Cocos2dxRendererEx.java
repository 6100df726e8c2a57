/*
 * Replaces the cocos2d-x renderer with a no-op: every method declared here has an empty body or
 * returns at once, so frames, surface changes, touch, key, text and lifecycle events are all
 * ignored, and getContentText reports an empty string.
 */
package org.cocos2dx.lib;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRendererEx extends Cocos2dxRenderer {

    /**
     * Being static, this is not an override; a call written against Cocos2dxRenderer does not
     * reach it.
     */
    public static void setAnimationInterval(final float intervalSeconds) {
        return;
    }

    @Override
    public void setScreenWidthAndHeight(int surfaceWidth, int surfaceHeight) {

    }

    @Override
    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {

    }

    @Override
    public void handleKeyDown(int keyCode) {

    }

    @Override
    public void handleKeyUp(int keyCode) {

    }

    @Override
    public void handleOnPause() {

    }

    @Override
    public void handleOnResume() {

    }

    @Override
    public void onDrawFrame(final GL10 gl) {

    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {

    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {

    }

    @Override
    public void handleInsertText(String text) {

    }

    @Override
    public void handleDeleteBackward() {

    }

    @Override
    public String getContentText() {
        // Callers always get a non-null, empty value.
        return "";
    }

    @Override
    public void handleActionDown(int id, float x, float y) {

    }

    @Override
    public void handleActionMove(int[] ids, float[] xs, float[] ys) {

    }

    @Override
    public void handleActionUp(int id, float x, float y) {

    }
}
