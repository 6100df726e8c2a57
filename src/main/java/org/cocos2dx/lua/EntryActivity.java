/*
 * Plays a bundled intro video full screen in landscape, then hands the launch Intent on to
 * AbsSDKActivity and closes. When the video completes, it posts message 0 to MHandler, which
 * starts AbsSDKActivity with that Intent as the extra "otherIntent", finishes this activity and
 * fades out. The static isPlayedVideo flag sends later resumes straight to that hand-off; until
 * then, onPause saves the playback position and onResume seeks back to it and restarts playback.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telvatia.CustomVideoView;

import cyvonix.ddtank.origin.twhk.my.R;

public class EntryActivity extends AppCompatActivity {

    /**
     * Set by onPause and cleared by the seek-complete listener, so that listener restarts playback
     * only for a seek made while resuming after a pause.
     */
    private boolean isPause = false;
    private MHandler handler = new MHandler(this);
    private Intent otherIntent;
    private CustomVideoView loginVv;
    /**
     * Static, so it outlives this instance: once the video has completed in this process, every
     * later onResume of an EntryActivity goes straight to the hand-off.
     */
    private static boolean isPlayedVideo = false;
    /**
     * Position captured in onPause; onResume seeks there only when it is nonzero, so a pause at
     * the very start simply restarts.
     */
    private int mVideoCurrantPosition = 0;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("EntryActivity", "onCreate-----1");
        super.onCreate(savedInstanceState);
        // 全屏
        openFullScreenModel();
        // 隐藏虚拟键
        hideNavigationBar();
        // Must come after the two helpers above, because requestWindowFeature, which both of them
        // call, has to run before setContentView.
        setContentView(R.layout.activity_entry_video);
        otherIntent = getIntent();
        Log.i("EntryActivity", "onCreate-----2");
        loginVv = (CustomVideoView) findViewById(R.id.login_vv);
        initVideoView();
        Log.i("EntryActivity", "onCreate-----3");
        // 横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    public void openFullScreenModel() {
        Log.i("EntryActivity", "openFullScreenModel-----1");
        // 切换刘海屏适配方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestWindowFeature(1);
            // The attributes are fetched, changed and written back with setAttributes only on
            // Android P and later, where layoutInDisplayCutoutMode exists.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(localLayoutParams);
            int i = getWindow().getDecorView().getSystemUiVisibility() | 0x00000400 | 0x00000006;
            getWindow().getDecorView().setSystemUiVisibility(i);
            Log.i("EntryActivity", "openFullScreenModel-----2");
        }
    }

    public void hideNavigationBar() {
        requestWindowFeature(1);
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Sets the whole visibility value to flag, so when it runs after openFullScreenModel only
        // the bits listed here remain.
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    private void initVideoView() {
        Log.i("EntryActivity", "initVideoView-----1");
        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.video_logo;
        loginVv.setVideoURI(Uri.parse(videoPath));

        loginVv.start();
        Log.i("EntryActivity", "initVideoView-----2");
        // On completion the video is paused, the hand-off message is posted and isPlayedVideo is
        // set, so a later onResume hands off instead of replaying.
        loginVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                loginVv.pause();
                Log.i("EntryActivity", "sendEmptyMessage-----2");
                handler.sendEmptyMessage(0);
                isPlayedVideo = true;
            }
        });
        Log.i("EntryActivity", "initVideoView-----3");
        loginVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Registered on every prepare; onSeekComplete restarts the view only while isPause
                // is still set.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (isPause) {
                            loginVv.start();
                            isPause = false;
                        }
                    }
                });
            }
        });
        Log.i("EntryActivity", "initVideoView-----4");
    }

    @Override
    protected void onPause() {
        Log.i("EntryActivity", "onPause-----1");
        super.onPause();
        isPause = true;
        mVideoCurrantPosition = loginVv.getCurrentPosition();
        loginVv.pause();
    }

    @Override
    protected void onResume() {
        Log.i("EntryActivity", "onResume-----1");
        super.onResume();
        if (isPlayedVideo) {
            Log.i("EntryActivity", "sendEmptyMessage-----1");
            handler.sendEmptyMessage(0);
        } else {
            Log.i("EntryActivity", "onResume-----2:" + mVideoCurrantPosition);
            if (mVideoCurrantPosition != 0) {
                loginVv.seekTo(mVideoCurrantPosition);
            }
            loginVv.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("EntryActivity", "onRestart-----1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("EntryActivity", "onStop-----1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("EntryActivity", "onDestroy-----1");
    }

    @Override
    public void finish() {
        Log.i("EntryActivity", "finish-----1");
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Back presses are swallowed without calling super, so Back cannot dismiss the intro.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * activity, so messages run there; it holds a strong reference to the activity.
     */
    public static class MHandler extends Handler {
        private EntryActivity context;

        MHandler(EntryActivity context) {
            this.context = context;
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.i("EntryActivity", "handleMessage-----1");
                    Intent intent = new Intent(context, AbsSDKActivity.class);
                    Log.i("EntryActivity", "handleMessage-----2");
                    intent.putExtra("otherIntent", context.otherIntent);
                    Log.i("EntryActivity", "handleMessage-----3");
                    context.startActivity(intent);
                    context.finish();
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

            }
        }
    }
}
