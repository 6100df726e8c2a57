package com.renlara.plugin.talk;

public final class R {

    private R()
    {
    }
}
