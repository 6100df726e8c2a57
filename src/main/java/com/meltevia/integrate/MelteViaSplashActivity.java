/*
 * Splash screen that loads every image in the assets folder road7Splash and shows them one after
 * another in a full-screen ImageView with a fade-in. It then opens the game activity whose class
 * name is the SDK parameter gameMainClassName. Three flags gate the exit: the activity must be
 * resumed, must have window focus, and the last animation must have ended. finishSplashActivity is
 * called from each event that can change a flag (onResume, a focus change, the end of an
 * animation, or an empty image set), and only a call that finds all three true starts the game
 * activity and finishes.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.OrientationUtil;
import com.renlara.sdk.common.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MelteViaSplashActivity extends Activity {
    /**
     * Holds, in listing order, only the images that decoded successfully.
     */
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Starts false, so no exit can happen before the first focus event.
     */
    private boolean mHasFocus;
    private boolean mIsResumed = false;
    private boolean mIsAnimationEnd = false;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕方向
        OrientationUtil.setOrientation(this);
        //初始化布局控件
        mImageView = new ImageView(this);
        mImageView.setBackground(new ColorDrawable(0));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mImageView, imageViewParams);
        //全屏显示，欢迎界面不需要显示手机顶部状态栏
        OrientationUtil.fullScreen(getWindow());

        try {
            //获取assets下road7Splash目录下所有图片文件名称
            String[] assetsFileList = getAssets().list("road7Splash");

            // An empty folder marks the animation as ended at once, so the exit then waits only
            // for resume and focus.
            if (assetsFileList != null && assetsFileList.length > 0) {
                for (int i = 0; i < assetsFileList.length; i++) {
                    String fileName = assetsFileList[i];
                    Bitmap bitmap = getImageFromAssetsFile("road7Splash" + "/" + fileName);
                    if (bitmap != null) {
                        mBitmaps.add(bitmap);
                        LogUtils.d("闪屏 " + (i + 1) + " ==== " + fileName);
                    }
                }
                // If no file decoded, mBitmaps is empty and startAnimation takes its direct-exit
                // branch.
                startAnimation(0);

            } else {
                LogUtils.e("未读取到闪屏文件");
                mIsAnimationEnd = true;
                finishSplashActivity();
            }
        } catch (Exception ignored) {
        }
    }

    public void finishSplashActivity() {
        // For example, onResume arriving before focus returns here, and the later focus change to
        // true performs the launch.
        if (!mIsResumed || !mHasFocus || !mIsAnimationEnd) {
            return;
        }
        String gameMainClassName = SDKMeltevia.getInstance().getSDKParams().getValue("gameMainClassName");
        try {
            Class<?> mainClass = Class.forName(gameMainClassName);
            startActivity(new Intent(this, mainClass));
            overridePendingTransition(0, 0);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
     * 读取Assets目录下的图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager assetManager = getResources().getAssets();

        try {
            InputStream inputStream = assetManager.open(fileName);
            image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException e) {
            // A null image is skipped by onCreate, so one unreadable file does not stop the rest.
            e.printStackTrace();
        }

        return image;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this blocks a launch while paused; the next onResume tries again.
        mIsResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        finishSplashActivity();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A focus loss stores false, which blocks the exit until focus returns.
        mHasFocus = hasFocus;
        finishSplashActivity();
    }

    private void startAnimation(int index) {
        if (mBitmaps.isEmpty()) {
            // 没有可显示的闪屏图片，直接结束
            mIsAnimationEnd = true;
            finishSplashActivity();
            return;
        }

        final Animation splashAnim = getAnimation();
        mImageView.setImageBitmap(mBitmaps.get(index));
        mImageView.setAnimation(splashAnim);

        splashAnim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                // Cleared at each start so that only the final image's end can open the way to
                // exit.
                mIsAnimationEnd = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // With 3 images, the ends of indices 0 and 1 start indices 1 and 2, and only the
                // end of index 2 sets the flag.
                if (index == mBitmaps.size() - 1) {
                    mIsAnimationEnd = true;
                    finishSplashActivity();

                } else {
                    // The next image is started from the end callback, so the calls never pile up
                    // on the stack.
                    startAnimation(index + 1);
                }
            }

        });
    }

    /**
     * The fade runs from 0 to 1 over 700 ms; the 1-to-1 alpha starting at 2000 ms for 300 ms only
     * stretches the set to 2300 ms, so each image shows for about 2.3 s. fillAfter keeps it fully
     * visible afterwards.
     */
    private AnimationSet getAnimation() {
        AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(700);
        AlphaAnimation cancelAnimation = new AlphaAnimation(1, 1);
        cancelAnimation.setDuration(300);
        cancelAnimation.setStartOffset(2000);
        AnimationSet setAnim = new AnimationSet(false);

        setAnim.addAnimation(showAnimation);
        setAnim.addAnimation(cancelAnimation);
        setAnim.setFillAfter(true);
        setAnim.setFillBefore(false);
        return setAnim;
    }
}
