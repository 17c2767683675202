package com.cocos.core;

public final class R {

    private R() {
    }
}
