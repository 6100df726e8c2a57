/*
 * Stand-in for the cocos2d-x engine's GLSurfaceView renderer, whose real work is native. Its hooks
 * do nothing here.
 */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

    public static void setAnimationInterval(final float intervalSeconds) {
    }

    public void setScreenWidthAndHeight(int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
    }

    public void handleActionDown(int id, float x, float y) {
    }

    public void handleActionUp(int id, float x, float y) {
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
    }

    public void handleKeyDown(int keyCode) {
    }

    public void handleKeyUp(int keyCode) {
    }

    public void handleOnPause() {
    }

    public void handleOnResume() {
    }

    public void handleInsertText(String text) {
    }

    public void handleDeleteBackward() {
    }

    /**
     * This stub always returns an empty string, where the cocos2d-x renderer asks its native side
     * for the text that the edit box holds.
     */
    public String getContentText() {
        return "";
    }
}
