package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's engine activity; AbsSDKActivity adds the SDK bridge on top.
 */
public class AppActivity extends Cocos2dxActivity {
}
