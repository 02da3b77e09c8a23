package com.melvadex.security;

public final class R {
    private R() {
    }
}
