package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

/*
 * Stand-in for ExoPlayerFactory, which ExoPlayer 2.14.2 no longer holds: it hands on to that
 * version's SimpleExoPlayer.Builder.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The builder needs a Context, which only the DefaultRenderersFactory that the caller passes
     * holds.
     */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory,
            TrackSelector trackSelector, LoadControl loadControl) {
        Context context;
        try {
            // Reads DefaultRenderersFactory's private context field, so only that class can be
            // passed; ExoPlayer's factory took any RenderersFactory.
            Field field = DefaultRenderersFactory.class.getDeclaredField("context");
            field.setAccessible(true);
            context = (Context) field.get(renderersFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
