package com.lormetor.birthday.video.maker.wishes.photo.slideshow;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApp1Test {
    @Test
    public void startsAsTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp1.instance);
    }
}
