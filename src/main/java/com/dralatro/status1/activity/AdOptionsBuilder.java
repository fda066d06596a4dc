package com.dralatro.status1.activity;

/**
 * Native-ad options of the save screen (the field that holds one is never set).
 */
public final class AdOptionsBuilder {
}
