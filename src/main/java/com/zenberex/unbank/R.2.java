package com.zenberex.unbank;

public final class R {}
