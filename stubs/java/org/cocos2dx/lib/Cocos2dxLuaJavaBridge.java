/*
 * Stand-in for the cocos2d-x engine's Lua bridge. There is no Lua VM here: each call that would run
 * a Lua function is printed to standard output and recorded, so the start driver and the tests can
 * see every reply the Java side sends to Lua.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    /** One call of a Lua function: its handle and the string passed to it. */
    public static final class Call {
        public final int function;
        public final String value;

        Call(int function, String value) {
            this.function = function;
            this.value = value;
        }
    }

    public static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<>());

    /**
     * Always returns 0; the engine's version is native, runs the Lua function and returns its
     * result.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        CALLS.add(new Call(luaFunctionId, value));
        System.out.println("lua[" + luaFunctionId + "] <- " + value);
        return 0;
    }
}
